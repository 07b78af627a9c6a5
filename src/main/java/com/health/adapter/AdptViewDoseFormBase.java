/*
 * Lists a fixed array of strings as selectable rows. Tapping one returns that string as the
 * activity result and closes the activity.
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
import com.zalrinor.KcsTextView;

public abstract class AdptViewDoseFormBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Activity mActivity;
	/**
	 * Must be non-null, because getItemCount reads its length directly.
	 */
	String[] arrList;
	private AdptViewDoseFormBase thisAdapter = this;
	
	public AdptViewDoseFormBase(Activity baseActivity, String[] list) {

		this.mActivity = baseActivity;
		this.arrList=list;
	}

	
	@Override
	public int getItemCount() {
		return arrList.length;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder vh;

			// One layout serves all rows, so viewType is ignored.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_healthdetailsearch, parent,	false);
			vh = new VHItem(itemView);

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

		if (holder instanceof VHItem) {
			VHItem vhItem = (VHItem) holder;
			vhItem.txtTitle.setText(arrList[pos]);
			// Row click Listener
			vhItem.lnr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The chosen string is returned under the key "value" with RESULT_OK; the
					// caller receives it only if it started this activity for a result.
					Intent intent = new Intent();
					intent.putExtra("value", arrList[pos]);
					mActivity.setResult(Activity.RESULT_OK, intent);
					mActivity.finish();
				}
			});
		}
	}

	class VHItem extends RecyclerView.ViewHolder
	{
		KcsTextView txtTitle;
		LinearLayout lnr;

		public VHItem(View itemView) {
			super(itemView);
			this.txtTitle = (KcsTextView)itemView.findViewById(R.id.row_healthdetailsearchtitle);
			this.lnr = (LinearLayout) itemView.findViewById(R.id.row_rltv);
		}
	}

}
