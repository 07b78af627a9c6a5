/*
 * Lists medication types as tappable rows and hands the chosen one back to the screen that opened
 * this one. Each row shows an entry's DignosisName. Tapping the row puts that name in a result
 * Intent under "value", sets RESULT_OK on mActivity and finishes it, so mActivity has to be
 * started for a result for its caller to receive the choice.
 */
package com.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.health.R;
import com.health.model.Model_MedicationType;
import com.zalrinor.KcsTextView;

import java.util.ArrayList;

public abstract class AdptViewMediactionTypeBase extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	ArrayList<Model_MedicationType> mList;
	public Activity mActivity;

	private AdptViewMediactionTypeBase thisAdapter = this;

	public AdptViewMediactionTypeBase(Activity activity,
			ArrayList<Model_MedicationType> arrayList) {
		mActivity = activity;
		mList = arrayList;
	}

	class VHItem extends RecyclerView.ViewHolder {

		KcsTextView txtTitle;

		LinearLayout lnr;

		public VHItem(View contentView) {
			super(contentView);

			txtTitle = (KcsTextView) contentView
					.findViewById(R.id.row_healthdetailsearchtitle);
			lnr = (LinearLayout) contentView.findViewById(R.id.row_rltv);
		}

	}

	@Override
	public int getItemCount() {
		return mList.size();

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View header = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.row_healthdetailsearch, parent, false);
		return new VHItem(header);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
		if (holder instanceof VHItem) {
			VHItem item = (VHItem) holder;

			item.txtTitle.setText(mList.get(pos).DignosisName);
			// The click reads mList at the position captured when the row was bound, so the list
			// should not change between binding and the tap without a rebind.
			item.lnr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("value", mList.get(pos).DignosisName);
					mActivity.setResult(Activity.RESULT_OK, intent);
					mActivity.finish();
				}
			});
		}

	}

}
