/*
 * Shows a fixed set of seven dashboard tiles, each made of an icon and a label taken by position
 * from two parallel arrays. Taps are forwarded as the tapped position to the OnItemClickListener
 * registered through setOnItemClickListener.
 */
package com.health.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.databinding.RowHealthDiaryBinding;

public class AdptHealthDiary
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * This array runs parallel to labels: index i of both arrays makes tile i. Entries must be
   * added, removed or reordered in both arrays together.
   */
  private int[] drawables = {
      R.drawable.icecard, R.drawable.vaccination, R.drawable.history, R.drawable.provider,
      R.drawable.expense, R.drawable.exercise, R.drawable.summary
  };
  private int[] labels = {
      R.string.dashboard_ice_card, R.string.dashboard_vaccination, R.string.dashboard_history,
      R.string.dashboard_provider, R.string.dashboard_expense, R.string.dashboard_exercise,
      R.string.dashboard_summary
  };
  protected OnItemClickListener onItemClickListener;
  Activity mActivity;

  public AdptHealthDiary(Activity mActivity) {
    this.mActivity = mActivity;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_health_diary, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof ViewHolder) {
      ViewHolder viewholder = (ViewHolder) holder;
      viewholder.mRowBinding.rowHealthDiaryIv.setImageResource(drawables[position]);
      viewholder.mRowBinding.rowHelthDiaryTvname.setText(labels[position]);
    }
  }

  @Override
  public int getItemCount() {
    // The row count follows labels, so drawables needs at least as many entries or binding the
    // last rows would read past its end.
    return labels == null ? 0 : labels.length;
  }

  public interface OnItemClickListener {
    public void onItemClick(int position);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    RowHealthDiaryBinding mRowBinding;

    public ViewHolder(View itemView) {
      super(itemView);
      mRowBinding = DataBindingUtil.bind(itemView);
      itemView.setTag(mRowBinding);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // setOnItemClickListener must be called before the first tap. The position passed is the
          // holder's current adapter position, which is 0 for the first tile.
          onItemClickListener.onItemClick(getAdapterPosition());
        }
      });
    }

  }
}
