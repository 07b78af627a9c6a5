/*
 * Callbacks for a dialog, with one method for OK and one for Cancel.
 */
package com.health.interfaceimpl;

public interface OnDialogListener {
	void onOkClick();

	void onCancelClick();
}
