/*
 * Single-method callback interface whose implementers receive onPermssionAlreadyGranted with no
 * arguments.
 */
package com.health.callback;

public interface OnPermissionGrantChecking {
    void onPermssionAlreadyGranted();
}
