/*
 * Shows one dated set of health calculator results (body mass index, metabolic rate, nutrient
 * intake, heart rates, body water) and lets the user pick a date, edit, add, delete or set goals.
 * onResume chooses the source. When the static mIsResult flag is true, it downloads every record
 * for the customer, or shows the newest cached row when offline. When the flag is false, it looks
 * up the date shown in the date field in Tbl_HealthCalculator and falls back to a by-date web
 * call. Web responses are written to the local tables first and then read back, so DataDisplay
 * always renders a cached row. DataDisplay also stores that row and its Id for the edit, set-goal
 * and delete actions.
 */
package com.health.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.activity.ViewAddBodyDimensions;
import com.health.activity.ViewAddHealthDetailSearch;
import com.health.activity.ViewHealthTips;
import com.health.activity.ViewSetGoal;
import com.health.database.Tbl_AboutHConnect;
import com.health.database.Tbl_HealthCalculator;
import com.health.database.Tbl_HealthCalculatorDate;
import com.health.databinding.FragHealthcalculatorNewBinding;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_HealthCalculatorDate;
import com.health.model.Model_HealthCalculatorValue;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All clicks except the date field and the edit icon go through the single onClick below, which
 * tells the sources apart by comparing view identity.
 */
public abstract class FragHealthCalculatorBase extends Fragment implements View.OnClickListener {
  /**
   * These two icons are looked up in the hosting activity's layout, not in this fragment's view,
   * so that activity must contain them.
   */
  private ImageView mImgAdd;
  private ImageView mIvCalcyGraph;
  Activity mActivity;
  FragHealthCalculatorBase fragHealthCalculator;

  private LinearLayoutManager mLayoutManager;
  /**
   * Record last rendered by DataDisplay, null until the first render; the edit and set-goal
   * screens receive it serialized as JSON.
   */
  private Model_HealthCalculatorValue mModelHealthCalcy;

  /**
   * Id of the rendered record; the delete confirmation sends this value to the delete web call.
   */
  private String mPatientId;
  /**
   * True means the next onResume does a full refresh; false means it re-reads the date already in
   * the field. It is cleared before the tip screens open and after a date is picked, and onResume
   * sets it back to true. Being static, it is shared by every instance of this class and its
   * subclasses.
   */
  public static boolean mIsResult = true;


  /**
   * Shared by the web calls and created lazily; the date result and the delete call drop it so a
   * fresh one is built.
   */
  VolleyIntialization volley;

  /**
   * Every view of this screen except the two activity icons is reached through this binding.
   */
  FragHealthcalculatorNewBinding mBinding;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.frag_healthcalculator_new, container,
            false);
    // Binding has to happen before init, because init registers listeners on the binding's views.
    mBinding = DataBindingUtil.bind(rootView);
    init(rootView);
    return rootView;
  }


  private void init(View rootView) {
    fragHealthCalculator = this;
    mActivity = getActivity();

    mImgAdd = (ImageView) getActivity().findViewById(R.id.icon_add);
    mIvCalcyGraph = (ImageView) getActivity().findViewById(R.id.icon_calculator_graph);

    // A touch listener rather than a click listener: the search screen opens on finger-up, and
    // returning true for every event consumes the whole gesture, so the field's own touch handling
    // such as focus does not run.
    mBinding.helthCalcyEdtDate.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int eventaction = event.getAction();
        switch (eventaction) {
          case MotionEvent.ACTION_UP:
            Intent intent = new Intent(mActivity, ViewAddHealthDetailSearch.class);
            intent.putExtra("title",
                    getResources().getString(R.string.screenname_healthcalculator));
            // Request code 1 is the only code onActivityResult acts on.
            startActivityForResult(intent, 1);
            mActivity.overridePendingTransition(R.anim.push_in_from_bottom,
                    R.anim.push_out_to_top);
            break;
        }
        return true;
      }
    });
    // The screen-view hit is sent on every tap, but the edit screen opens only after some record
    // has been rendered, because mModelHealthCalcy stays null until then.
    mBinding.healthCalcyEditImageview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Tracker t = ((NativeApp) mActivity.getApplication())
                .getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_EDIT_HEALTH_CALCULATOR");
        t.send(new HitBuilders.ScreenViewBuilder().build());
        if (mModelHealthCalcy != null) {
          Intent intent = new Intent(mActivity, ViewAddBodyDimensions.class);
          String json = new Gson()
                  .toJson(mModelHealthCalcy, Model_HealthCalculatorValue.class);
          intent.putExtra("ModelHealthCalcy", json);
          CM.startActivity(intent, mActivity);
        }

      }
    });
    mImgAdd.setOnClickListener(this);
    // set event
    mBinding.lnrMetabolicMealplan.setOnClickListener(this);
    mBinding.lnrMetabolicMeal.setOnClickListener(this);
    mBinding.lnrCalories.setOnClickListener(this);
    mBinding.rowBasicMetabolicRateMeal.setOnClickListener(this);
    mBinding.rowCarbohydratesSources.setOnClickListener(this);
    mBinding.rowProteinsSources.setOnClickListener(this);
    mBinding.rowFatDaySources.setOnClickListener(this);
    mBinding.healthCalcyImgInfo.setOnClickListener(this);
    mBinding.healthCalcyDeleteImageview.setOnClickListener(this);
    mBinding.rowSetgoal.setOnClickListener(this);

    // One screen-view hit per created view.
    Tracker t = ((NativeApp) mActivity.getApplication())
            .getTracker(NativeApp.TrackerName.APP_TRACKER);
    t.setScreenName("H-Plus_HEALTH_CALCULATOR");
    t.send(new HitBuilders.ScreenViewBuilder().build());
  }

  @Override
  public void onClick(View v) {

    // These four meal-related views all lead to the same MealPlan tip.
    if (v == mBinding.lnrMetabolicMealplan || v == mBinding.lnrMetabolicMeal || v == mBinding.lnrCalories || v == mBinding.rowBasicMetabolicRateMeal) {

      String strDescription = null, title = null;
      // Scans the cached tips for a Header matching while ignoring case, so "MEALPLAN" also
      // matches. When several rows match, the last one wins; when none matches, title and
      // description stay null and are passed on as null.
      ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
      for (Model_GetHealthTips modelTips : mList) {
        if (modelTips.Header.equalsIgnoreCase("MealPlan")) {
          strDescription = modelTips.Description;
          title = modelTips.Title;
        }

      }
      GoToHealthTips(title, strDescription, "MealPlan");

    } else if (v == mBinding.rowCarbohydratesSources) {

      String strDescription = null, title = null;
      ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
      for (Model_GetHealthTips modelTips : mList) {
        if (modelTips.Header.equalsIgnoreCase("Carbohydrates")) {
          strDescription = modelTips.Description;
          title = modelTips.Title;
        }

      }
      GoToHealthTips(title, strDescription, "Carbohydrates");
    } else if (v == mBinding.rowProteinsSources) {

      String strDescription = null, title = null;
      ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
      for (Model_GetHealthTips modelTips : mList) {
        if (modelTips.Header.equalsIgnoreCase("Protein")) {
          strDescription = modelTips.Description;
          title = modelTips.Title;
        }

      }
      GoToHealthTips(title, strDescription, "Protein");
    } else if (v == mBinding.rowFatDaySources) {
      String strDescription = null, title = null;
      ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
      for (Model_GetHealthTips modelTips : mList) {
        if (modelTips.Header.equalsIgnoreCase("Fat")) {
          strDescription = modelTips.Description;
          title = modelTips.Title;
        }

      }
      GoToHealthTips(title, strDescription, "Fat");
    } else if (v == mBinding.healthCalcyImgInfo) {
      // The info icon opens the tips screen with the calculator's screen name as title and empty
      // header and description.
      mIsResult = false;
      Intent intent_calc = new Intent(getActivity(), ViewHealthTips.class);
      intent_calc.putExtra("title",
              getResources().getString(R.string.screenname_healthcalculator));
      intent_calc.putExtra("pos", "");
      intent_calc.putExtra("INTENT_HEADER", "");
      intent_calc.putExtra("Description", "");
      CM.startActivity(intent_calc, getActivity());
    } else if (v == mBinding.healthCalcyDeleteImageview) {
      ShowDeleteDialog(mActivity);
    } else if (v == mImgAdd) {
      // New entries are prefilled with today's date in the same dd/MM/yyyy form the date field
      // uses.
      Intent intentbd = new Intent(getActivity(), ViewAddBodyDimensions.class);
      intentbd.putExtra(
              "date",
              CM.getCurrentDate("dd/MM/yyyy"));
      CM.startActivity(intentbd, getActivity());

    } else if (v == mBinding.rowSetgoal) {
      // Set-goal receives the rendered record as JSON plus the trimmed text of the date field as
      // the selected date.
      Intent intentSetgoal = new Intent(getActivity(), ViewSetGoal.class);
      String json = new Gson().toJson(mModelHealthCalcy, Model_HealthCalculatorValue.class);
      intentSetgoal.putExtra("ModelHealthCalcy", json);
      intentSetgoal.putExtra("selecteddate", mBinding.helthCalcyEdtDate.getText().toString().trim());
      CM.startActivity(intentSetgoal, getActivity());
    }
  }

  /**
   * Clearing mIsResult makes the return from the tips screen re-read the date already shown
   * instead of jumping back to the newest record.
   */
  private void GoToHealthTips(String title, String strDescription, String header) {
    mIsResult = false;
    Intent intent = new Intent(mActivity, ViewHealthTips.class);
    intent.putExtra("title", title);
    intent.putExtra("pos", "");
    intent.putExtra("INTENT_HEADER", header);
    intent.putExtra("Description", strDescription);
    CM.startActivity(intent, mActivity);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the date search started from the date field is handled; other request codes and
    // cancelled results fall through untouched.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      volley = null;
      // When the fragment resumes after this result, onResume takes its date branch, so the chosen
      // date is not replaced by the newest record from a full refresh.
      mIsResult = false;
      String strDate = data.getExtras().getString("value");
      mBinding.helthCalcyEdtDate.setText(strDate);

      // Get on HealthCalcy Value
      Model_HealthCalculatorValue mModelInfo = Tbl_HealthCalculator.SelectAllDataToModelByDate(CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", mBinding.helthCalcyEdtDate.getText().toString().trim()));
      // No cached row for that date, so the server is asked for that date alone, with the progress
      // popup shown and dismissed.
      if (mModelInfo == null) {
        webcallByDateGetBodyDimension(true, true);
      } else {
        DataDisplay(mModelInfo);
      }

    }
  }

  // Refresh the data from the web service or from the DB, depending on
  // whether this screen is returning from another one
  @Override
  public void onResume() {
    super.onResume();

    // The flag is still true on first display and after returning from screens that do not clear
    // it, such as add or edit body dimensions, so those returns pull everything fresh from the
    // server.
    if (mIsResult) {
      if (CM.isInternetAvailable(mActivity)) {
        webcallGetBodyDimension(true,true);
      } else {
        // Offline fallback: the newest cached row is shown. When the table is empty, the screen is
        // left exactly as it was.
        Model_HealthCalculatorValue modelValue = Tbl_HealthCalculator.SelectAllDataToModel();

        if (modelValue != null) {
          DataDisplay(modelValue);
        }
      }
    } else {
      // Reset first, so the next resume does a full refresh unless something clears the flag
      // again.
      mIsResult = true;
      // Get on HealthCalcy Value
      Model_HealthCalculatorValue mModelInfo = Tbl_HealthCalculator.SelectAllDataToModelByDate(CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", mBinding.helthCalcyEdtDate.getText().toString().trim()));
      if (mModelInfo == null) {
        webcallByDateGetBodyDimension(true, true);
      } else {
        DataDisplay(mModelInfo);
      }
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    // Analytics activity start and stop reporting follows this fragment's start and stop rather
    // than the activity's.
    GoogleAnalytics.getInstance(mActivity).reportActivityStart(mActivity);
  }

  @Override
  public void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(mActivity).reportActivityStop(mActivity);
  }


  /* GetBodyDimension WebService-Start */
  public void webcallGetBodyDimension(boolean isShowPopup, boolean isDismissPopup) {
    // Fetches every stored calculator record for the customer; the response is handled by
    // getResponseForGetBodyDimensionInfo.
    try {
      if (volley == null) {
        volley = new VolleyIntialization(mActivity);
      }
      volley.setShowAndDismissPopup(isShowPopup, isDismissPopup);
      // The customer code comes from shared preferences and defaults to an empty string when none
      // is saved.
      String strCustomerCode = (String) CM
              .getSp(mActivity, "CustomerCode", "");

      WebService.GetBodyDimensionInfo(volley, strCustomerCode,
              new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                  // Responses that arrive while the activity is finishing are logged nowhere and
                  // dropped, so views of a closing screen are not touched.
                  if (!mActivity.isFinishing()) {
                    KcsLog.i("WebCalls", response);
                    getResponseForGetBodyDimensionInfo(response);
                  }
                }

                @Override
                public void onVollyError(String error) {
                  KcsLog.i("WebCalls", error);
                  // Network errors only show a popup; the displayed data stays as it was.
                  CM.showPopupCommonValidation(mActivity, error, false);
                }

        });
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
  }

  /**
   * A "Fail" status hides the content and the graph icon and shows the no-record panel. Any other
   * status is parsed, and non-empty server lists replace the cached tables wholesale. An empty or
   * missing list leaves the old cache in place, and the newest cached row is then rendered.
   */
  private void getResponseForGetBodyDimensionInfo(String response) {
    if (CM.getValueFromJson("Status", response)
            .equalsIgnoreCase("Fail")) {
      mBinding.healthCalcyScrollView.setVisibility(View.GONE);
      mBinding.lnrMain .setVisibility(View.GONE);
      // The graph icon is looked up in the activity again before it is hidden.
      mIvCalcyGraph = (ImageView) getActivity().findViewById(R.id.icon_calculator_graph);
      mIvCalcyGraph.setVisibility(View.INVISIBLE);
      mBinding.lnrNorecordfoundCalcy.setVisibility(View.VISIBLE);
    } else {
      try {
        Model_Main model_main = CM
                .JsonParse(new Model_Main(), response);
        ArrayList<Model_HealthCalculatorDate> mListCalculatorDate = model_main.mListCalculatorDate;
        ArrayList<Model_HealthCalculatorValue> mListGetTestInformationByTestDate = model_main.mListGetTestInformationByTestDate;

        mIvCalcyGraph.setVisibility(View.VISIBLE);
        mBinding.healthCalcyScrollView.setVisibility(View.VISIBLE);
        mBinding.lnrMain.setVisibility(View.VISIBLE);
        mBinding.lnrNorecordfoundCalcy.setVisibility(View.GONE);

        // deleteAll before Insert makes the date table a full mirror of the server list rather
        // than a merge.
        if (mListCalculatorDate != null && mListCalculatorDate.size() > 0) {
          Tbl_HealthCalculatorDate.deleteAll();
          Tbl_HealthCalculatorDate.Insert(mListCalculatorDate);
        }

        if (mListGetTestInformationByTestDate != null && mListGetTestInformationByTestDate.size() > 0) {
          Tbl_HealthCalculator.deleteAll();
          Tbl_HealthCalculator.Insert(mListGetTestInformationByTestDate);
        }
        Model_HealthCalculatorValue modelValue
                = Tbl_HealthCalculator.SelectAllDataToModel();
        // With nothing cached, the no-record panel is shown, but the content panels were already
        // made visible just above and stay visible.
        if (modelValue != null) {
          DataDisplay(modelValue);
        } else {
          mBinding.lnrNorecordfoundCalcy.setVisibility(View.VISIBLE);
        }
      } catch (IOException | XmlPullParserException e) {
        // Parse failures surface their exception message in a popup, and nothing is rendered.
        CM.showPopupCommonValidation(mActivity,
                e.getMessage(), false);
      }
    }
  }

  /**
   * Also records the row and its Id for the edit, set-goal and delete actions. Several fields
   * arrive as "value|label": for "24.5|High", the value view gets 24.5 and the label view gets
   * "(High)". With no pipe, the label is hidden, and the value view is hidden when the text is
   * empty. Missing fields clear the text.
   */
  private void DataDisplay(Model_HealthCalculatorValue modelValue) {
    mPatientId = modelValue.Id;
    mModelHealthCalcy = modelValue;
    // The field is overwritten with the record's own date, converted back to dd/MM/yyyy, so later
    // by-date lookups use the date of what is on screen.
    mBinding.helthCalcyEdtDate.setText(
            CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy", modelValue.date));

    // BodyMassIndex--Start
    if (!TextUtils.isEmpty(modelValue.bodyMassIndex)
            && !modelValue.bodyMassIndex.equals("")) {
      // split takes a regular expression, so the pipe must be escaped; an unescaped "|" would
      // split between every character.
      String[] bodyMassIndexList = modelValue.bodyMassIndex.split("\\|");
      String bodyMassIndexList1 = bodyMassIndexList[0];
      // Only the first two pieces are used; anything after a second pipe is ignored.
      if (bodyMassIndexList.length > 1) {
        String bodyMassIndexList2 = bodyMassIndexList[1];
        mBinding.rowBodyMassIndexValueStr.setText("(" + bodyMassIndexList2 + ")");
        mBinding.rowBodyMassIndexValue.setText(bodyMassIndexList1);
        mBinding.rowBodyMassIndexValueStr.setVisibility(View.VISIBLE);
        mBinding.rowBodyMassIndexValue.setVisibility(View.VISIBLE);
      } else {
        mBinding.rowBodyMassIndexValueStr.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bodyMassIndexList1)) {
          mBinding.rowBodyMassIndexValue.setVisibility(View.GONE);
        } else {
          mBinding.rowBodyMassIndexValue.setText(bodyMassIndexList1);
        }

      }
    } else {
      mBinding.rowBodyMassIndexValueStr.setText("");
      mBinding.rowBodyMassIndexValue.setText("");
      mBinding.rowBodyMassIndexValueStr.setVisibility(View.GONE);
    }
// BodyMassIndex--End

    // Basic metabolic rate-Start
    mBinding.rowBasicMetabolicRateMeal.setPaintFlags(mBinding.rowBasicMetabolicRateMeal.getPaintFlags()
            | Paint.UNDERLINE_TEXT_FLAG);
    // The label above is underlined by OR-ing the flag into its existing paint flags, which keeps
    // any flags already set. The value itself is plain text and is cleared when missing.
    if (!TextUtils.isEmpty(modelValue.basicMetabolicRate)
            && !modelValue.basicMetabolicRate.equals("")) {
      mBinding.rowBasicMetabolicRateValue.setText(modelValue.basicMetabolicRate);
    } else {
      mBinding.rowBasicMetabolicRateValue.setText("");
    }
// Basic metabolic rate-End

    // IdealBodyWeigth-Start
    if (!TextUtils.isEmpty(modelValue.idealBodyWeigth)
            && !modelValue.idealBodyWeigth.equals("")) {
      // Same "value|label" handling as the body mass index row, for ideal body weight.
      String[] idealBodyWeigth = modelValue.idealBodyWeigth.split("\\|");
      String idealBodyWeigthVal1 = idealBodyWeigth[0];
      if (idealBodyWeigth.length > 1) {
        String idealBodyWeigthVal2 = idealBodyWeigth[1];
        mBinding.rowIdealBodyValueStr.setText("(" + idealBodyWeigthVal2 + ")");
        mBinding.rowIdealBodyValue.setText(idealBodyWeigthVal1);
        mBinding.rowIdealBodyValueStr.setVisibility(View.VISIBLE);
        mBinding.rowIdealBodyValue.setVisibility(View.VISIBLE);
      } else {
        mBinding.rowIdealBodyValueStr.setVisibility(View.GONE);
        if (TextUtils.isEmpty(idealBodyWeigthVal1)) {
          mBinding.rowIdealBodyValue.setVisibility(View.GONE);
        } else {
          mBinding.rowIdealBodyValue.setText(idealBodyWeigthVal1);
        }

      }
    } else {
      mBinding.rowIdealBodyValueStr.setText("");
      mBinding.rowIdealBodyValue.setText("");
      mBinding.rowIdealBodyValueStr.setVisibility(View.GONE);
    }
// IdealBodyWeigth--End

    // waisttoHeightRatio-Start
    if (!TextUtils.isEmpty(modelValue.waisttoHeightRatio)
            && !modelValue.waisttoHeightRatio.equals("")) {
      // Same "value|label" handling, for the waist-to-height ratio row.
      String[] waisttoHeightRatio = modelValue.waisttoHeightRatio.split("\\|");
      String waisttoHeightRatioVal1 = waisttoHeightRatio[0];

      if (waisttoHeightRatio.length > 1) {
        String waisttoHeightRatioVal2 = waisttoHeightRatio[1];
        mBinding.rowWaistHeightRatioValueStr.setText("(" + waisttoHeightRatioVal2 + ")");
        mBinding.rowWaistHeightRatioValue.setText(waisttoHeightRatioVal1);
        mBinding.rowWaistHeightRatioValueStr.setVisibility(View.VISIBLE);
        mBinding.rowWaistHeightRatioValue.setVisibility(View.VISIBLE);
      } else {
        mBinding.rowWaistHeightRatioValueStr.setVisibility(View.GONE);
        if (TextUtils.isEmpty(waisttoHeightRatioVal1)) {
          mBinding.rowWaistHeightRatioValue.setVisibility(View.GONE);
        } else {
          mBinding.rowWaistHeightRatioValue.setText(waisttoHeightRatioVal1);
        }

      }
    } else {
      mBinding.rowWaistHeightRatioValueStr.setText("");
      mBinding.rowWaistHeightRatioValue.setText("");
      mBinding.rowWaistHeightRatioValueStr.setVisibility(View.GONE);
    }
// waisttoHeightRatio-End

    // BodyShape-Start
    if (!TextUtils.isEmpty(modelValue.bodyShape)
            && !modelValue.bodyShape.equals("")) {
      // Body shape is shown as plain text, with no pipe splitting.
      mBinding.rowBodyShapValue.setText(modelValue.bodyShape);
    } else {
      mBinding.rowBodyShapValue.setText("");
    }
// BodyShape-End

    // BodyAdiposityIndex-Start
    if (!TextUtils.isEmpty(modelValue.bodyAdiposityIndex)
            && !modelValue.bodyAdiposityIndex.equals("")) {
      // The body adiposity index uses the "value|label" form and fills the body fat row.
      String[] bodyAdiposityIndex = modelValue.bodyAdiposityIndex.split("\\|");

      String bodyAdiposityIndex1 = bodyAdiposityIndex[0];
      if (bodyAdiposityIndex.length > 1) {
        String bodyAdiposityIndexVal2 = bodyAdiposityIndex[1];
        mBinding.rowBodyFatValueStr.setText("(" + bodyAdiposityIndexVal2 + ")");
        mBinding.rowBodyFatValue.setText(bodyAdiposityIndex1);
        mBinding.rowBodyFatValueStr.setVisibility(View.VISIBLE);
        mBinding.rowBodyFatValue.setVisibility(View.VISIBLE);
      } else {
        mBinding.rowBodyFatValueStr.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bodyAdiposityIndex1)) {
          mBinding.rowBodyFatValue.setVisibility(View.GONE);
        } else {
          mBinding.rowBodyFatValue.setText(bodyAdiposityIndex1);
        }

      }
    } else {
      mBinding.rowBodyFatValueStr.setText("");
      mBinding.rowBodyFatValue.setText("");
      mBinding.rowBodyFatValueStr.setVisibility(View.GONE);
    }
// BodyAdiposityIndex-End

    // leanMass-Start
    if (!TextUtils.isEmpty(modelValue.leanMass)
            && !modelValue.leanMass.equals("")) {
      // Lean mass is shown as plain text.
      mBinding.rowYourLeanMassValue.setText(modelValue.leanMass);
    } else {
      mBinding.rowYourLeanMassValue.setText("");
    }
// leanMass-End

    // Calories-Start
    mBinding.rowCaloriesMeal.setPaintFlags(mBinding.rowCaloriesMeal.getPaintFlags()
            | Paint.UNDERLINE_TEXT_FLAG);

    // Unlike the plain rows, calories are hidden rather than cleared when missing, and made
    // visible again when present.
    if (!TextUtils.isEmpty(modelValue.calorie)
            && !modelValue.calorie.equals("")) {
      mBinding.rowCaloriesValue.setText(modelValue.calorie);
      mBinding.rowCaloriesValue.setVisibility(View.VISIBLE);
    } else {
      mBinding.rowCaloriesValue.setVisibility(View.GONE);
    }
// Calories-End

    // Carbohydrates sources-Start
    mBinding.rowCarbohydratesSources
            .setPaintFlags(mBinding.rowCarbohydratesSources.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
    // Carbohydrate, protein and fat values follow the same show-or-hide rule as calories, under
    // underlined labels that open their tips.
    if (!TextUtils.isEmpty(modelValue.carbohydrate)
            && !modelValue.carbohydrate.equals("")) {
      mBinding.rowCarbohydratesValue.setText(modelValue.carbohydrate);
      mBinding.rowCarbohydratesValue.setVisibility(View.VISIBLE);
    } else {
      mBinding.rowCarbohydratesValue.setVisibility(View.GONE);

    }
// Carbohydrates sources-End

    // Proteins sources-Start
    mBinding.rowProteinsSources.setPaintFlags(mBinding.rowProteinsSources.getPaintFlags()
            | Paint.UNDERLINE_TEXT_FLAG);
    // The model field is spelled protien, and that spelling is what supplies this row.
    if (!TextUtils.isEmpty(modelValue.protien)
            && !modelValue.protien.equals("")) {
      mBinding.rowProteinsValue.setText(modelValue.protien);
      mBinding.rowProteinsValue.setVisibility(View.VISIBLE);
    } else {
      mBinding.rowProteinsValue.setVisibility(View.GONE);

    }
// Proteins sources-End

    // Fat Day sources-Start
    mBinding.rowFatDaySources.setPaintFlags(mBinding.rowFatDaySources.getPaintFlags()
            | Paint.UNDERLINE_TEXT_FLAG);
    // The fat intake value fills the fat-per-day row.
    if (!TextUtils.isEmpty(modelValue.fatIntake)
            && !modelValue.fatIntake.equals("")) {
      mBinding.rowFatDayValue.setText(modelValue.fatIntake);
      mBinding.rowFatDayValue.setVisibility(View.VISIBLE);
    } else {
      mBinding.rowFatDayValue.setVisibility(View.GONE);

    }
// Fat Day sources-End

    // Maximum-Start
    if (!TextUtils.isEmpty(modelValue.maxHeartRate)
            && !modelValue.maxHeartRate.equals("")) {
      // Maximum heart rate, target heart rate and total body water are plain text rows that are
      // cleared when missing.
      mBinding.rowMaximumValue.setText(modelValue.maxHeartRate);
    } else {
      mBinding.rowMaximumValue.setText("");
    }
// Maximum-End

    // Target Heart-Start
    if (!TextUtils.isEmpty(modelValue.targetHeartRate)
            && !modelValue.targetHeartRate.equals("")) {
      mBinding.rowTargetHeartValue.setText(modelValue.targetHeartRate);
    } else {
      mBinding.rowTargetHeartValue.setText("");
    }
// Target Heart-End

    // Your Total Body Water: (TBW) -Start
    if (!TextUtils.isEmpty(modelValue.totalBodyWater)
            && !modelValue.totalBodyWater.equals("")) {
      mBinding.rowTbwValue.setText(modelValue.totalBodyWater);
    } else {
      mBinding.rowTbwValue.setText("");
    }
// Your Total Body Water: (TBW) -End

  }


  /* GetBodyDimensionInfo WebService-End */
  /* GetBodyDimensionInfoByDate WebService-Start */
  public void webcallByDateGetBodyDimension(boolean isShowPopup, boolean isDismissPopup) {
    // Asks the server for the record of the date shown in the field only, converted to the stored
    // date format before sending.
    try {
      if (volley == null) {
        volley = new VolleyIntialization(mActivity);
      }
      volley.setShowAndDismissPopup(isShowPopup, isDismissPopup);
      String selectedDate = mBinding.helthCalcyEdtDate.getText().toString().trim();
      selectedDate = CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", selectedDate);
      String strCustomerCode = (String) CM
              .getSp(mActivity, "CustomerCode", "");
      WebService.GetBodyDimensionInfoByDate(volley, strCustomerCode,
              selectedDate, new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                  // As with the full fetch, responses arriving while the activity is finishing are
                  // dropped.
                  if (!mActivity.isFinishing()) {
                    KcsLog.i("WebCalls", response);
                    getResponseForGetBodyDimensionByDateInfo(response);
                  }
                }

                @Override
                public void onVollyError(String error) {
                  KcsLog.i("WebCalls", error);
                  CM.showPopupCommonValidation(mActivity, error, false);
                }

        });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * On success, the rows are inserted without first clearing the table, so records for other dates
   * stay cached. The selected date is then read back from the table rather than rendered straight
   * from the response.
   */
  private void getResponseForGetBodyDimensionByDateInfo(String response) {
    // A "Fail" status means no record exists for the selected date, so the no-record panel is shown.
    if (CM.getValueFromJson("Status", response)
            .equalsIgnoreCase("Fail")) {
      mBinding.healthCalcyScrollView.setVisibility(View.GONE);
      mBinding.lnrMain.setVisibility(View.GONE);
      mBinding.lnrNorecordfoundCalcy.setVisibility(View.VISIBLE);
    } else {
      try {
        Model_Main model_main = CM
                .JsonParse(new Model_Main(), response);
        ArrayList<Model_HealthCalculatorValue> mListGetTestInformationByTestDate = model_main.mListGetTestInformationByTestDate;
        if (mListGetTestInformationByTestDate != null && mListGetTestInformationByTestDate.size() > 0) {
          // Insert only, with no deleteAll, unlike the full fetch, which replaces the table.
          Tbl_HealthCalculator.Insert(mListGetTestInformationByTestDate);
        }

        // Shows the cached row for the selected date.
        Model_HealthCalculatorValue modelValue
                = Tbl_HealthCalculator.SelectAllDataToModelByDate(CM.converDateFormate("dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", mBinding.helthCalcyEdtDate.getText().toString().trim()));
        // When the table still has no row for the date, the panels keep whatever visibility they
        // had before.
        if (modelValue != null) {
          mBinding.healthCalcyScrollView.setVisibility(View.VISIBLE);
          mBinding.lnrMain.setVisibility(View.VISIBLE);
          mBinding.lnrNorecordfoundCalcy.setVisibility(View.GONE);
          DataDisplay(modelValue);
        }

      } catch (IOException | XmlPullParserException e) {
        CM.showPopupCommonValidation(
                mActivity, e.getMessage(), false);
      }
    }
  }


  /* GetBodyDimensionInfoByDate WebService-End */
  /* AddBodyDimension Delete WebService-Start */
  public void webcallDelete(final Dialog dialog, final String id) {
    // A new VolleyIntialization is always built here. The popup flags are show true and dismiss
    // false. The refresh that runs after any response passes show false and dismiss true.
    try {
      volley = null;
      if (volley == null) {
        volley = new VolleyIntialization(mActivity);
      }
      volley.setShowAndDismissPopup(true, false);
      WebService.DeleteBodyDimension(volley, id, new OnVolleyHandler() {

        @Override
        public void onVollySuccess(String response) {
          if (!mActivity.isFinishing()) {
            KcsLog.i("WebCalls", response);
            // The id captured when the call was made is used, not whatever mPatientId holds when
            // the response arrives.
            getResponseForDeleteInfo(response, id);
          }
        }

        @Override
        public void onVollyError(String error) {
          KcsLog.i("WebCalls", error);
          // On a network error, the dialog passed in is dismissed before the popup appears, and no
          // refresh follows.
          dialog.dismiss();
          CM.showPopupCommonValidation(mActivity, error, false);
        }

      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Both outcomes end with a full refresh from the server. A "Fail" status first shows the
   * server's ErrorText. Success first removes the row locally by id, so the cache is already free
   * of it even before the refresh replaces the tables.
   */
  private void getResponseForDeleteInfo(String response, String id) {
    if (CM.getValueFromJson("Status", response)
            .equalsIgnoreCase("Fail")) {
      CM.showPopupCommonValidation(mActivity,
              CM.getValueFromJson("ErrorText", response), false);
      webcallGetBodyDimension(false, true);
    } else {

      Tbl_HealthCalculator.deleteCalculator(id);
      webcallGetBodyDimension(false, true);
    }

  }

  /**
   * Builds a yes/no confirmation on the shared dialog_sharereport layout and returns it. It
   * returns null without showing anything when the activity is finishing. The dialog cannot be
   * cancelled by back or an outside touch, so only the two buttons close it.
   */
  public Dialog ShowDeleteDialog(final Activity activity) {
    Dialog dialog = null;
    if (!activity.isFinishing()) {
      dialog = new Dialog(activity);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.dialog_sharereport);
      dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
              LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setGravity(Gravity.CENTER);
      // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
      // shows.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);

      // The final copy lets the anonymous listeners below reach the dialog.
      final Dialog dialog1 = dialog;

      RelativeLayout layout = (RelativeLayout) dialog
              .findViewById(R.id.RelativeLayout1);
      KcsTextView txtTitle = (KcsTextView) dialog
              .findViewById(R.id.dialog_title);
      txtTitle.setText(activity.getResources().getString(R.string.app_name));
      KcsTextView txtHeader = (KcsTextView) dialog
              .findViewById(R.id.dialog_commonmsg_txtHeader);

      txtHeader.setText("Do you really want to delete?");
      txtHeader.setTextSize(15);

      KcsTextView txtOk = (KcsTextView) dialog
              .findViewById(R.id.dialog_commonmsg_txtOkBtn);
      txtOk.setText(activity.getResources().getString(R.string.common_yes));
      TextView txtCancel = (TextView) dialog
              .findViewById(R.id.dialog_commonmsg_txtCancelBtn);
      txtCancel.setText(activity.getResources().getString(R.string.common_no));

      // The shared layout includes an email field that a delete confirmation has no use for, so it
      // is hidden.
      KcsEditText edt = (KcsEditText) dialog
              .findViewById(R.id.dialog_forgot_edtEmail);
      edt.setVisibility(View.GONE);

      txtOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // The dialog closes before the connectivity check. The delete then targets mPatientId,
          // the Id of the record currently rendered; offline, only a message is shown.
          dialog1.dismiss();
          if (CM.isInternetAvailable(activity)) {
            webcallDelete(dialog1, mPatientId);
          } else {
            CM.showPopupCommonValidation(activity,
                    activity.getResources().getString(
                            R.string.msg_internet_unavailable_msg), false);
          }
        }
      });

      txtCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog1.dismiss();
        }
      });

      // Shown only on this non-finishing path, so callers receive either a showing dialog or null.
      dialog.show();
    }
    return dialog;
  }

  /* AddBodyDimension Delete WebService-End */

}
