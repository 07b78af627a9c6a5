/*
 * Screen for entering medication, medical condition and allergy details plus an about-me text, all
 * sent in one web call. init binds the views, sets the three status radio groups and wires touch
 * handlers that open ViewAddHealthDetailSearch with request codes 1 to 6. onActivityResult writes
 * each picked value back into the field that matches its code. The submit reads every field and
 * the three status strings. If the response is not a failure, it replaces the local allergy,
 * condition and medication tables with the server lists, reapplies the alarm flags saved
 * beforehand, and closes the screen.
 */
package com.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_Allergy;
import com.health.database.Tbl_MedicalCondition;
import com.health.database.Tbl_Medication;
import com.health.database.Tbl_PersonalProfile;
import com.health.model.Model_GetDignosisInfoByPatient;
import com.health.model.Model_GetMedicalCondidtion;
import com.health.model.Model_GetPatientAllergyInfo;
import com.health.model.Model_GetPersonlProfile;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsButton;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewAddHealthDetailsBase extends Activity implements View.OnClickListener 
{
	/**
	 * Assigned in init and used as the context for the web call, its callbacks and the popups; it
	 * is null until onCreate has run init.
	 */
	Activity thisActivity;
	private KcsButton btnSubmit;
	
	/**
	 * Touch targets around the fields: the picker rows open the search screen, and the brand name
	 * and dosage rows only show the keyboard.
	 */
	private LinearLayout lnrgeneric,lnrbrandname,lnrdosage,lnrdosageform,lnrfrequency,lnrselectfrommenu,lnrallergy,lnrseverity;
	private KcsEditText edtGeneric,edtBrandName,edtDose,edtSelectDosage,edtFrequency,edtTypeToSelectFromMenu,edtAllergy,edtSeverity,edtAboutMe;

	private RadioButton rbtMedOn,rbtMedPast,rbtCondOn,rbtCondPast,rbtAllerOn, rbtAllerPast;
	private RadioGroup	radioMedGroup,radioCondGroup,radioAlleGroup;
	/**
	 * Each status starts as "Ongoing", which matches the buttons init checks. The radio listeners
	 * overwrite these strings, and the submit sends them unchanged.
	 */
	String strMedStatus = "Ongoing";
	String strCondStatus = "Ongoing";
	String strAllergyStatus = "Ongoing";
	
	/**
	 * The layout must be set before init, because init looks up every view by id from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_addhealthdetails);
		init();
	}

	private void init() 
	{
		
		thisActivity = this;
		btnSubmit=(KcsButton)findViewById(R.id.addhealthdetail_btnSubmit);
		edtTypeToSelectFromMenu=(KcsEditText)findViewById(R.id.addhealthdetail_edttypeselectfrommenu);
		edtGeneric=(KcsEditText)findViewById(R.id.addhealthdetail_edtgeneric);
		edtSelectDosage=(KcsEditText)findViewById(R.id.addhealthdetail_edtdosageform);
		edtFrequency=(KcsEditText)findViewById(R.id.addhealthdetail_edtfrequency);
		edtAllergy=(KcsEditText)findViewById(R.id.addhealthdetail_edtselectallergy);
		edtSeverity=(KcsEditText)findViewById(R.id.addhealthdetail_edtseverity);
		
		lnrgeneric=(LinearLayout)findViewById(R.id.addhealthdetail_lnrgeneric);
		lnrbrandname=(LinearLayout)findViewById(R.id.addhealthdetail_lnrbrandname);
		lnrdosage=(LinearLayout)findViewById(R.id.addhealthdetail_lnrdosage);
		lnrdosageform=(LinearLayout)findViewById(R.id.addhealthdetail_lnrdosageform);
		lnrfrequency=(LinearLayout)findViewById(R.id.addhealthdetail_lnrfrequency);
		lnrselectfrommenu=(LinearLayout)findViewById(R.id.addhealthdetail_lnrselectfrommenu);
		lnrallergy=(LinearLayout)findViewById(R.id.addhealthdetail_lnrallergy);
		lnrseverity=(LinearLayout)findViewById(R.id.addhealthdetail_lnrseverity);
		
		edtBrandName=(KcsEditText)findViewById(R.id.addhealthdetail_edtbrandname);
		edtDose=(KcsEditText)findViewById(R.id.addhealthdetail_edtdosage);
		edtAboutMe=(KcsEditText)findViewById(R.id.addhealthdetail_edtAboutMe);
		
		btnSubmit.setOnClickListener(this);
		
		radioMedGroup = (RadioGroup) findViewById(R.id.radioOptMedication);
		radioCondGroup = (RadioGroup) findViewById(R.id.radioOptCondition);
		radioAlleGroup = (RadioGroup) findViewById(R.id.radioOptAllergy);
		
		rbtMedOn=(RadioButton)findViewById(R.id.med_radioOngoing);
		rbtMedPast=(RadioButton)findViewById(R.id.med_radioPast);
		rbtCondOn=(RadioButton)findViewById(R.id.cond_radioOngoing);
		rbtCondPast=(RadioButton)findViewById(R.id.cond_radioOnpast);
		rbtAllerOn=(RadioButton)findViewById(R.id.allergy_radioOngoing);
		rbtAllerPast=(RadioButton)findViewById(R.id.allergy_radioOnpast);
		
		KcsDrawables.setPurpleFill(btnSubmit, this);
		
		// Runs after every view lookup above, since it attaches listeners to those views.
		setSearchData();
		
		Tracker tracker = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
		tracker.setScreenName("H-Plus_ADD_HEALTH");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// Only the first profile row fills the about-me field; a null or empty list leaves the
		// field as the layout defines it.
		ArrayList<Model_GetPersonlProfile> mList = Tbl_PersonalProfile.SelectAll();
		
		if(mList!=null && mList.size()>0)
		{
			edtAboutMe.setText(mList.get(0).aboutMe);
		}
		
		// These checks run before the change listeners are attached, so no listener fires here.
		// The status fields keep their "Ongoing" defaults, which match these buttons.
		radioMedGroup.check(rbtMedOn.getId());
		radioCondGroup.check(rbtCondOn.getId());
		radioAlleGroup.check(rbtAllerOn.getId());
		
		radioMedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				// An id that is not one of this group's two buttons leaves the status unchanged.
				switch(checkedId)
				{
				case R.id.med_radioOngoing: 
					strMedStatus = "Ongoing"; break;
					
				case R.id.med_radioPast: 
					strMedStatus = "Past"; break;
					
				default: 
					break;
				}
			}
		});
		
		radioCondGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
				case R.id.cond_radioOngoing: 
					strCondStatus = "Ongoing"; break;
					
				case R.id.cond_radioOnpast: 
					strCondStatus = "Past"; break;
					
				default: 
					break;
				}
			}
		});
		
		radioAlleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				switch(checkedId)
				{
				case R.id.allergy_radioOngoing: 
					strAllergyStatus = "Ongoing"; break;
					
				case R.id.allergy_radioOnpast: 
					strAllergyStatus = "Past"; break;
					
				default: 
					break;
				}
				
			}
		});
	}
	
	@Override
	protected void onStart() 
	{
		 super.onStart();
		 // Paired with reportActivityStop in onStop, so analytics sees when this screen starts and
		 // stops.
		 GoogleAnalytics.getInstance(this).reportActivityStart(this);
	 }
	
	 @Override
	 protected void onStop() 
	 {
	   super.onStop();
	   GoogleAnalytics.getInstance(this).reportActivityStop(this);
	 }
	 
	/**
	 * Each picker field is registered twice, once for its row and once for its edit text, with the
	 * same title and request code. Touching either one opens the same search screen. The codes are
	 * 1 generic, 2 medical condition, 3 dosage form, 4 frequency, 5 allergy and 6 severity, and
	 * onActivityResult relies on this numbering.
	 */
	private void setSearchData() 
	{
		lnrselectfrommenu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Action 1 is MotionEvent.ACTION_UP, so the picker opens when the finger lifts.
				// Returning true consumes every touch event, so the view's own touch handling,
				// such as focusing the edit text, does not run.
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					// The title extra gives the search screen its heading; request code 2 routes
					// the result into the medical condition field.
					intent.putExtra("title",getResources().getString(R.string.myhealth_medical_condition));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 2);
				}
				return true;
			}
		});

		edtTypeToSelectFromMenu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.myhealth_medical_condition));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 2);
				}
				return true;
			}
		});
		
		lnrfrequency.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectfrequency));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 4);
				}
				return true;
			}
		});

		edtFrequency.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectfrequency));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 4);
				}
				return true;
			}
		});
		
		lnrdosageform.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectdosageform));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 3);
				}
				return true;
			}
		});
		edtSelectDosage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectdosageform));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 3);
				}
				return true;
			}
		});

		lnrgeneric.setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectgenric));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 1);
				}
				return true;
			}
		});
		edtGeneric.setOnTouchListener(new View.OnTouchListener() {	
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectgenric));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 1);
				}
				return true;
			}
		});
		
		lnrallergy.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectallergy));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 5);
				}
				return true;
			}
		});

		edtAllergy.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectallergy));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 5);
				}
				return true;
			}
		});
		
		lnrseverity.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectseverity));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 6);
					
				}
				return true;
			}
		});

		edtSeverity.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					Intent intent=new Intent(ViewAddHealthDetailsBase.this,ViewAddHealthDetailSearch.class);
					intent.putExtra("title",getResources().getString(R.string.addhealthdetail_selectseverity));
					CM.startActivityTop(intent, ViewAddHealthDetailsBase.this, 6);
					
				}
				return true;
			}
		});
		
		// Brand name and dose are typed freely, so touching these rows shows the keyboard instead
		// of opening a picker.
		lnrbrandname.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					CM.ShowKeyBoard(ViewAddHealthDetailsBase.this);
				}
				return true;
			}
		});
		
		lnrdosage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (1 == event.getAction()) 
				{
					CM.ShowKeyBoard(ViewAddHealthDetailsBase.this);
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) 
	{
		// Only the submit button is registered with this listener, so other views never reach this
		// method.
		if(v==btnSubmit)
		{
			webcallAddHealthInfo();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are taken only with RESULT_OK, so a cancelled picker leaves its field unchanged.
		// The picked text is read from the "value" extra, and the request code selects the field.
		if(resultCode==RESULT_OK && requestCode==1)
		{
			String strValue=data.getExtras().getString("value");
			edtGeneric.setText(strValue);
		}
		else if(resultCode==RESULT_OK && requestCode==2)
		{
			String strValue=data.getExtras().getString("value");
			edtTypeToSelectFromMenu.setText(strValue);
		}
		else if(resultCode==RESULT_OK && requestCode==3)
		{
			String strValue=data.getExtras().getString("value");
			edtSelectDosage.setText(strValue);
		}
		else if(resultCode==RESULT_OK && requestCode==4)
		{
			String strValue=data.getExtras().getString("value");
			edtFrequency.setText(strValue);
		}
		else if(resultCode==RESULT_OK && requestCode==5)
		{
			String strValue=data.getExtras().getString("value");
			edtAllergy.setText(strValue);
		}
		else if(resultCode==RESULT_OK && requestCode==6)
		{
			String strValue=data.getExtras().getString("value");
			edtSeverity.setText(strValue);
		}
	}
	
	/**
	 * Sends the current text of every field, even empty ones, together with the customer code and
	 * the three status strings. A success response is handled only while the screen is not
	 * finishing. An error shows a popup. A JSONException raised while building the request is only
	 * printed, and nothing is shown to the user.
	 */
	private void webcallAddHealthInfo() 
	{
		try 
		{
			VolleyIntialization volley=new VolleyIntialization(thisActivity,true,true);
			
			// The customer code is read from shared preferences and falls back to an empty string
			// when it is not stored.
			String strCustomerCode=(String) CM.getSp(thisActivity, "CustomerCode", "");
			String MedicationName=edtGeneric.getText().toString();
			String BrandName=edtBrandName.getText().toString();
			String Dose=edtDose.getText().toString();
			
			String DoseForm=edtSelectDosage.getText().toString();
			String Frequency=edtFrequency.getText().toString();
			String MedicalCondition=edtTypeToSelectFromMenu.getText().toString();
			String AllergyType=edtAllergy.getText().toString();
			String Severity=edtSeverity.getText().toString();
			String AboutMe=edtAboutMe.getText().toString();
			
			WebService.SetAddHealthInfo(volley, strCustomerCode, MedicationName, BrandName, Dose, DoseForm, Frequency, MedicalCondition, AllergyType, Severity, AboutMe, strMedStatus, strCondStatus, strAllergyStatus, new OnVolleyHandler() 
			{
					@Override
					public void onVollySuccess(String response) 
					{
						// Skips the database writes and finish() when the screen is already
						// closing.
						if(!thisActivity.isFinishing())
						{
							KcsLog.i("WebCalls", response);
							getResponseForAddHealthInfo(response);
						}
					}

					@Override
					public void onVollyError(String error)
					{
						KcsLog.i("WebCalls", error);
						CM.showPopupCommonValidation(thisActivity, error, false);
					}
				});
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	private void getResponseForAddHealthInfo(String response	) 
	{
		
		// Any Status value other than "Fail", compared without regard to case, takes the success
		// path.
		String isFail=CM.getValueFromJson("Status", response);
		
		if(isFail.equalsIgnoreCase("Fail"))
		{
			CM.showPopupCommonValidation(thisActivity, CM.getValueFromJson("ErrorText", response), false);
		}
		else
		{
			try 
			{
				// The parsed response supplies the full lists of medications, conditions and
				// allergies that replace the local tables.
				Model_Main model_main = CM.JsonParse(new Model_Main(), response);
				ArrayList<Model_GetDignosisInfoByPatient> mListDignosis = model_main.mListDignosis;
				ArrayList<Model_GetMedicalCondidtion> mListMedicalCondition = model_main.mListMedicalCondition;
				ArrayList<Model_GetPatientAllergyInfo> mListAllergy = model_main.mListAllergy;
				
				ArrayList<Model_GetMedicalCondidtion> mListAlarmSet = new ArrayList<Model_GetMedicalCondidtion>();
				// The alarm flags must be read before the condition table is cleared below;
				// reading them afterwards would lose them.
				ArrayList<Model_GetMedicalCondidtion> mListAlarmValue = Tbl_MedicalCondition.SelectAlarmValue();
				
				// All three tables are emptied and then refilled from the response, so the local
				// data becomes exactly what the server returned.
				Tbl_Allergy.deleteAll();
				Tbl_MedicalCondition.deleteAll();
				Tbl_Medication.deleteAll();
				
				// The stored about-me is updated only when the field has text, so clearing the
				// field does not clear the stored value.
				if(!edtAboutMe.getText().toString().equals(""))
					Tbl_PersonalProfile.updateAboutMe(edtAboutMe.getText().toString());
				
				Tbl_Medication.Insert(mListDignosis);
				Tbl_Allergy.Insert(mListAllergy);
				Tbl_MedicalCondition.Insert(mListMedicalCondition);
				
				// Restore the alarm flags that were saved before the tables were cleared
				if(mListAlarmValue!=null && mListAlarmValue.size()>0)
				{
					// Each saved flag is written back by Id onto the rows that were just inserted.
					for(Model_GetMedicalCondidtion model:mListAlarmValue)
					{
						Tbl_MedicalCondition.UpdateIsSetAlarm(model.Id,model.IsAlarmSet);				
					}
				}
						
				// The screen closes only after every table write has succeeded; a parse error
				// keeps it open.
				finish();	
			} 
			catch (IOException e) 
			{
				// Parse errors are shown to the user as a popup instead of being thrown.
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			} 
			catch (XmlPullParserException e) 
			{
				CM.showPopupCommonValidation(thisActivity, e.getMessage(), false);
			}
		}
	}	
}
