/*
 * Pages are plain ImageViews created on demand; each view is both added to the container and
 * returned as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes the key itself.
 */
package com.health.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Banner pager of the dashboard: one page per banner image URL.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private Activity mActivity;
	private String[] mImageUrls;

	public ViewPagerAdapter(Activity activity, String[] imageUrls) {
		mActivity = activity;
		mImageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// One page per URL, so an empty array shows no pages.
		return mImageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mActivity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setAdjustViewBounds(true);
		// The shared ImageLoader loads asynchronously, so the page is added at once and the
		// picture fills in later.
		ImageLoader.getInstance().displayImage(mImageUrls[position], imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
