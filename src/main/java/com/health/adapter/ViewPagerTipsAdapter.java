/*
 * Builds each page in code as a vertical stack of an image over a centred title, loads the image
 * from the URL at the same index, and forwards a tap to the dashboard with the page index; the
 * page view is its own key, matched by identity and removed on destroy.
 */
package com.health.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fragment.FragDashboardBase;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Tips pager of the dashboard: one card each for tips, articles and blog; a tap opens the healthy
 * bits screen on that tab.
 */
public class ViewPagerTipsAdapter extends PagerAdapter {
	private FragmentActivity mActivity;
	private String[] mImageUrls;
	/**
	 * String resource ids, which setText(int) resolves to text.
	 */
	private int[] mTitles;
	private FragDashboardBase mDashboard;

	public ViewPagerTipsAdapter(FragmentActivity activity, String[] imageUrls, int[] titles,
			FragDashboardBase dashboard) {
		mActivity = activity;
		mImageUrls = imageUrls;
		mTitles = titles;
		mDashboard = dashboard;
	}

	@Override
	public int getCount() {
		// The count follows the titles, so mImageUrls needs at least as many entries or
		// instantiateItem fails on the missing index.
		return mTitles.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LinearLayout page = new LinearLayout(mActivity);
		page.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(mActivity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Height 0 with weight 1 gives the image all the height left after the title, which wraps
		// its text.
		page.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		TextView title = new TextView(mActivity);
		title.setText(mTitles[position]);
		title.setGravity(Gravity.CENTER);
		page.addView(title);
		ImageLoader.getInstance().displayImage(mImageUrls[position], imageView);
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the page index; for example, tapping the second card calls
				// openHealthyBits(1).
				mDashboard.openHealthyBits(position);
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
