/*
 * Header bar built on RelativeLayout: it inflates common_header into itself and, when XML
 * attributes are given, sets the title and shows or hides each icon from the headerview styleable.
 * The one-argument constructor only inflates, so the layout's own defaults stay in place. The two
 * attribute constructors go through initViews. The back icon finishes the hosting activity through
 * CM.
 */
package com.zalrinor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.health.R;
import com.health.utils.CM;

public class KcsCommonHeader extends RelativeLayout {
	Context	mContext;

	public KcsCommonHeader(Context context) {
		super(context);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.common_header, this);
	}

	public KcsCommonHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews(context, attrs);

	}

	public KcsCommonHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews(context, attrs);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initViews(final Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.common_header, this);
		KcsTextView txtHeader;
		ImageView imgDrawer, imgBack, imgPdf, imgCalendar, imgCalling, imgNotification;
		txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
		imgDrawer = (ImageView) findViewById(R.id.icon_drawer);
		imgBack = (ImageView) findViewById(R.id.icon_back);
		imgPdf = (ImageView) findViewById(R.id.icon_pdf);
		imgCalendar = (ImageView) findViewById(R.id.icon_calculator);
		imgCalling = (ImageView) findViewById(R.id.icon_calling);
		imgNotification = (ImageView) findViewById(R.id.icon_notification);

		if (attrs != null) {
			// Values are read by position in the headerview styleable: 0 title, 1 drawer, 2 back,
			// 4 pdf, 5 calculator icon, 7 calling, 8 notification. Positions 3 and 6 are not read,
			// and each flag defaults to false.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.headerview);

			txtHeader.setText(a.getString(0));

			boolean isShowDrawer = a.getBoolean(1, false);
			boolean isBack = a.getBoolean(2, false);
			boolean isPdf = a.getBoolean(4, false);
			boolean isCalendar = a.getBoolean(5, false);
			boolean isCalling = a.getBoolean(7, false);
			boolean isNotification = a.getBoolean(8, false);
			// Recycled only after every value is read, since the TypedArray must not be touched
			// afterwards.
			a.recycle();

			if (isShowDrawer) {
				imgDrawer.setVisibility(View.VISIBLE);
			} else {
				// Drawer and back use GONE, which frees their space, while the other four icons
				// use INVISIBLE and keep their slot.
				imgDrawer.setVisibility(View.GONE);
			}

			if (isBack) {
				imgBack.setVisibility(View.VISIBLE);
			} else {
				imgBack.setVisibility(View.GONE);
			}

			if (isPdf) {
				imgPdf.setVisibility(View.VISIBLE);
			} else {
				imgPdf.setVisibility(View.INVISIBLE);
			}

			if (isCalendar) {
				imgCalendar.setVisibility(View.VISIBLE);
			} else {
				imgCalendar.setVisibility(View.INVISIBLE);
			}

			if (isCalling) {
				imgCalling.setVisibility(View.VISIBLE);
			} else {
				imgCalling.setVisibility(View.INVISIBLE);
			}

			if (isNotification) {
				imgNotification.setVisibility(View.VISIBLE);
			} else {
				imgNotification.setVisibility(View.INVISIBLE);
			}

			imgDrawer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			imgBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The view's context must be an Activity, or this cast throws
					// ClassCastException.
					CM.finishActivity((Activity) context);

				}
			});

		}
	}

}
