/*
 * Provides a settings screen that inflates frag_setting, binds it and then, in init, wires a
 * change-password row and a switch that mirrors and rewrites the touchLogin string of the first
 * record from Tbl_UserData.SelectAll. onCreateView must set mBinding and mActivity before init
 * runs, because both listeners and changePassword use them. Opening change-password copies values
 * read through CM.getSp into Intent extras and starts ViewChangePassword.
 */
package com.health.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.health.R;
import com.health.activity.ViewChangePassword;
import com.health.database.Tbl_UserData;
import com.health.databinding.FragSettingBinding;
import com.health.model.Model_UserData;
import com.health.utils.CM;

import java.util.ArrayList;

public abstract class FragSettingBase extends Fragment {

    FragSettingBinding mBinding;
    Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_setting, container, false);
        mBinding = DataBindingUtil.bind(view);
        mActivity = getActivity();
        init();
        return view;
    }

    private void init() {
        mBinding.lnrChangepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

        ArrayList<Model_UserData> mListData = Tbl_UserData.SelectAll();
        // With no stored record the switch keeps its layout default. Only the value "false", in
        // any letter case, unchecks it; any other value, such as "TRUE" or "yes", checks it.
        if (mListData != null && mListData.size() > 0) {
            if (mListData.get(0).touchLogin.equalsIgnoreCase("false")) {
                mBinding.settingSwitch.setChecked(false);
            } else {
                mBinding.settingSwitch.setChecked(true);
            }
        }
        // The listener is attached only after the initial setChecked, so loading the stored value
        // does not trigger a rewrite of the record.
        mBinding.settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Model_UserData modelUserData = new Model_UserData();
                ArrayList<Model_UserData> listData = Tbl_UserData.SelectAll();
                // Without a stored record the toggle is saved nowhere and the switch just shows
                // the new state.
                if (listData == null || listData.size() == 0) {
                    return;
                }
                modelUserData = listData.get(0);
                // The first record is saved back by deleting every row and inserting just this one
                // with the new flag, so records after the first are not reinserted.
                Tbl_UserData.deleteAll();
                if (!isChecked) {
                    modelUserData.touchLogin = "false";
                } else {
                    modelUserData.touchLogin = "true";
                }
                Tbl_UserData.Insert(modelUserData);
            }
        });
    }

    private void changePassword() {
        Intent intent = new Intent(mActivity, ViewChangePassword.class);
        // Each extra is read with "" passed as the default to CM.getSp, and Password is always
        // sent as an empty string.
        intent.putExtra("Name", (String) CM.getSp(mActivity, "username", ""));
        intent.putExtra("fullname", (String) CM.getSp(mActivity, "loginUserName", ""));
        intent.putExtra("UserId", (String) CM.getSp(mActivity, "UserId", ""));
        intent.putExtra("UserName", (String) CM.getSp(mActivity, "UserName", ""));
        intent.putExtra("Gender", (String) CM.getSp(mActivity, "Gender", ""));
        intent.putExtra("OrgId", (String) CM.getSp(mActivity, "OrgId", ""));
        intent.putExtra("CustomerCode", (String) CM.getSp(mActivity, "CustomerCode", ""));
        intent.putExtra("StakeHolderType", (String) CM.getSp(mActivity, "stakeHolderType", ""));
        intent.putExtra("Dob", (String) CM.getSp(mActivity, "dob", ""));
        intent.putExtra("FileName", (String) CM.getSp(mActivity, "FileName", ""));
        intent.putExtra("Password", "");
        CM.startActivity(intent, mActivity);
    }
}
