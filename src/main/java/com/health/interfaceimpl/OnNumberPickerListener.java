/*
 * Callback that receives the selected text along with a picker position index.
 */
package com.health.interfaceimpl;

public interface OnNumberPickerListener {
	void onPickerListener(String mSelectedText, int numberPickerPosition);
}
