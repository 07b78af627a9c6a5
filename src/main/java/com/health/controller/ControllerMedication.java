/*
 * Loads two medication lookup lists in a fixed order, types first and then names, and reports one
 * outcome to an optional listener. webcallGetMedicationType skips its request when the local type
 * table already has rows and goes straight to webcallGetMedicationName. That method likewise
 * reports success without a request when the name table has rows. A downloaded non-empty list
 * replaces the matching table's contents. The type step ends the chain only on a network or
 * request-building error, while a Fail status or parse error in the name step reports failure. The
 * two popup flags are read when each request is built.
 */
package com.health.controller;

import android.app.Activity;

import com.health.database.Tbl_MedicationName;
import com.health.database.Tbl_MedicationType;
import com.health.model.Model_Main;
import com.health.model.Model_MedicationName;
import com.health.model.Model_MedicationType;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerMedication {

    public interface CtrlMedicationListener {

        void onMedicationFailed(String response);

        void onMedicationSuccess(String response);
    }


    private Activity mActivity;
    /**
     * Passed as the second VolleyIntialization argument for the type request only; the name
     * request always passes false in that position.
     */
    private boolean mIsShowPopup;
    /**
     * Passed as the third VolleyIntialization argument for the name request only; the type request
     * passes false in that position.
     */
    private boolean mIsDismissPopup;
    private ControllerMedication.CtrlMedicationListener mCtrlMedicationListener;

    public ControllerMedication(Activity mActivity) {

        this.mActivity = mActivity;
    }

    /**
     * Call before webcallGetMedicationType or webcallGetMedicationName, since each reads these
     * flags at the moment it builds its request.
     */
    public void setPopupAction(boolean mIsShowPopup, boolean mIsDismissPopup) {

        this.mIsShowPopup = mIsShowPopup;
        this.mIsDismissPopup = mIsDismissPopup;
    }

    /**
     * Optional; while it is null, the two handler methods silently drop both success and failure.
     */
    public void setmCtrlMedicationListener(ControllerMedication.CtrlMedicationListener mCtrlMedicationListener) {

        this.mCtrlMedicationListener = mCtrlMedicationListener;
    }

    public void webcallGetMedicationType() {

        ArrayList<Model_MedicationType> mList = Tbl_MedicationType.SelectAll();

        // With cached types no request is made, and control moves straight to the name step, which
        // may itself finish without any request.
        if (mList != null && mList.size() > 0) {

            webcallGetMedicationName();
        } else {
            try {

                VolleyIntialization v = new VolleyIntialization(mActivity, mIsShowPopup, false);
                WebService.GetMedicationType(v, new OnVolleyHandler() {
                    @Override
                    public void onVollySuccess(String response) {

                        KcsLog.i("WebCalls", response);
                        getResponseForMedicationType(response);

                    }

                    @Override
                    public void onVollyError(String error) {

                        KcsLog.i("WebCalls", error);
                        listnerHandlerForFail();
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                // A request that cannot be built is reported as failure, and the name step is
                // never reached.
                listnerHandlerForFail();
            }
        }
    }


    private void getResponseForMedicationType(String response) {
        String status = CM.getValueFromJson("Status", response);

        // Unlike the name step, a Fail status here is not treated as an error: the chain simply
        // continues to names.
        if (status.equalsIgnoreCase("Fail")) {

            webcallGetMedicationName();
        } else {

            try {
                Model_Main model_main = new Model_Main();
                model_main = (Model_Main) CM.JsonParse(model_main, response);

                ArrayList<Model_MedicationType> mList = model_main.mListMedicationType;

                // An empty or missing list leaves the table untouched instead of clearing it.
                if (mList != null && mList.size() > 0) {

                    Tbl_MedicationType.deleteAll();
                    Tbl_MedicationType.Insert(mList);

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            // Also runs after a parse error, because those errors are only logged above.
            webcallGetMedicationName();
        }
    }

    private void listnerHandlerForSuccess() {

        if (mCtrlMedicationListener != null) {

            // Both outcomes carry an empty string, so the listener never receives the response
            // text.
            mCtrlMedicationListener.onMedicationSuccess("");
        }
    }

    private void listnerHandlerForFail() {

        if (mCtrlMedicationListener != null) {

            mCtrlMedicationListener.onMedicationFailed("");
        }
    }

    public void webcallGetMedicationName() {

        ArrayList<Model_MedicationName> mListt = Tbl_MedicationName.SelectAll();

        // Any cached name row counts as a complete result, so this path reports success without
        // contacting the server.
        if (mListt != null && mListt.size() > 0) {

            listnerHandlerForSuccess();
        } else {

            try {

                VolleyIntialization v = new VolleyIntialization(mActivity, false, mIsDismissPopup);
                WebService.GetMedicationName(v, new OnVolleyHandler() {

                    @Override
                    public void onVollySuccess(String response) {

                        KcsLog.i("WebCalls", response);
                        getResponseForMedicationName(response);
                    }

                    @Override
                    public void onVollyError(String error) {

                        KcsLog.i("WebCalls", error);
                        listnerHandlerForFail();
                    }
                });



            } catch (JSONException e) {
                e.printStackTrace();

                listnerHandlerForFail();
            }
        }
    }

    private void getResponseForMedicationName(String response) {
        String status = CM.getValueFromJson("Status", response);
        // A Fail status ends the chain with a failure callback.
        if (status.equalsIgnoreCase("Fail")) {

            listnerHandlerForFail();
        } else {

            try {
                Model_Main model_main = new Model_Main();
                model_main = (Model_Main) CM.JsonParse(model_main, response);

                ArrayList<Model_MedicationName> mList = model_main.mListMedicationName;

                if (mList != null && mList.size() > 0) {

                    int count = mList.size();
                    // The delete happens only after a non-empty list has been parsed, so a
                    // response that fails to parse or holds no names keeps the old rows.
                    Tbl_MedicationName.deleteAll();
                    Tbl_MedicationName.Insert(mList);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // The return skips the success call below, so a parse error produces exactly one
                // failure callback.
                listnerHandlerForFail();
                return;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                listnerHandlerForFail();
                return;
            }

            // Success is reported even when the list was empty.
            listnerHandlerForSuccess();
        }
    }
}
