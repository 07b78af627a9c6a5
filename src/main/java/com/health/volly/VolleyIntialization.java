package com.health.volly;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Carries one screen's settings for web calls: the activity, and whether the waiting popup is
 * shown when a request starts and closed when its answer or error arrives. One object may serve
 * several requests in turn; each request uses the settings in force when it starts.
 */
public class VolleyIntialization {

	/** One queue for the whole app, made from the application context. */
	static RequestQueue sRequestQueue;

	/**
	 * The popup is shared by every object of the same activity, so a chain of calls can open it in
	 * one request (show, no dismiss) and close it in a later one (no show, dismiss), even when the
	 * later request goes through another object.
	 */
	private static KcsProgressDialog sDialog;

	/** Each activity's requests on their way, not yet answered. */
	private static final Map<Activity, Integer> sPending = new WeakHashMap<Activity, Integer>();

	final Activity mActivity;
	boolean mIsShowPopup;
	boolean mIsDismissPopup;

	/** Shows the popup when a request starts and closes it when the answer arrives. */
	public VolleyIntialization(Activity activity) {
		this(activity, true, true);
	}

	public VolleyIntialization(Activity activity, boolean isShowPopup, boolean isDismissPopup) {
		mActivity = activity;
		mIsShowPopup = isShowPopup;
		mIsDismissPopup = isDismissPopup;
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(activity.getApplicationContext());
		}
	}

	public void setShowAndDismissPopup(boolean isShowPopup, boolean isDismissPopup) {
		mIsShowPopup = isShowPopup;
		mIsDismissPopup = isDismissPopup;
	}

	/** Shows this activity's popup, unless the activity is finishing or it already shows. */
	void showPopup() {
		if (mActivity.isFinishing()) {
			return;
		}
		if (sDialog == null || sDialog.getOwnerActivity() != mActivity) {
			sDialog = new KcsProgressDialog(mActivity, "", false);
		}
		if (!sDialog.isShowing()) {
			sDialog.show();
		}
	}

	/** Closes this activity's popup if it is showing and the activity is not finishing. */
	void dismissPopup() {
		if (sDialog != null && sDialog.getOwnerActivity() == mActivity) {
			if (sDialog.isShowing() && !mActivity.isFinishing()) {
				sDialog.dismiss();
			}
			sDialog = null;
		}
	}

	/** Adds change to this activity's count of requests on their way and returns the count. */
	int countPending(int change) {
		Integer pending = sPending.get(mActivity);
		int count = (pending == null ? 0 : pending) + change;
		sPending.put(mActivity, count);
		return count;
	}

}
