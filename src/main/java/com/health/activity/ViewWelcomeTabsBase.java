/*
 * Shows a three-tab welcome form for personal, health and emergency details and saves it to the
 * server. onCreate shows a welcome popup with the stored user name and links the ViewPager to the
 * TabLayout through ViewPagerAdapter. fillModel has each fragment write into the shared
 * modelWelcome, checks first name, last name and date of birth, and only then calls
 * webcallSaveWelcomeProfile. On a successful reply, getResponseForSetPersonalProfile stores the
 * returned user values in shared preferences, replaces the local emergency contact and moves on to
 * ViewBaseActivity. fillModel relies on the adapter that onCreate sets up.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.health.R;
import com.health.database.Tbl_EmergencyContact;
import com.health.fragment.AbsWelcomeFragBase;
import com.health.fragment.FragWelcomeEmergencyBase;
import com.health.fragment.FragWelcomeHealthBase;
import com.health.fragment.FragWelcomePersonalBase;
import com.health.model.Model_Main;
import com.health.model.Model_WelcomeChange;
import com.health.model.Model_WelcomeData;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewWelcomeTabsBase extends FragmentActivity  {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Package-visible because fillModel walks its fragment list directly.
     */
    ViewPagerAdapter adapter;
    /**
     * A single model that all three fragments fill in turn, and the source of every field sent to
     * the server.
     */
    private Model_WelcomeData modelWelcome;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        modelWelcome = new Model_WelcomeData();
        mActivity = this;
        String msg = "";
        String username = (String) CM.getSp(this, "loginUserName", "");
        // The stored login name is formatted into the welcome text; it is empty if nothing has
        // been stored yet.
        msg = getResources().getString(R.string.welcome_dialog_text,username);

        CM.showPopupHtmlCommonValidation(mActivity,msg,false);

        mViewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        setupViewPager(mViewPager);

        mTabLayout = (TabLayout) findViewById(R.id.welcome_tabs);

        // Called after the pager has its adapter, so the tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void setupViewPager(ViewPager viewPager) {
         adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order fragments are added sets both the tab order and the order in which fillModel
        // collects their data.
        adapter.addFragment(new FragWelcomePersonalBase(), getResources().getString(R.string.personal));
        adapter.addFragment(new FragWelcomeHealthBase(), getResources().getString(R.string.health));
        adapter.addFragment(new FragWelcomeEmergencyBase(), getResources().getString(R.string.emergency));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, one entry per tab at the same index.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<AbsWelcomeFragBase> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupViewPager, not a new fragment per call.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(AbsWelcomeFragBase fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public void fillModel() {

        // Each fragment copies its own inputs into modelWelcome; a fragment that writes a field
        // set by an earlier one overwrites it.
        for(AbsWelcomeFragBase frag : adapter.mFragmentList){
            frag.fetchData(modelWelcome);
        }

        String fNme = modelWelcome.FirstName;
        String lNme = modelWelcome.LastName;
        String dob = modelWelcome.Dob;

        checkValid(fNme,lNme,dob);

    }

    private void checkValid(String fNme,String lNme,String dob){
        // The null test comes first so the length checks never run on null; only the first missing
        // field is reported.
        if(fNme == null || fNme.length() <= 0 || fNme.isEmpty() || fNme.equals("")){
            CM.showPopupCommonValidation(ViewWelcomeTabsBase.this,getString(R.string.personal_valid_fname),false);
        }else if(lNme == null || lNme.length() <= 0 || lNme.isEmpty() || lNme.equals("")){
            CM.showPopupCommonValidation(ViewWelcomeTabsBase.this,getString(R.string.personal_valid_lname),false);
        }else if(dob == null || dob.length() <= 0 || dob.isEmpty() || dob.equals("")){
            CM.showPopupCommonValidation(ViewWelcomeTabsBase.this,getString(R.string.personal_valid_dob),false);
        }else{
            webcallSaveWelcomeProfile();
        }
    }
    /**
     * Start Personal Info
     **/
    private void webcallSaveWelcomeProfile() {

        try {
            VolleyIntialization volley = new VolleyIntialization(ViewWelcomeTabsBase.this, true, true);

            // The date of birth is reformatted from the dd/MM/yyyy pattern to yyyy-MMM-dd, so
            // 05/03/1990 would become 1990-Mar-05.
            String firstname = modelWelcome.FirstName, lastname = modelWelcome.LastName, email = modelWelcome.Email , gender = modelWelcome.Gender,dob = CM.converDateFormate("dd/MM/yyyy", "yyyy-MMM-dd", modelWelcome.Dob),
                    height = modelWelcome.Height, weight = modelWelcome.Weight, actLevel = modelWelcome.ActivityLevel, bloodGroup = modelWelcome.BloodGroup,sufferFrom = modelWelcome.SufferFrom,
                    takeMedicines = modelWelcome.TakeMedicines, brandName = modelWelcome.BrandName, allergic = modelWelcome.Allergic, strCustomerCode,contactName = modelWelcome.ContactName,relationShip = modelWelcome.RelationShip,contactNo=modelWelcome.ContactNo;
                    // Height and weight are always sent in cm and kg.
                    String heightUnit = "cm",weightUnit = "kg";
            // The emergency contact's name and number are sent as the first emergency contact
            // fields.
            String emergFirstName = modelWelcome.ContactName,emergFirstMobile = modelWelcome.ContactNo;
            // The customer code comes from shared preferences, not from the form.
            strCustomerCode = (String) CM.getSp(ViewWelcomeTabsBase.this, "CustomerCode", "");
            String lgOrgId = (String) CM.getSp(this, "OrgId", "");

            WebService.SetWelcomeDataById(volley, strCustomerCode, lgOrgId, firstname, lastname, dob, gender, bloodGroup, email, relationShip, emergFirstName, emergFirstMobile, takeMedicines, brandName, sufferFrom, allergic, height, weight, actLevel,heightUnit,weightUnit,
                    new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String result) {
                            // The reply is ignored once the activity is finishing.
                            if (!isFinishing()) {
                                KcsLog.i("SetWelcomeDataByIdWebCalls", result);
                                getResponseForSetPersonalProfile(result);
                            }
                        }

                        @Override
                        public void onVollyError(String result) {
                            KcsLog.i("WebCalls", result);
                            CM.showPopupCommonValidation(ViewWelcomeTabsBase.this, result, false);
                        }
                    });
        } catch (JSONException je) {
            je.printStackTrace();
        }

    }

    private void getResponseForSetPersonalProfile(String strResult) {
        String jsonStatus = CM.getValueFromJson("Status", strResult);
        if (jsonStatus.equalsIgnoreCase("Fail")) {
            // A Fail status shows the server's ErrorText, and nothing is stored.
            CM.showPopupCommonValidation(ViewWelcomeTabsBase.this, CM.getValueFromJson("ErrorText", strResult), false);
            return;
        }
        try {
            Model_Main model_main = new Model_Main();
            model_main = CM.JsonParse(model_main, strResult);

            ArrayList<Model_WelcomeChange> mListUser = model_main.mListWelcomeChangeRecord;

            // Only a non-empty record list marks the user as logged in; an empty list leaves the
            // screen as it is.
            if ((mListUser != null && mListUser.size() > 0)) {
                CM.setSp(mActivity, "isLogin", true);
                String strLoginUser = mListUser.get(0).FirstName;
                CM.setSp(ViewWelcomeTabsBase.this, "username", strLoginUser);
                // The full display name is stored as first and last name joined by a space.
                CM.setSp(ViewWelcomeTabsBase.this, "loginUserName", mListUser.get(0).FirstName + " " + mListUser.get(0).LastName);
                CM.setSp(ViewWelcomeTabsBase.this, "OrgId", mListUser.get(0).OrganizationId);
                CM.setSp(ViewWelcomeTabsBase.this, "CustomerCode", mListUser.get(0).CustomerCode);
                CM.setSp(ViewWelcomeTabsBase.this, "dob", mListUser.get(0).DOB);
                CM.setSp(ViewWelcomeTabsBase.this, "Age", mListUser.get(0).Age);

                Tbl_EmergencyContact.deleteAll();
                // The contact written locally comes from modelWelcome, not from the server reply.
                Tbl_EmergencyContact.InsertEmerg(modelWelcome.ContactName,modelWelcome.RelationShip,modelWelcome.ContactNo);

                // The welcome screen finishes and then opens ViewBaseActivity with request code
                // 10.
                mActivity.finish();
                Intent intent = new Intent(mActivity, ViewBaseActivity.class);
                mActivity.startActivityForResult(intent, 10);

            }
        } catch (IOException io) {
            CM.showPopupCommonValidation(mActivity, io.getMessage(), false);
        } catch (XmlPullParserException xl) {
            CM.showPopupCommonValidation(mActivity, xl.getMessage(), false);
        }
        return;
    }



    /**
     * End Personal Info
     **/


}
