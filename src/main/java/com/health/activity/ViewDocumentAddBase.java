/*
 * Runs a screen for adding a health document: the user fills in a name, a date, a description and
 * a category, attaches up to five files and accepts the terms before submitting. Attachments come
 * from the camera, the gallery or a file picker, but only after camera and storage permissions
 * pass. Each pick returns through onActivityResult, which adds a row to the flow layout. On
 * submit, the fields are checked in a fixed order, each attached file is sent to Amazon S3, and
 * the document details go to a web service whose reply is saved locally before the screen closes.
 * The camera and file flags and captureImagePath are set before a picker is launched and read when
 * its result returns.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.Util;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.database.Tbl_AboutHConnect;
import com.health.database.Tbl_Document;
import com.health.database.Tbl_DocumentCategory;
import com.health.databinding.ActAddDocumentBinding;
import com.health.interfaceimpl.OnDialogListener;
import com.health.callback.OnPermissionGrantChecking;
import com.health.model.Model_GetDocumentCategory;
import com.health.model.Model_GetDocumentDisplayList;
import com.health.model.Model_GetHealthTips;
import com.health.model.Model_Main;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.utils.ImageLoadingUtils;
import com.health.utils.KcsDrawables;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsFlowLayout;
import com.zalrinor.KcsImageView;
import com.zalrinor.KcsLinearLayout;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract base activity; it handles its own clicks, so onClick tells the source view apart by
 * comparing it with the bound views.
 */
public abstract class ViewDocumentAddBase extends Activity implements View.OnClickListener{

    /**
     * Set to this activity in init; the anonymous listeners below use it as their Context.
     */
    Activity mActivity;
    private ActAddDocumentBinding mBinding;
    Tracker tracker;
    /**
     * isOkayClicked is set by the date dialog's OK button and lets onDateSet apply a date only
     * once; isMaxDate adds an extra upper limit in datePickerDialog when it is true.
     */
    boolean isOkayClicked = false,isMaxDate=false;
    /**
     * Labels paired in order with the name field and the date field given to CM.Validation on
     * submit.
     */
    String mStrValidate[] = {"document name","document date"};

    //Capture Date
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Holds the date currently chosen; it starts at now in init, seeds the date dialog, and
     * updateLabel formats it into the date field.
     */
    Calendar c;
    /**
     * Static, so it outlives this activity; this class only ever sets it, to "yes", after a
     * document is saved.
     */
    public static String mFromDocumentAdd="";
    public String strDateDialog = null;

    /**
     * Record which kind of picker was launched: camera is (true, true), gallery is (false, true)
     * and file manager is (true, false); onActivityResult branches on these flags, not on the
     * request code.
     */
    private boolean isFromCamera,isFromFile;
    /**
     * Path of the most recent attachment; submit treats an empty value as no attachment, and it is
     * cleared when the last attachment row is removed.
     */
    private String captureImagePath="";
    private final int REQUEST_FROM_CAMERA =111;
    private final int REQUEST_FROM_GALLERY =222;
    private final int REQUEST_FROM_FILEMANAGER =333;

    /**
     * Set to the number of attachment rows when the upload list is built, and sent as the document
     * count.
     */
    int mImageCount = 0;
    /**
     * Filled with the local paths of the first five attachment rows, in row order, by
     * getImagesPathIntoCommaSapreted.
     */
    String mImagePathByte1 = null, mImagePathByte2 = null, mImagePathByte3 = null, mImagePathByte4 = null, mImagePathByte5 = null;

    //AWS
    private TransferUtility mAWSTransferUtility;

    //Permission
    private final int REQ_CODE_ASK_PERMISSION = 101;

    /**
     * Inflates the layout through data binding before init, because init reads views through
     * mBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_document);

        init();
    }

    private void init() {
        mActivity = this;
        // S3 transfer helper that UploadFileOnAWS uses to start each upload.
        mAWSTransferUtility = Util.getTransferUtility(this);
        UploadListener listener = new UploadListener();

        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        KcsDrawables.setPurpleFill(mBinding.submitButton,mActivity);
        //set Terms and Privacy policy on TextView.
        setTermsandPrivacyPolicy();

        // Categories stored locally are used at once; the server is asked for them only when the
        // local table is empty.
        ArrayList<Model_GetDocumentCategory> arrModelList = Tbl_DocumentCategory.SelectAllArray();
        if (arrModelList != null && arrModelList.size()>0) {
            SetSpinnerData();
        } else {
            webcallGetDocumentCategory();
        }

        mBinding.spDocumentCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The date field and its surrounding row both open the date picker.
        mBinding.edtDocumentDate.setOnClickListener(this);
        mBinding.lnrDate.setOnClickListener(this);
        mBinding.submitButton.setOnClickListener(this);
        mBinding.btnCaptureImages.setOnClickListener(this);
        mBinding.textUploadDocument.setOnClickListener(this);

        //Google Analytics
        tracker = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        // Records a screen view under the document-add screen name.
        tracker.setScreenName("H-Plus_" + CV.GA_DOCUMENT_ADD);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setTermsandPrivacyPolicy() {
        String strTerms = "Terms & Conditions.";

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "By submitting, I agree to ");
        spanTxt.append(strTerms);

        spanTxt.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                // Stays null if no row has the header "user_agreement"; if several match, the last
                // one wins.
                String strDescription = null;
                ArrayList<Model_GetHealthTips> mList = Tbl_AboutHConnect.SelectAll();
                if (mList != null && mList.size() > 0) {
                    for (Model_GetHealthTips modelTips : mList) {
                        if (modelTips.Header.equalsIgnoreCase("user_agreement")) {
                            strDescription = modelTips.Description;
                        }
                    }
                }

                Intent intent = new Intent(mActivity, ViewHealthTips.class);
                intent.putExtra("title", getResources().getString(R.string.about_usetagreement));
                intent.putExtra("pos", "");
                intent.putExtra("INTENT_HEADER", "user_agreement");
                intent.putExtra("Description", strDescription);
                CM.startActivity(intent, mActivity);
            }

        }, (spanTxt.length() - strTerms.length()), (spanTxt.length()), 0);

        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link text
        // does not respond.
        mBinding.textviewDocumentTerm.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.textviewDocumentTerm.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Sends submit, attach, and date-field taps to their handlers; the spinner and category-icon
     * branches do nothing.
     */
    @Override
    public void onClick(View v) {

        if (v == mBinding.submitButton) {

            //Google Analytics
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("H-Plus_" + CV.GA_DOCUMENT_ADD)
                    .setAction(CV.GA_DOCUMENT_ADD+"_SUBMIT")
                    .build());

            // Any result other than the text "valid" is shown as the popup message, and submission
            // stops there.
            String strValid = CM.Validation(mStrValidate, mBinding.edtDocumentName,mBinding.edtDocumentDate);
            final String filePath = captureImagePath;
            if (!strValid.equalsIgnoreCase("valid")) {
                CM.showPopupCommonValidation(mActivity, strValid, false);
            } else if (TextUtils.isEmpty(filePath) && filePath.equals("")) {
                CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.msg_document_upload), false);
            } else{
                Object selectedCategory = mBinding.spDocumentCategory.getSelectedItem();
                // The spinner's first entry is the empty string added in SetSpinnerData, so
                // leaving the blank entry selected fails the category check below.
                String strCategory = selectedCategory == null ? "" : selectedCategory.toString();
                if (strCategory.equalsIgnoreCase("") && TextUtils.isEmpty(strCategory)) {
                    CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.msg_document_category), false);
                } else if (!mBinding.checkboxDocumentAgree.isChecked()) {
                    CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.msg_document_term_condition), false);
                } else {
                    // Runs only after name, date, attachment, category and terms-checkbox checks
                    // all pass, in that order.
                    webcallSetDocumentAdd();
                }
            }
        } else if (v == mBinding.btnCaptureImages || v == mBinding.textUploadDocument) {

            // Five rows is the limit, matching the five mImagePathByte fields; a sixth attempt
            // only shows a toast.
            if (mBinding.flowLayoutUploadDocument.getChildCount() >= 5) {
                String msg = getResources().getString(R.string.msg_validate_morethanfivepods);
                Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
            }else{
                // Goes through the permission check first; the attachment dialog opens only once
                // both permissions are held.
                openCamera();
            }
        }else if (v == mBinding.lnrDate || v == mBinding.edtDocumentDate) {
            datePickerDialog(mBinding.edtDocumentDate);
        } else if (v == mBinding.spDocumentCategory) {

        } else if (v == mBinding.ivDocumentCategory) {

        }
    }

    /**
     * Asks the server for document categories; a success reply is ignored if the activity is
     * already finishing, so a late response does not touch a closing screen.
     */
    private void webcallGetDocumentCategory() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);
            WebService.GetDocumentCategory(v, new OnVolleyHandler() {
                @Override
                public void onVollySuccess(String response) {
                    if (!mActivity.isFinishing()) {
                        KcsLog.i("WebCalls", response);
                        getResponseForDocumentCategory(response);
                    }
                }

                @Override
                public void onVollyError(String error) {

                    KcsLog.i("WebCalls", error);
                    // Errors are shown to the user, and the spinner keeps whatever adapter it had.
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Fail" status is ignored silently; otherwise the parsed list replaces the whole local
     * category table.
     */
    private void getResponseForDocumentCategory(String response) {
        String strStatus = CM.getValueFromJson("Status", response);
        if (strStatus.equalsIgnoreCase("Fail")) {

        } else {
            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetDocumentCategory> mList = model_main.mListDocumentCategory;
                // The table is cleared and refilled only when the reply has categories, so an
                // empty reply leaves earlier categories in place.
                if (mList != null && mList.size() > 0) {
                    Tbl_DocumentCategory.deleteAll();
                    Tbl_DocumentCategory.Insert(mList);
                }
                // Runs even when the reply had no categories, so the spinner always shows the
                // current table contents.
                SetSpinnerData();
            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /**
     * Fills the category spinner from the local table, with an empty first entry so that nothing
     * is chosen by default.
     */
    private void SetSpinnerData() {

        ArrayList<String> arrModelList = Tbl_DocumentCategory.SelectAllStringArray();
        arrModelList.add(0, "");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrModelList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spDocumentCategory.setAdapter(dataAdapter);
    }

    /**
     * Adds an attachment row for any successful picker result, then picks the path source from the
     * flags. Gallery: the path is read from the returned intent and passed through
     * CM.compressImage. Camera: the path set before launch is passed through CM.compressImage.
     * File manager: the returned URI is resolved through CM.GetPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks add no row.
        if (resultCode == RESULT_OK) {
            if (!isFromCamera) {
                captureImagePath = CM.getPahtOfSelectedImage(data, mActivity);
                ImageLoadingUtils utils = new ImageLoadingUtils(this);
                captureImagePath = CM.compressImage(this, captureImagePath, utils);
            }

            // Only the file-manager flow reaches this branch; if resolving the URI throws, a toast
            // is shown and captureImagePath keeps its previous value.
            if (!isFromFile) {
                final Uri uri = data.getData();
                try {
                    captureImagePath = CM.GetPath(uri, mActivity);
                } catch (URISyntaxException e1) {
                    Toast.makeText(this, "Unable to get the file from the given URI.  See error log for details",
                            Toast.LENGTH_LONG).show();
                }
            }

            // Only the camera flow has both flags set; it works on the output path chosen in
            // DialogAttachment, not on intent data.
            if (isFromCamera && isFromFile) {
                ImageLoadingUtils utils = new ImageLoadingUtils(this);
                captureImagePath = CM.compressImage(this, captureImagePath, utils);
            }

            KcsLog.i("CompressedPath", "CompressedPath: " + captureImagePath);
            String fileSeprators = File.separator + File.separator + File.separator;

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final KcsLinearLayout v = (KcsLinearLayout) inflater.inflate(R.layout.row_document_image, null);

            final KcsImageView imgDocument = (KcsImageView) v.findViewById(R.id.row_document_img_attach);
            // The full local path is kept on the view for display, upload, and the submit lookup.
            imgDocument.imgPath = captureImagePath;

            // Only the file-name part is kept here; it is what goes to the server in the
            // comma-separated list.
            String fileName = URLUtil.guessFileName(captureImagePath, null, null);
            imgDocument.imgPathBytrArry = fileName;

            // IDs follow the row count, so the first row gets 1 and the second gets 2.
            v.setId(mBinding.flowLayoutUploadDocument.getChildCount() + 1);
            // Tapping a row asks for confirmation and then removes it from the layout.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    String msg = getResources().getString(R.string.msg_confirm_remove_img);
                    CM.showPopupDialogYesNo(mActivity, msg, new OnDialogListener() {

                        @Override
                        public void onOkClick() {
                            mBinding.flowLayoutUploadDocument.removeView(v);
                            // Clearing captureImagePath after the last row goes makes the next
                            // submit fail the attachment check.
                            if (mBinding.flowLayoutUploadDocument.getChildCount() == 0) {
                                captureImagePath = "";
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }
            });
            // Paths containing a JPEG or PNG extension are shown as a picture through a file URI;
            // any other type gets a file-type icon instead.
            if (imgDocument.imgPath.contains(CV.EXTENSION_JPG) || imgDocument.imgPath.contains(CV.EXTENSION_JPEG) || imgDocument.imgPath.contains(".png")) {
                NativeApp.imageLoader.displayImage("file:" + fileSeprators + imgDocument.imgPath, imgDocument);
            } else {

                CM.chkExtenstionOfFileAndPutfileIconWhenUpload(mActivity, imgDocument.imgPath, imgDocument);
            }

            int TAG_MARGIN = (int) getResources().getDimension(R.dimen.margin_10dp);
            // Each row wraps its content and has only a left margin, so rows in the flow layout
            // sit side by side with a gap.
            KcsFlowLayout.LayoutParams paramsTag = new KcsFlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTag.setMargins(TAG_MARGIN, 0, 0, 0);
            mBinding.flowLayoutUploadDocument.addView(v, paramsTag);
        }
    }


    /**
     * Starts an S3 upload of one local file under its own file name, with public read access; a
     * null path only shows a toast.
     */
    private void UploadFileOnAWS(String filePath){
        if (filePath == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
            return;
        }

        File file = new File(filePath);
        // The upload runs in the background; this method returns without waiting, and progress
        // comes back through UploadListener.
        TransferObserver observer = mAWSTransferUtility.upload(
                "hconnectmobile/Document",     /* The bucket to upload to */
                file.getName(),    /* The key for the uploaded object */
                file,        /* The file where the data to upload exists */
                CannedAccessControlList.PublicRead
        );
        observer.setTransferListener(new UploadListener());

        String key = observer.getKey();
        String absolutePath = observer.getAbsoluteFilePath();
    }
    /**
     * Receives transfer callbacks: progress is only logged, state changes are ignored, and an
     * error shows a toast.
     */
    private class UploadListener implements TransferListener {

        @Override
        public void onError(int id, Exception e) {
            Toast.makeText(mActivity, "Download error", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            Log.d("AWS", "onProgressChanged: id " + id);
            Log.d("AWS", "onProgressChanged: bytesTotal " + bytesTotal);
            Log.d("AWS", "onProgressChanged: bytesCurrent " + bytesCurrent);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
        }
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns the encoded bytes.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }


    /**
     * Walks the attachment rows in order and does three things for each: adds its file name to a
     * comma-joined list, records its path in the matching mImagePathByte field, and starts its S3
     * upload.
     */
    private String getImagesPathIntoCommaSapreted() {
        int size = mBinding.flowLayoutUploadDocument.getChildCount();
        String imgesPath = "";
        // Set here, so it must run before the document count string is built in
        // webcallSetDocumentAdd.
        mImageCount = size;
        for (int i = 0; i < size; i++) {
            KcsLinearLayout lnrRow = (KcsLinearLayout) mBinding.flowLayoutUploadDocument.getChildAt(i);
            KcsImageView imgDocument = (KcsImageView) lnrRow.findViewById(R.id.row_document_img_attach);

            // For rows named a.jpg and b.pdf this builds "a.jpg,b.pdf,", and the trailing comma is
            // removed after the loop.
            imgesPath = imgesPath + imgDocument.imgPathBytrArry + ",";
            if (i == 0) {
                mImagePathByte1 = imgDocument.imgPath;
            }
            if (i == 1) {
                mImagePathByte2 = imgDocument.imgPath;
            }
            if (i == 2) {
                mImagePathByte3 = imgDocument.imgPath;
            }
            if (i == 3) {
                mImagePathByte4 = imgDocument.imgPath;
            }
            if (i == 4) {
                mImagePathByte5 = imgDocument.imgPath;
            }
            UploadFileOnAWS(imgDocument.imgPath);
        }
        // The regex drops only a final comma; with no rows the result is the empty string.
        imgesPath = imgesPath.replaceAll(",$", "");

        return imgesPath;
    }

    /**
     * Reports the activity start to Google Analytics so session tracking follows the visible
     * lifecycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Stop tracking when the Activity is stopped.
    }

    //////////////////////////////////////////Date Picker////////////////////////////////////////
    private void updateLabel() {

        // Locale.US keeps the digits ASCII, so datePickerDialog can split this text on "/" and
        // parse it, and the submit step can convert it from the same pattern.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        mBinding.edtDocumentDate.setText(sdf.format(c.getTime()));
    }

    /**
     * Applies a picked date to c only when the OK button handler set isOkayClicked just before,
     * then resets the flag, so any other call to onDateSet leaves c unchanged.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            if (isOkayClicked) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
            isOkayClicked = false;
        }

    };

    /**
     * Builds and shows a date dialog that starts at c, or at the date already typed in the field,
     * and does not allow future dates.
     */
    private void datePickerDialog(KcsEditText dateEdittext) {

        final DatePickerDialog dpd = new DatePickerDialog(this,android.R.style.Theme_Holo_Light_Dialog_NoActionBar, date, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        DatePicker datePickerr = dpd.getDatePicker();

        // Cancel clears isOkayClicked so that no later onDateSet call applies a date.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isOkayClicked = false;
                }
            }
        });
        // OK sets the flag first, then passes the picker's current values straight to the
        // listener, which copies them into c and refreshes the field.
        dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                isOkayClicked = true;
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = dpd.getDatePicker();
                    date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });

        // Picking a date after the current moment is blocked.
        datePickerr.setMaxDate(System.currentTimeMillis());
        // When isMaxDate is set, the date already in the field becomes the upper limit; a parse
        // failure is only logged and keeps today as the limit.
        if (isMaxDate) {
            try {

                String dialogDate=mBinding.edtDocumentDate.getText().toString().trim();
                if(!TextUtils.isEmpty(dialogDate)){

                    long yourmilliseconds = CM.convertIntoMiliSecond(dialogDate);
                    datePickerr.setMaxDate(yourmilliseconds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!dateEdittext.getText().toString().equals("")) {

            // Parses the dd/MM/yyyy text: index 2 is the year, 1 the month and 0 the day, so a
            // month part of "03" becomes 2 because DatePicker months start at zero.
            String[] dt = dateEdittext.getText().toString().split("/");
            int y = Integer.parseInt(dt[2]);
            int m = Integer.parseInt(dt[1]);
            int d = Integer.parseInt(dt[0]);

            datePickerr.init(y, m - 1, d, dpd);
        }
        // Not cancelable, so the dialog closes only through its own buttons.
        dpd.setCancelable(false);
        dpd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dpd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dpd.show();
    }

    /////////////////////////////////////UPLOAD FILE DIALOG AND REQUEST CODE////////////////////////////////////
    public void DialogAttachment() {

        // Shows a dialog offering camera, gallery, or file manager; each choice sets isFromCamera
        // and isFromFile before launching, because onActivityResult decides how to read the result
        // from those flags.
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_documentattachment);
        dialog.setCanceledOnTouchOutside(false);

        KcsTextView txtCamera = (KcsTextView) dialog.findViewById(R.id.dialog_selectattachment_txtcamera);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.dialog_header_imgclose);

        txtCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isFromCamera = true;
                isFromFile = true;
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture output path is chosen and stored before launch; the camera result is
                // read from this path, not from the returned intent.
                captureImagePath = CM.getCaptureImageDocumentPath(mActivity);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(captureImagePath)));
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                startActivityForResult(intent, REQUEST_FROM_CAMERA);
            }

        });

        KcsTextView txtAttachment = (KcsTextView) dialog.findViewById(R.id.dialog_selectattachment_txtImage);

        txtAttachment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isFromCamera = false;
                isFromFile= true;
                dialog.dismiss();

                final PackageManager packageManager = mActivity.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Opens the gallery only if some app can handle the pick intent; otherwise it
                // shows a popup.
                List< ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.GET_ACTIVITIES);

                if(list.size()>0) {

                    mActivity.startActivityForResult(intent,REQUEST_FROM_GALLERY);

                } else {
                    CM.showPopupCommonValidation(mActivity,mActivity.getResources().getString(R.string.msg_noappinstalltoselectattachment), false);
                }
            }
        });

        KcsTextView  txtDocumentAttachment = (KcsTextView ) dialog.findViewById(R.id.dialog_document_textview);
        txtDocumentAttachment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                isFromCamera = true;
                isFromFile =false;
                dialog.dismiss();

                final PackageManager packageManager = mActivity.getPackageManager();
                // Any local openable file type can be chosen; resolving the intent first avoids
                // launching with no handler.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                intent.setType("*/*");
                List< ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.GET_ACTIVITIES);

                if(list.size()>0) {

                    mActivity.startActivityForResult(intent,REQUEST_FROM_FILEMANAGER);

                } else {

                    CM.showPopupCommonValidation(mActivity,mActivity.getResources().getString(R.string.msg_noappinstalltoselectattachment), false);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the document details to the server; the attachment list call also starts the S3
     * uploads and sets mImageCount, so it has to come before the count string is built.
     */
    private void webcallSetDocumentAdd() {
        try {
            VolleyIntialization v = new VolleyIntialization(mActivity, true, true);

            String strCustomerCode=(String)CM.getSp(mActivity,"CustomerCode","");
            String sp = (String)CM.getSp(mActivity,"OrgId", "");
            String imagePath = getImagesPathIntoCommaSapreted();

            String strName =mBinding.edtDocumentName.getText().toString().trim();
            String strDescription =mBinding.edtDocumentDescription.getText().toString().trim();
            // Converts the dd/MM/yyyy text shown in the field into the yyyy-MMM-dd form sent to
            // the server.
            String strDate =CM.converDateFormate("dd/MM/yyyy","yyyy-MMM-dd",mBinding.edtDocumentDate.getText().toString().trim());

            String strCategory = mBinding.spDocumentCategory.getSelectedItem().toString();
            // Defaults to "1"; it is replaced by the local table's ID when a category name is
            // selected, which submit validation already requires.
            String strCategoryId ="1";
            if (!TextUtils.isEmpty(strCategory) && strCategory != null) {
                int category = Tbl_DocumentCategory.SelectCategoryId(strCategory);
                String strCtegoryId= Integer.toString(category);
                strCategoryId=strCtegoryId;
            }

            final String currentDate = CM.getCurrentDate("yyyy-MMM-dd");
            // The DMS file name is the typed document name with ".png" appended.
            final String strDmsFileName=strName+".png";
            final String strNoOfDoc = Integer.toString(mImageCount);

            WebService.SetAddDocument(v,strCustomerCode,strCategoryId,strName,strDate,strDmsFileName,currentDate,strNoOfDoc,strDescription,imagePath,new OnVolleyHandler() {

                @Override
                public void onVollySuccess(String response) {
                    // Replies that arrive after the activity started finishing are ignored.
                    if (!isFinishing()) {
                        KcsLog.i("DocumentWebCalls", response);
                        getResponseForSetDocument(response);
                    }
                }

                @Override
                public void onVollyError(String error) {
                    KcsLog.i("DocumentWebCalls", error);
                    CM.showPopupCommonValidation(mActivity, error, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A "Fail" status shows the server's ErrorText and keeps the screen open; otherwise any
     * returned documents are saved locally, the static flag is set and the activity closes.
     */
    private void getResponseForSetDocument(String response) {

        String strStatus = CM.getValueFromJson("Status", response);
        if (strStatus.equalsIgnoreCase("Fail")) {
            CM.showPopupCommonValidation(mActivity, CM.getValueFromJson("ErrorText",response), false);
        } else {

            try {
                Model_Main model_main = CM.JsonParse(new Model_Main(), response);
                ArrayList<Model_GetDocumentDisplayList> mList = model_main.mListDisplayDocumentList;
                if (mList != null && mList.size() > 0) {
                    // Rows are only added here; the document table is not cleared first, unlike
                    // the category table.
                    Tbl_Document.Insert(mList);
                }

                mFromDocumentAdd="yes";
                finish();

            } catch (IOException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            } catch (XmlPullParserException e) {
                CM.showPopupCommonValidation(mActivity, e.getMessage(), false);
            }
        }
    }

    /////////////////////Check Marshmallow Permissions/////////////////
    private void openCamera() {
            // Asks for camera and storage access together; if both are already held, the callback
            // opens the attachment dialog at once.
            applyMarshmallowPermission(
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new String[]{"Access Camera", "Write Storage"},
                    REQ_CODE_ASK_PERMISSION,
                    new OnPermissionGrantChecking() {
                @Override
                public void onPermssionAlreadyGranted() {
                    DialogAttachment();
                }
            });
    }

    /*Handle Marshmallow Permissions*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permissions start as granted in the map and are overwritten by whatever results
        // came back, so a permission that was not in this request counts as granted.
        switch (requestCode) {
            case REQ_CODE_ASK_PERMISSION:

                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // When both are granted, openCamera runs again; its check now passes and the
                // attachment dialog opens.
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    openCamera();
                } else {
                    deniedSettingMessage(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * If CM.checkNeverAskAgainList reports any blocked permission, only a short toast is shown;
     * otherwise a dialog offers a path to the settings screen.
     */
    private void deniedSettingMessage(String[] permissionlist) {

        int countBlock = CM.checkNeverAskAgainList(this, permissionlist);
        if (countBlock > 0) {
            Toast.makeText(this, getResources().getString(R.string.marshmellow_permission_denied_text), Toast.LENGTH_SHORT).show();
        } else {
            CM.showDialogMessageOKCancel(mActivity, getResources().getString(R.string.marshmellow_setting_permission_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CM.goToSettings(mActivity);
                }
            });
        }
    }

    /**
     * Each permission is passed with permissionsList to CM.addPermission; a false result adds that
     * permission's message, at the same index, to the rationale text. Whatever permissionsList
     * holds afterwards is requested.
     */
    public void applyMarshmallowPermission(final String[] Permission, final String strPermissionMessage[], final int RequestCode, final OnPermissionGrantChecking callBackPermission) {

        final List<String> permissionsList = new ArrayList<String>();
        List<String> permissionsNeeded = new ArrayList<String>();

        for (int i = 0; i < Permission.length; i++) {
            if (!CM.addPermission(mActivity, permissionsList, Permission[i])) {
                permissionsNeeded.add(strPermissionMessage[i]);
            }
        }

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {

                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++) {
                    message = message + ", " + permissionsNeeded.get(i);
                }
                CM.showDialogMessageOKCancel(mActivity, message,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The request is sent only if the user confirms the rationale dialog.
                        ActivityCompat.requestPermissions(mActivity, permissionsList.toArray(new String[permissionsList.size()]), RequestCode);
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(mActivity, permissionsList.toArray(new String[permissionsList.size()]), RequestCode);
            return;
        }

        // Reached only when permissionsList is empty, meaning nothing needs requesting.
        if (callBackPermission != null)
            callBackPermission.onPermssionAlreadyGranted();
    }
    ////////////////////////////////////////////////////////////////////////
}
