package com.health.fragment;

/**
 * Declares no members; all behaviour is inherited from FragSettingBase.
 */
public class FragSetting extends FragSettingBase {
}
