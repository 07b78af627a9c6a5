// Stand-in for the Digitus library's FingerprintDialog (a fingerprint sensor with a password fallback):
// there is no sensor here, so show() only records the dialog as shown and nothing authenticates by itself.
// The host (a test) plays the user: authenticate() is a recognised finger, verifyPassword(String) is a typed
// password that the app's own callback then judges through notifyPasswordValidation, cancel() closes it.
package com.afollestad.digitus;

import android.support.v7.app.AppCompatActivity;

public class FingerprintDialog {

	public interface Callback {
		void onFingerprintDialogAuthenticated();

		void onFingerprintDialogVerifyPassword(FingerprintDialog dialog, String password);

		void onFingerprintDialogStageUpdated(FingerprintDialog dialog, Stage stage);

		void onFingerprintDialogCancelled();
	}

	public enum Stage {
		FINGERPRINT,
		PASSWORD
	}

	private static FingerprintDialog current;

	private final Callback callback;

	private FingerprintDialog(Callback callback) {
		this.callback = callback;
	}

	public static <T extends AppCompatActivity & Callback> FingerprintDialog show(T context, String keyName, int requestCode) {
		FingerprintDialog dialog = new FingerprintDialog(context);
		current = dialog;
		return dialog;
	}

	/** Host/test accessor: the dialog on screen, or null when none is. */
	public static FingerprintDialog getCurrent() {
		return current;
	}

	/** The app's verdict on a password from verifyPassword: a valid one authenticates and closes the dialog. */
	public void notifyPasswordValidation(boolean valid) {
		if (valid) {
			dismiss();
			callback.onFingerprintDialogAuthenticated();
		}
	}

	/** Host driver (only while this dialog is shown): the sensor recognised an enrolled finger. */
	public void authenticate() {
		if (current != this) {
			return;
		}
		dismiss();
		callback.onFingerprintDialogAuthenticated();
	}

	/** Host driver: the user typed a password in the fallback field and confirmed it. */
	public void verifyPassword(String password) {
		if (current != this) {
			return;
		}
		callback.onFingerprintDialogVerifyPassword(this, password);
	}

	/** Host driver: the user closed the dialog. */
	public void cancel() {
		if (current != this) {
			return;
		}
		dismiss();
		callback.onFingerprintDialogCancelled();
	}

	private void dismiss() {
		if (current == this) {
			current = null;
		}
	}
}
