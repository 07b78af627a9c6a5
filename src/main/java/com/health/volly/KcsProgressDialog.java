package com.health.volly;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting popup: a spinner, followed by the message when one is given. The view is built
 * in code, so no layout file is needed.
 */
public class KcsProgressDialog extends Dialog {

	public KcsProgressDialog(Activity activity, String message, boolean cancelable) {
		super(activity);
		// Recorded so VolleyIntialization can tell which screen the popup belongs to.
		setOwnerActivity(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(activity));
		if (message != null && message.length() > 0) {
			TextView txtMessage = new TextView(activity);
			txtMessage.setPadding(padding, 0, 0, 0);
			txtMessage.setText(message);
			layout.addView(txtMessage);
		}
		setContentView(layout);

		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
	}

}
