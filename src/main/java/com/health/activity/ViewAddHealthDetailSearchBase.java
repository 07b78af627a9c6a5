/*
 * Shows a searchable pick list whose contents depend on the header title passed in the launching
 * intent's "title" extra. init compares that title with string resources and fills
 * model_commonSearches from a local table or a string-array resource. For four titles, an empty
 * table triggers a web service call instead, and the parsed reply replaces the table. Every loaded
 * list goes through setDefaultsCommon, which builds a fresh adapter, so filtering only works after
 * a list has been loaded. Typing narrows the adapter's list with Search, which always starts from
 * the full model_commonSearches rather than from the previous result.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.health.R;
import com.health.adapter.AdptViewHealthDetailSearchBase;
import com.health.database.Tbl_AllergyType;
import com.health.database.Tbl_Doctor;
import com.health.database.Tbl_HealthCalculatorDate;
import com.health.database.Tbl_MedicationName;
import com.health.database.Tbl_MedicationType;
import com.health.database.Tbl_OrganizationName;
import com.health.database.Tbl_ReportDate;
import com.health.database.Tbl_ReportListOther;
import com.health.database.Tbl_Specialization;
import com.health.model.Model_CommonSearch;
import com.health.model.Model_GetAllergy;
import com.health.model.Model_GetCustomerWiseReport;
import com.health.model.Model_GetCustomerWiseReportById;
import com.health.model.Model_GetDoctor;
import com.health.model.Model_GetOrganizationName;
import com.health.model.Model_GetSpecialization;
import com.health.model.Model_GetTestDate;
import com.health.model.Model_HealthCalculatorDate;
import com.health.model.Model_Main;
import com.health.model.Model_MedicationName;
import com.health.model.Model_MedicationType;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract but declares no abstract methods of its own, so a subclass inherits the whole loading,
 * web fetching and filtering behaviour started from onCreate.
 */
public abstract class ViewAddHealthDetailSearchBase extends Activity {

    private KcsTextView txtHeader;
    /**
     * Holds this instance so the anonymous Volley handlers can reach the activity for popups and
     * isFinishing checks.
     */
    Activity thisActivity;
    private KcsEditText edtSearch;
    /**
     * Title read from the intent; it drives both the header text and the branch choice in init. It
     * is compared with equals, so it must be non-null by the time init starts branching.
     */
    private String txtHeaderTitle;
    /**
     * Null until setDefaultsCommon first runs; each load replaces it with a new adapter, and the
     * search watcher skips filtering while it is null.
     */
    AdptViewHealthDetailSearchBase adptViewHealthDetailSearch;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Unfiltered source list for the current title, and Search always reads from here, so results
     * never compound across keystrokes. It is replaced wholesale each time a table or a web reply
     * is loaded.
     */
    ArrayList<Model_CommonSearch> model_commonSearches;

    /**
     * The layout must be set before init, because init looks up views by id and findViewById finds
     * nothing before a content view exists.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_healthdetail_search_select);
        init();


    }

    private void init() {

        thisActivity = this;
        txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
        edtSearch = (KcsEditText) findViewById(R.id.healthdetail_edtSearch);
        mRecyclerView = (RecyclerView) findViewById(R.id.healthdetailsearch_recyclersearch);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change, which happens on every keystroke.
        mRecyclerView.setHasFixedSize(true);


        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


        Intent intent = getIntent();
        // If the "title" extra is absent, getStringExtra yields null and the header shows no text.
        if (intent != null) {
            txtHeaderTitle = intent.getStringExtra("title");
        }
        txtHeader.setText(txtHeaderTitle);

        // Branches are tested in order and only the first matching title loads data. A title that
        // matches none leaves the list empty, and no adapter is ever attached.
        if (txtHeaderTitle.equals(getResources().getString(R.string.addhealthdetail_selectgenric))) {
            // Cache first: an existing Tbl_MedicationName row set is shown directly, and the
            // server is queried only when the table result is null or empty.
            ArrayList<Model_MedicationName> mListt = Tbl_MedicationName.SelectAll();
            if (mListt != null && mListt.size() > 0) {
                int size = mListt.size();


                model_commonSearches = new ArrayList<Model_CommonSearch>();

                for (int i = 0; i < size; i++) {

                    Model_CommonSearch model = new Model_CommonSearch();
                    // Id and Name are copied into the common model, so the adapter can show every
                    // list type the same way.
                    model.Id = mListt.get(i).Id;
                    model.Name = mListt.get(i).MedicationName;
                    model_commonSearches.add(model);

                }
                setDefaultsCommon(model_commonSearches);

            } else {
                // The fetch is asynchronous: the list appears later from
                // getResponseForMedicationName, and until then adptViewHealthDetailSearch stays
                // null.
                webcallGetMedicationName();
            }
        } else if (txtHeaderTitle.equals(getResources().getString(R.string.myhealth_medical_condition))) {
            // Same cache-first pattern using diagnosis names. The family condition branch further
            // down reads the same table but never falls back to the server.
            ArrayList<Model_MedicationType> mList = Tbl_MedicationType.SelectAll();
            if (mList != null && mList.size() > 0) {
                int size = mList.size();
                model_commonSearches = new ArrayList<Model_CommonSearch>();

                for (int i = 0; i < size; i++) {

                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Id = mList.get(i).Id;
                    model.Name = mList.get(i).DignosisName;
                    model_commonSearches.add(model);

                }
                setDefaultsCommon(model_commonSearches);

            } else {
                webcallGetMedicationType();
            }

        } else if (txtHeaderTitle.equals(getResources().getString(R.string.addhealthdetail_selectdosageform))) {
            // Dosage forms come from a resource array and are sorted first. Arrays.sort on strings
            // uses natural case-sensitive order, so an entry starting with an upper-case letter
            // sorts before one starting with a lower-case letter.
            String[] arrDoseFormList = getResources().getStringArray(R.array.doseform);
            Arrays.sort(arrDoseFormList);
            ArrayList<String> mStringList = new ArrayList<String>();
            model_commonSearches = new ArrayList<Model_CommonSearch>();

            for (int i = 0; i < arrDoseFormList.length; i++) {
                mStringList.add(arrDoseFormList[i]);
            }

            int size = mStringList.size();

            for (int j = 0; j < size; j++) {

                Model_CommonSearch model = new Model_CommonSearch();
                // Entries built from resources get only a Name; Id stays at the model's default
                // value.
                model.Name = mStringList.get(j);
                model_commonSearches.add(model);

            }
            setDefaultsCommon(model_commonSearches);

        } else if (txtHeaderTitle.equals(getResources().getString(R.string.addhealthdetail_selectfrequency))) {
            // Frequency entries keep the order of the resource array; unlike dosage forms, they
            // are not sorted.
            String[] arrDoseFormList = getResources().getStringArray(R.array.frequency);
            ArrayList<String> mStringList = new ArrayList<String>();
            model_commonSearches = new ArrayList<Model_CommonSearch>();

            for (int i = 0; i < arrDoseFormList.length; i++) {
                mStringList.add(arrDoseFormList[i]);
            }

            int size = mStringList.size();

            for (int j = 0; j < size; j++) {

                Model_CommonSearch model = new Model_CommonSearch();
                model.Name = mStringList.get(j);
                model_commonSearches.add(model);

            }
            setDefaultsCommon(model_commonSearches);

        } else if (txtHeaderTitle.equals(getResources().getString(R.string.addhealthdetail_selectallergy))) {
            // The allergy list follows the cache-first pattern, and a null or empty table triggers
            // webcallGetAllergy.
            ArrayList<Model_GetAllergy> mList = Tbl_AllergyType.SelectAll();
            if (mList != null && mList.size() > 0) {
                int size = mList.size();
                model_commonSearches = new ArrayList<Model_CommonSearch>();

                for (int i = 0; i < size; i++) {

                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Id = mList.get(i).Id;
                    model.Name = mList.get(i).Allergy;
                    model_commonSearches.add(model);

                }
                setDefaultsCommon(model_commonSearches);

            } else {
                webcallGetAllergy();
            }
        } else if (txtHeaderTitle.equals(getResources().getString(R.string.addhealthdetail_selectseverity))) {
            // Severity values, like frequency, are shown in resource order without sorting.
            String[] arrDoseFormList = getResources().getStringArray(R.array.severity);
            ArrayList<String> mStringList = new ArrayList<String>();
            model_commonSearches = new ArrayList<Model_CommonSearch>();

            for (int i = 0; i < arrDoseFormList.length; i++) {
                mStringList.add(arrDoseFormList[i]);
            }

            int size = mStringList.size();

            for (int j = 0; j < size; j++) {

                Model_CommonSearch model = new Model_CommonSearch();
                model.Name = mStringList.get(j);
                model_commonSearches.add(model);

            }
            setDefaultsCommon(model_commonSearches);

        } else if (txtHeaderTitle.equals(getResources().getString(R.string.screenname_myreports)) || txtHeaderTitle.equals(getResources().getString(R.string.reports))) {

            {
                // Both report titles hide the search box, so the list of report dates cannot be
                // filtered. Each stored test date is passed through CM.converDateFormate from the
                // dd/MMM/yyyy pattern to dd/MM/yyyy for display.
                edtSearch.setVisibility(View.GONE);
                model_commonSearches = new ArrayList<Model_CommonSearch>();
                ArrayList<Model_GetTestDate> mListDate = Tbl_ReportDate.SelectAll();
                for (int i = 0;i<mListDate.size();i++) {
                    Model_CommonSearch model = new Model_CommonSearch();
                    // Only Name is set, so entries chosen from this list carry no Id.
                    model.Name = CM.converDateFormate("dd/MMM/yyyy", "dd/MM/yyyy", mListDate.get(i).testDate);
                    model_commonSearches.add(model);
                }
                setDefaultsCommon(model_commonSearches);

            }
        } else if (txtHeaderTitle.equals(getResources().getString(R.string.screenname_healthcalculator))) {

                // The search box is hidden here as well. Dates stored in the yyyy-MM-dd'T'HH:mm:ss
                // pattern are shown as dd/MM/yyyy, so the time part is not displayed.
                edtSearch.setVisibility(View.GONE);
                model_commonSearches = new ArrayList<Model_CommonSearch>();
                ArrayList<Model_HealthCalculatorDate> mListDate = Tbl_HealthCalculatorDate.SelectAll();
                // A null table result leaves setDefaultsCommon uncalled, so no adapter is
                // attached. An empty but non-null result still attaches an adapter with an empty
                // list.
                if(mListDate !=null)
                {
                    for (int i = 0;i<mListDate.size();i++) {
                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Name = CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", mListDate.get(i).Date);
                        model_commonSearches.add(model);
                    }
                    setDefaultsCommon(model_commonSearches);
                }

        }
        else if (txtHeaderTitle.equals(getResources().getString(R.string.addreport_other))) {
            {
                // Other reports use the service transaction id, turned into text, as Id and the
                // created service name as Name. When nothing is cached, the list is fetched for
                // the current customer.
                ArrayList<Model_GetCustomerWiseReport> mListt = Tbl_ReportListOther.SelectAll();
                if (mListt != null && mListt.size() > 0) {
                    int size = mListt.size();


                    model_commonSearches = new ArrayList<Model_CommonSearch>();

                    for (int i = 0; i < size; i++) {

                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Id = String.valueOf(mListt.get(i).getSerTranId());
                        model.Name = mListt.get(i).getCreatedSerName();
                        model_commonSearches.add(model);
                    }
                    setDefaultsCommon(model_commonSearches);

                } else {
                    webcallGetOtherRecord();
                }
            }

        }
        else if (txtHeaderTitle.equals(getResources().getString(R.string.bookapp_specialization))) {

            // Specialization, doctor and hospital lists are read from their tables only. An empty
            // table still goes through setDefaultsCommon, which shows an empty list without any
            // server request.
            model_commonSearches = new ArrayList<Model_CommonSearch>();
            ArrayList<Model_GetSpecialization> mListt = Tbl_Specialization.SelectAll();
            if(mListt !=null && mListt.size()>0)
            {
                for (int i = 0;i<mListt.size();i++)
                {
                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Id = String.valueOf(mListt.get(i).getId());
                    model.Name = mListt.get(i).getSpecialization();
                    model_commonSearches.add(model);
                }

            }
            setDefaultsCommon(model_commonSearches);
        }
        else if (txtHeaderTitle.equals(getResources().getString(R.string.bookapp_doctor))) {

            model_commonSearches = new ArrayList<Model_CommonSearch>();
            ArrayList<Model_GetDoctor> mListt = Tbl_Doctor.SelectAll();
            if(mListt !=null && mListt.size()>0)
            {
                for (int i = 0;i<mListt.size();i++)
                {
                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Id = String.valueOf(mListt.get(i).getId());
                    model.Name = mListt.get(i).getDoctorName();
                    // Doctor entries also carry the profile value in commonurl. Search copies this
                    // field onto each filtered item, so it survives filtering.
                    model.commonurl = mListt.get(i).getShowEprofile();
                    model_commonSearches.add(model);
                }

            }
            setDefaultsCommon(model_commonSearches);
        }
        else if (txtHeaderTitle.equals(getResources().getString(R.string.bookapp_hospitallab_title))) {

            model_commonSearches = new ArrayList<Model_CommonSearch>();
            ArrayList<Model_GetOrganizationName> mListt = Tbl_OrganizationName.SelectAll();
            if(mListt !=null && mListt.size()>0)
            {
                for (int i = 0;i<mListt.size();i++)
                {
                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Id = String.valueOf(mListt.get(i).getId());
                    model.Name = mListt.get(i).getOrganizationName();
                    model_commonSearches.add(model);
                }

            }
            setDefaultsCommon(model_commonSearches);
        }
        else if (txtHeaderTitle.equals(getResources().getString(R.string.family_relation_title))) {

            model_commonSearches = new ArrayList<Model_CommonSearch>();

            // Relations are sorted with the same natural string order as dosage forms before being
            // wrapped in a list.
            String[] relationInfo = getResources().getStringArray(R.array.family_relation);
            Arrays.sort(relationInfo);

            ArrayList<String> mListt = new ArrayList<String>(Arrays.asList(relationInfo));
            if(mListt !=null && mListt.size()>0)
            {
                for (int i = 0;i<mListt.size();i++)
                {
                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Name = mListt.get(i);
                    model_commonSearches.add(model);
                }

            }
            setDefaultsCommon(model_commonSearches);
        } else if (txtHeaderTitle.equals(getResources().getString(R.string.family_mcondition_title))) {

            // Family medical conditions reuse Tbl_MedicationType. Unlike the medical condition
            // branch, an empty table gives an empty list rather than a server call.
            model_commonSearches = new ArrayList<Model_CommonSearch>();
            ArrayList<Model_MedicationType> mListt = Tbl_MedicationType.SelectAll();
            if(mListt !=null && mListt.size()>0)
            {
                for (int i = 0;i<mListt.size();i++)
                {
                    Model_CommonSearch model = new Model_CommonSearch();
                    model.Id = mListt.get(i).Id;
                    model.Name =  mListt.get(i).DignosisName;
                    model_commonSearches.add(model);
                }

            }
            setDefaultsCommon(model_commonSearches);
        }
        // The watcher is registered after loading starts, so it is attached even while a list is
        // still being fetched; the null check below makes filtering wait for the adapter.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only once a list has been loaded
                if (s != null && adptViewHealthDetailSearch != null) {
                    // Filters from the full model_commonSearches each time, so deleting characters
                    // widens the results again. Search returns null when the source list is null
                    // or empty; the adapter then holds a null list and is not notified.
                    adptViewHealthDetailSearch.mList = Search(model_commonSearches, s.toString());

                    if (adptViewHealthDetailSearch.mList != null) {
                        adptViewHealthDetailSearch.notifyDataSetChanged();
                    }
                }

            }
        });

    }

    /**
     * Fetches medication names when the local table is empty. A reply is handled only while the
     * activity is not finishing, so a late response after the user has left is ignored, and server
     * errors are shown in a popup.
     */
    private void webcallGetMedicationName() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            WebService.GetMedicationName(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String s) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", s);
                        getResponseForMedicationName(s);
                    }
                }

                @Override
                public void onVollyError(String s) {
                    KcsLog.i("WebCalls", s);
                    CM.showPopupCommonValidation(thisActivity, s, false);
                }
            });
        } catch (JSONException e) {
            // Building the request can throw JSONException, which is only printed, so in that case
            // the user sees neither a list nor a message.
            e.printStackTrace();
        }
    }

    /**
     * A Status of Fail, in any letter case, shows the server's ErrorText. Otherwise the JSON is
     * parsed into Model_Main and its medication name list is used. A non-empty list replaces the
     * table and becomes the shown list; an empty one changes nothing on screen. Parse failures are
     * shown as a popup with the exception message.
     */
    private void getResponseForMedicationName(String s) {
        if (CM.getValueFromJson("Status", s).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", s), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), s);
                ArrayList<Model_MedicationName> mList = model_main.mListMedicationName;
                if (mList != null && mList.size() > 0) {
                    int size = mList.size();
                    // Deleting before inserting keeps the table equal to the latest reply without
                    // duplicates. The next time this title opens, it reads the table and skips the
                    // network.
                    Tbl_MedicationName.deleteAll();
                    Tbl_MedicationName.Insert(mList);

                    model_commonSearches = new ArrayList<Model_CommonSearch>();

                    for (int i = 0; i < size; i++) {

                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Id = mList.get(i).Id;
                        model.Name = mList.get(i).MedicationName;
                        model_commonSearches.add(model);

                    }
                    setDefaultsCommon(model_commonSearches);

                }


            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }


    /**
     * Builds a new adapter instead of updating the old one, so the adapter always wraps the list
     * just loaded. The search watcher then swaps the adapter's mList on each keystroke.
     */
    private void setDefaultsCommon(ArrayList<Model_CommonSearch> list) {

        adptViewHealthDetailSearch = new AdptViewHealthDetailSearchBase(this, list);
        mRecyclerView.setAdapter(adptViewHealthDetailSearch);
        adptViewHealthDetailSearch.notifyDataSetChanged();
    }

    /**
     * Same request and reply pattern as webcallGetMedicationName, fetching the diagnosis names
     * used by the medical condition title.
     */
    private void webcallGetMedicationType() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            WebService.GetMedicationType(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String s) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", s);
                        getResponseForMedicationType(s);
                    }
                }

                @Override
                public void onVollyError(String s) {
                    KcsLog.i("WebCalls", s);
                    CM.showPopupCommonValidation(thisActivity, s, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getResponseForMedicationName. A Fail status shows ErrorText; a non-empty
     * mListMedicationType replaces Tbl_MedicationType and is shown; an empty one leaves the screen
     * unchanged.
     */
    private void getResponseForMedicationType(String s) {
        if (CM.getValueFromJson("Status", s).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", s), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), s);
                ArrayList<Model_MedicationType> mList = model_main.mListMedicationType;
                if (mList != null && mList.size() > 0) {
                    int size = mList.size();
                    Tbl_MedicationType.deleteAll();
                    Tbl_MedicationType.Insert(mList);

                    model_commonSearches = new ArrayList<Model_CommonSearch>();

                    for (int i = 0; i < size; i++) {

                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Id = mList.get(i).Id;
                        model.Name = mList.get(i).DignosisName;
                        model_commonSearches.add(model);

                    }
                    setDefaultsCommon(model_commonSearches);

                }


            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Requests the allergy list for the allergy title; the result reaches getResponseForAllergy
     * only while the activity is not finishing.
     */
    private void webcallGetAllergy() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            WebService.GetAllergyForMyHealth(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String s) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", s);
                        getResponseForAllergy(s);
                    }
                }

                @Override
                public void onVollyError(String s) {
                    KcsLog.i("WebCalls", s);
                    CM.showPopupCommonValidation(thisActivity, s, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads mListAllergyDropdown from the reply and, if it is non-empty, replaces Tbl_AllergyType
     * before showing it, copying Id and Allergy into each entry.
     */
    private void getResponseForAllergy(String s) {
        if (CM.getValueFromJson("Status", s).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", s), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), s);
                ArrayList<Model_GetAllergy> mList = model_main.mListAllergyDropdown;
                if (mList != null && mList.size() > 0) {
                    int size = mList.size();
                    Tbl_AllergyType.deleteAll();
                    Tbl_AllergyType.Insert(mList);

                    model_commonSearches = new ArrayList<Model_CommonSearch>();

                    for (int i = 0; i < size; i++) {

                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Id = mList.get(i).Id;
                        model.Name = mList.get(i).Allergy;
                        model_commonSearches.add(model);

                    }
                    setDefaultsCommon(model_commonSearches);

                }


            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Other reports are fetched per customer. The CustomerCode value from CM.getSp is sent with
     * the request, defaulting to an empty string when none is stored.
     */
    private void webcallGetOtherRecord() {
        try {
            VolleyIntialization v = new VolleyIntialization(thisActivity, true, true);
            String strCustomerCode = (String) CM.getSp(thisActivity, "CustomerCode", "");

            WebService.GetOtherReport(v, strCustomerCode, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String s) {
                    if (!thisActivity.isFinishing()) {
                        KcsLog.i("WebCalls", s);
                        getResponseSetDignosis(s);
                    }
                }

                @Override
                public void onVollyError(String s) {
                    KcsLog.i("WebCalls", s);
                    CM.showPopupCommonValidation(thisActivity, s, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply handler for other reports. Only mListSetCustomerWiseReportList is stored and shown;
     * when non-empty it replaces Tbl_ReportListOther, so later openings read it from the table.
     * Ids are the numeric service transaction ids turned into strings.
     */
    private void getResponseSetDignosis(String s) {
        if (CM.getValueFromJson("Status", s).equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", s), false);
        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), s);
                ArrayList<Model_GetCustomerWiseReport> mListCustomerWise = model_main.mListSetCustomerWiseReportList;
                ArrayList<Model_GetCustomerWiseReportById> mListSetSerTemplateList = model_main.mListSetSerTemplateList;

                if (mListCustomerWise != null && mListCustomerWise.size() > 0) {
                    int size = mListCustomerWise.size();
                    Tbl_ReportListOther.deleteAll();
                    Tbl_ReportListOther.Insert(mListCustomerWise);

                    model_commonSearches = new ArrayList<Model_CommonSearch>();

                    for (int i = 0; i < size; i++) {

                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Id = String.valueOf(mListCustomerWise.get(i).getSerTranId());
                        model.Name = mListCustomerWise.get(i).getCreatedSerName();
                        model_commonSearches.add(model);

                    }
                    setDefaultsCommon(model_commonSearches);

                }


            } catch (IOException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Returns copies of entries whose Name contains strText ignoring case, each carrying Name, Id
     * and commonurl. A null, empty or whitespace-only query returns mList itself, not a copy. Only
     * that emptiness test trims; matching uses the query as typed. For example, with Aspirin and
     * Paracetamol, typing "asp" keeps only Aspirin, while "A" keeps both.
     */
    private ArrayList<Model_CommonSearch> Search(ArrayList<Model_CommonSearch> mList, String strText) {
        ArrayList<Model_CommonSearch> mNewList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            int size = mList.size();
            if (strText == null || strText.trim().equalsIgnoreCase("")) {
                mNewList = mList;
            } else {
                for (int i = 0; i < size; i++) {
                    String s = mList.get(i).Name;
                    // An entry matches if either the lower-cased or the upper-cased comparison
                    // finds the query. Name is dereferenced for every entry, so each entry's Name
                    // must be non-null here.
                    if (mList.get(i).Name.toLowerCase().contains(strText.toLowerCase()) || mList.get(i).Name.toUpperCase().contains(strText.toUpperCase())) {
                        Model_CommonSearch model = new Model_CommonSearch();
                        model.Name = mList.get(i).Name;
                        model.Id = mList.get(i).Id;
                        model.commonurl = mList.get(i).commonurl;
                        mNewList.add(model);
                    }
                }

            }
        } else {
            // Null rather than an empty list means there was nothing to filter, and the watcher
            // relies on this to skip notifyDataSetChanged.
            mNewList = null;
        }
        return mNewList;
    }

}
