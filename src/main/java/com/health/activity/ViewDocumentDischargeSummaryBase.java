/*
 * Shows the files of one stored document, parsed from a JSON "FileName" intent extra, as up to
 * five selectable rows plus a swipeable pager with one page per file. init fills the static
 * binding, file-name array and storage base path, which the static SwipeFragment and
 * ImageFragmentPagerAdapter read later, so init must run before the pager builds any page. Tapping
 * a row toggles its check mark and adds or removes its file name in mItemUrl; the download and
 * share icons act only on that selection. Download checks storage permission and starts
 * FileImageDownloader, which queues one S3 transfer per selected name; share opens an e-mail
 * dialog that posts the selection through a web call.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.Util;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.health.NativeApp;
import com.health.R;
import com.health.databinding.ActDocumentDischargeSummaryBinding;
import com.health.model.Model_GetDocumentDisplayList;
import com.health.utils.CM;
import com.health.utils.CV;
import com.health.volly.OnVolleyHandler;
import com.health.volly.VolleyIntialization;
import com.health.volly.WebService;
import com.zalrinor.KcsEditText;
import com.zalrinor.KcsLog;
import com.zalrinor.KcsTextView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public abstract class ViewDocumentDischargeSummaryBase extends FragmentActivity implements View.OnClickListener {
    ImageView mImgDownload, mImgshare;
    Activity mActivity;
    static final int NUM_ITEMS = 6;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * Static so the static SwipeFragment can read it: one file name per pager page, in FilePath
     * order. Every instance of this screen shares it, so opening another one replaces the names.
     */
    private static String[] imageArray;
    /**
     * Prefix joined to each file name for row icons and previews; taken from the model's AwsPath,
     * with a fixed bucket address when that is empty.
     */
    private static String mAwsBasePath;
    /**
     * Static so SwipeFragment's next and previous arrows can reach the pager.
     */
    private static ActDocumentDischargeSummaryBinding mBinding;
    /**
     * The raw comma-separated FilePath; downloadImageFile only checks that it is non-empty before
     * starting the task.
     */
    private static String mStrFileName;
    private TransferUtility mAwsTransferUtility;
    ProgressDialog pDialog;
    Tracker tracker;
    Gson gson = new Gson();
    Model_GetDocumentDisplayList mDocumentModel;

    /**
     * File names currently checked in the rows, in tap order; joined with commas it is the
     * filePath sent when sharing, and the download task walks it entry by entry.
     */
    ArrayList<String> mItemUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_document_discharge_summary);
        init();
    }

    private void init() {
        mActivity = this;
        mAwsTransferUtility = Util.getTransferUtility(mActivity);
        DownloadListener downloadListener = new DownloadListener();

        KcsTextView txtHeader = (KcsTextView) findViewById(R.id.common_header_txtheader);
        mImgDownload = (ImageView) mActivity.findViewById(R.id.icon_download);
        mImgshare = (ImageView) mActivity.findViewById(R.id.icon_share);
        mImgDownload.setVisibility(View.VISIBLE);
        mImgshare.setVisibility(View.VISIBLE);

        // The extra carries the document model as JSON; everything below reads mDocumentModel
        // directly, so callers must supply it.
        if (getIntent().hasExtra("FileName"))
            mDocumentModel = gson.fromJson(getIntent().getStringExtra("FileName"), Model_GetDocumentDisplayList.class);

        // A null or empty DocumentName gets the generic header text.
        if (TextUtils.isEmpty(mDocumentModel.DocumentName)) {
            txtHeader.setText("Document");
        } else {
            txtHeader.setText(mDocumentModel.DocumentName);
        }

        mAwsBasePath = mDocumentModel.AwsPath;
        if (TextUtils.isEmpty(mAwsBasePath))
            mAwsBasePath = "https://s3.amazonaws.com/example-bucket/Document/";

        mStrFileName = mDocumentModel.FilePath;

        // For FilePath "scan.jpg,report.pdf" this gives imageArray {"scan.jpg", "report.pdf"}:
        // rows 1 and 2 are filled and the pager gets two pages. Names are not trimmed here, so a
        // space after a comma stays part of the name.
        final List<String> imageList = Arrays.asList(mStrFileName.split(","));
        imageArray = imageList.toArray(new String[imageList.size()]);

        // Only the first five names get a row; any further names still get a pager page but cannot
        // be selected for download or share.
        for (int i = 0; i < imageList.size(); i++) {
            // Unlike rows 2 to 5, row 1 is not made visible here, so its visibility comes from the
            // layout.
            if (i == 0) {
                mBinding.rowTextView1.setText(imageList.get(i));
                CM.chkExtenstionOfFileAndPutfileIconWhenUpload(mActivity, mAwsBasePath + imageList.get(i), mBinding.rowImageView1);
            }
            if (i == 1) {
                mBinding.rowTextView2.setText(imageList.get(i));
                mBinding.rowFramlayout2.setVisibility(View.VISIBLE);
                CM.chkExtenstionOfFileAndPutfileIconWhenUpload(mActivity, mAwsBasePath + imageList.get(i), mBinding.rowImageView2);
            }
            if (i == 2) {
                mBinding.rowTextView3.setText(imageList.get(i));
                mBinding.rowFramlayout3.setVisibility(View.VISIBLE);
                CM.chkExtenstionOfFileAndPutfileIconWhenUpload(mActivity, mAwsBasePath + imageList.get(i), mBinding.rowImageView3);
            }
            if (i == 3) {
                mBinding.rowTextView4.setText(imageList.get(i));
                mBinding.rowFramlayout4.setVisibility(View.VISIBLE);
                CM.chkExtenstionOfFileAndPutfileIconWhenUpload(mActivity, mAwsBasePath + imageList.get(i), mBinding.rowImageView4);
            }
            if (i == 4) {
                mBinding.rowTextView5.setText(imageList.get(i));
                mBinding.rowFramlayout5.setVisibility(View.VISIBLE);
                CM.chkExtenstionOfFileAndPutfileIconWhenUpload(mActivity, mAwsBasePath + imageList.get(i), mBinding.rowImageView5);
            }
        }

        // The adapter is attached only when there is at least one name.
        if (imageArray.length > 0) {
            imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager(), imageArray);
            mBinding.viewPager.setAdapter(imageFragmentPagerAdapter);
        }

        // All seven views share one listener; onClick tells them apart by identity.
        mBinding.rowFramlayout1.setOnClickListener(this);
        mBinding.rowFramlayout2.setOnClickListener(this);
        mBinding.rowFramlayout3.setOnClickListener(this);
        mBinding.rowFramlayout4.setOnClickListener(this);
        mBinding.rowFramlayout5.setOnClickListener(this);
        mImgDownload.setOnClickListener(this);
        mImgshare.setOnClickListener(this);

        tracker = ((NativeApp) getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        tracker.setScreenName("H-Plus_" + CV.GA_DISCHARGE_SUMMERY);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        if ("com.hplus.android".equalsIgnoreCase("com.hplus.android"))
            mImgshare.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees when this screen is in the
        // foreground.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onClick(View v) {

        // Each row toggles on its check mark's visibility: a visible mark means the name is
        // selected, so it is removed and the mark hidden; otherwise the name is appended and the
        // mark shown. The text is trimmed first, so the stored name can differ from the matching
        // imageArray entry. The contains check makes removal a no-op when the name is absent.
        if (v == mBinding.rowFramlayout1) {
            String urlVal = mBinding.rowTextView1.getText().toString().trim();
            if (mBinding.rowImageView1Check.getVisibility() == View.VISIBLE) {
                if (mItemUrl.contains(urlVal))
                    mItemUrl.remove(urlVal);
                mBinding.rowImageView1Check.setVisibility(View.INVISIBLE);
            } else {
                mItemUrl.add(urlVal);
                mBinding.rowImageView1Check.setVisibility(View.VISIBLE);
            }
        } else if (v == mBinding.rowFramlayout2) {
            String urlVal = mBinding.rowTextView2.getText().toString().trim();
            if (mBinding.rowImageView2Check.getVisibility() == View.VISIBLE) {
                if (mItemUrl.contains(urlVal))
                    mItemUrl.remove(urlVal);
                mBinding.rowImageView2Check.setVisibility(View.INVISIBLE);
            } else {
                mItemUrl.add(urlVal);
                mBinding.rowImageView2Check.setVisibility(View.VISIBLE);
            }
        } else if (v == mBinding.rowFramlayout3) {
            String urlVal = mBinding.rowTextView3.getText().toString().trim();
            if (mBinding.rowImageView3Check.getVisibility() == View.VISIBLE) {
                if (mItemUrl.contains(urlVal))
                    mItemUrl.remove(urlVal);
                mBinding.rowImageView3Check.setVisibility(View.INVISIBLE);
            } else {
                mItemUrl.add(urlVal);
                mBinding.rowImageView3Check.setVisibility(View.VISIBLE);
            }
        } else if (v == mBinding.rowFramlayout4) {
            String urlVal = mBinding.rowTextView4.getText().toString().trim();
            if (mBinding.rowImageView4Check.getVisibility() == View.VISIBLE) {
                if (mItemUrl.contains(urlVal))
                    mItemUrl.remove(urlVal);
                mBinding.rowImageView4Check.setVisibility(View.INVISIBLE);
            } else {
                mItemUrl.add(urlVal);
                mBinding.rowImageView4Check.setVisibility(View.VISIBLE);
            }
        } else if (v == mBinding.rowFramlayout5) {
            String urlVal = mBinding.rowTextView5.getText().toString().trim();
            if (mBinding.rowImageView5Check.getVisibility() == View.VISIBLE) {
                if (mItemUrl.contains(urlVal))
                    mItemUrl.remove(urlVal);
                mBinding.rowImageView5Check.setVisibility(View.INVISIBLE);
            } else {
                mItemUrl.add(urlVal);
                mBinding.rowImageView5Check.setVisibility(View.VISIBLE);
            }
        } else if (v == mImgDownload) {
            // With nothing selected the joined string is empty and a validation message is shown
            // instead of starting any work.
            String filePath = TextUtils.join(",", mItemUrl);
            if (TextUtils.isEmpty(filePath) && filePath.equals(""))
                CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.msg_document_send), false);
            else {
                // Downloads need write access to external storage; without it a permission request
                // is made instead of downloading.
                if (CM.isPermissioAllowed(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    downloadImageFile();
                else
                    CM.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 114);
            }
        } else if (v == mImgshare) {
            String filePath = TextUtils.join(",", mItemUrl);
            // The same empty-selection check as download; otherwise the dialog gets the joined
            // names and the document date reduced from "yyyy-MM-dd'T'HH:mm:ss" to "yyyy-MM-dd",
            // and isFinish false keeps this screen open.
            if (TextUtils.isEmpty(filePath) && filePath.equals(""))
                CM.showPopupCommonValidation(mActivity, getResources().getString(R.string.msg_document_send), false);
            else
                showShareDialog(mActivity, mDocumentModel.DocumentName, filePath, CM.converDateFormate("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", mDocumentModel.DocumentDate), mDocumentModel.Category, mDocumentModel.CustomerName
                        , false);
        }
    }

    /**
     * Creates the download directory, with any missing parents, before files are written into it.
     */
    private void createAppFolder() {
        File appFolder = new File(CV.STR_APP_SDCARD_PATH);

        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }
    }

    /**
     * The folder is made first because the transfers write straight into it; which files are
     * fetched comes from the selection in mItemUrl, not from the full FilePath list.
     */
    private void downloadImageFile() {
        createAppFolder();
        if (!TextUtils.isEmpty(mStrFileName)) {
            if (mStrFileName != null)
                new ViewDocumentDischargeSummaryBase.FileImageDownloader().execute(mStrFileName);
        }
    }

    /**
     * Keeps link navigation inside a WebView by loading each requested address itself and
     * returning true; the other overrides only call the defaults. Its name shadows the platform
     * class within this activity, which is why the superclass is written fully qualified.
     */
    public static class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * One pager page: it reads its index from the arguments set by newInstance and shows the
     * imageArray entry at that index, as a Picasso image for image names or through the online
     * document viewer for anything else.
     */
    public static class SwipeFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View swipeView = inflater.inflate(R.layout.row_document_swipe, container, false);

            ImageView imageView = (ImageView) swipeView.findViewById(R.id.row_imageView);
            ImageView imageNext = (ImageView) swipeView.findViewById(R.id.row_imageView_next);
            ImageView imagePre = (ImageView) swipeView.findViewById(R.id.row_imageView_pre);
            WebView webviewDoc = (WebView) swipeView.findViewById(R.id.row_webview);

            Bundle bundle = getArguments();
            // The index stays inside imageArray because the adapter's count is that array's
            // length.
            int position = bundle.getInt("position");
            String imageFileName = imageArray[position];
            // The test is a substring match anywhere in the name, not a suffix check, so a name
            // such as "x.png.pdf" is shown as an image.
            if (imageFileName.contains(CV.EXTENSION_JPG) || imageFileName.contains(CV.EXTENSION_JPEG) || imageFileName.contains(".png")) {
                imageView.setVisibility(View.VISIBLE);
                webviewDoc.setVisibility(View.GONE);
                Picasso.with(getActivity()).load(mAwsBasePath + imageFileName).into(imageView);
            } else {
                // Non-image documents are shown through the Google Docs viewer
                imageView.setVisibility(View.GONE);
                webviewDoc.setVisibility(View.VISIBLE);
                // The file name is encoded within the document URL, and that whole URL is then
                // encoded as the viewer's url parameter.
                imageFileName = Uri.encode(mAwsBasePath + Uri.encode(imageFileName, "/"));
                String googleDocs = "https://docs.google.com/viewer?url=";
                // For "my file.pdf" the inner encode gives "my%20file.pdf"; the outer encode turns
                // that "%" into "%25" and also encodes the base's ":" and "/", so the viewer
                // decodes its parameter once to get the real file address.
                imageFileName = googleDocs + imageFileName;

                webviewDoc.getSettings().setJavaScriptEnabled(true);
                webviewDoc.getSettings().setAllowFileAccess(true);
                webviewDoc.loadUrl(imageFileName);
            }


            // The arrows move the pager one page forward or back, with smooth scrolling, through
            // the static binding.
            imageNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBinding.viewPager.setCurrentItem(mBinding.viewPager.getCurrentItem() + 1, true);
                }
            });
            imagePre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBinding.viewPager.setCurrentItem(mBinding.viewPager.getCurrentItem() - 1, true);
                }
            });
            return swipeView;
        }

        /**
         * Stores the position in the argument bundle so the fragment can read it back in
         * onCreateView, including when the system recreates it.
         */
        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }
    }

    /**
     * getCount reads the static imageArray set in init, which is the same array init passes to
     * this constructor; each page is a fresh SwipeFragment for its position.
     */
    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        public ImageFragmentPagerAdapter(FragmentManager fm, String[] imageArray) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            return SwipeFragment.newInstance(position);
        }
    }

    /**
     * Builds a centred, non-cancellable e-mail dialog and returns it, or returns null without
     * showing anything when the activity is null or finishing. OK validates the address and, when
     * online, starts the share call; Cancel only dismisses. With isFinish true the activity
     * finishes on either button, and on OK before the address is even checked.
     */
    public Dialog showShareDialog(final Activity activity,
                                  final String docName, final String filePath, final String date, final String category, final String custName,
                                  final boolean isFinish) {
        Dialog dialog = null;
        if (activity != null && !activity.isFinishing()) {
            final Dialog dialog1 = new Dialog(activity);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.dialog_sharereport);
            dialog1.getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog1.getWindow().setGravity(Gravity.CENTER);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close it, so the two buttons are the only way
            // out.
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            RelativeLayout layout = (RelativeLayout) dialog1.findViewById(R.id.RelativeLayout1);
            TextView txtHeader = (TextView) dialog1.findViewById(R.id.dialog_commonmsg_txtHeader);
            txtHeader.setVisibility(View.GONE);

            TextView txtTitle = (TextView) dialog1.findViewById(R.id.dialog_title);
            txtTitle.setText(activity.getResources().getString(R.string.shre_document));
            TextView txtOk = (TextView) dialog1.findViewById(R.id.dialog_commonmsg_txtOkBtn);
            TextView txtCancel = (TextView) dialog1.findViewById(R.id.dialog_commonmsg_txtCancelBtn);
            final KcsEditText edtEmail = (KcsEditText) dialog1.findViewById(R.id.dialog_forgot_edtEmail);
            dialog = dialog1;

            txtOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String email = edtEmail.getText().toString();
                    if (isFinish)
                        activity.finish();
                    // An empty address and a malformed one get different messages, and the dialog
                    // stays open for another try in both cases.
                    if (email.equals("")) {
                        CM.showPopupCommonValidation(activity,
                                activity.getResources().getString(R.string.common_enteremailaddress), false);
                    } else if (!CM.isEmailValid(email)) {
                        CM.showPopupCommonValidation(activity,
                                activity.getResources().getString(R.string.msg_validemail), false);
                    } else {
                        // The dialog is closed before the connectivity check, so an offline
                        // attempt shows its message with the dialog already gone.
                        dialog1.dismiss();
                        if (CM.isInternetAvailable(activity))
                            webcallDocumentShare(activity, docName, filePath, date, category, custName,
                                    email);
                        else
                            CM.showPopupCommonValidation(
                                    activity,
                                    activity.getResources().getString(
                                            R.string.msg_internet_unavailable_msg), false);
                    }
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    if (isFinish)
                        activity.finish();
                }
            });
            dialog1.show();
        }
        return dialog;
    }

    /**
     * Posts the share request with the stored customer code, or "" when none is saved, plus the
     * document fields and the typed address.
     */
    private void webcallDocumentShare(final Activity activity, String docName,
                                      String filePath, String date, String category, String custName, String strEmail) {
        try {
            VolleyIntialization v = new VolleyIntialization(activity, true, true);
            String strCustomerCode = (String) CM.getSp(activity, "CustomerCode", "");
            WebService.GetDocumentShare(v, strCustomerCode, docName,
                    filePath, date, category, custName, strEmail, new OnVolleyHandler() {
                        @Override
                        public void onVollySuccess(String response) {
                            // A response that arrives after the screen started finishing is
                            // ignored, so no popup is raised on a closing activity.
                            if (!activity.isFinishing()) {
                                KcsLog.i("WebCalls", response);
                                getResponseForShareReport(response);
                            }
                        }

                        @Override
                        public void onVollyError(String error) {
                            KcsLog.i("WebCalls", error);
                            // The error text from the request is shown as it is.
                            CM.showPopupCommonValidation(activity,
                                    error, false);
                        }
                    });
        } catch (JSONException e) {
            // A JSONException while building the request is only printed; the user sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * Only a Status of "Fail", in any letter case, counts as failure and shows the server's
     * ErrorText; any other status is treated as success, sent as a share screen view and confirmed
     * to the user.
     */
    private void getResponseForShareReport(String response) {
        String status = CM.getValueFromJson("Status", response);
        if (status.equalsIgnoreCase("Fail")) {
            String error = CM.getValueFromJson("ErrorText", response);
            CM.showPopupCommonValidation(mActivity, error, false);
        } else {
            Tracker t = ((NativeApp) mActivity.getApplication())
                    .getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_DOCUMENT_SHARE_REPORT");
            t.send(new HitBuilders.ScreenViewBuilder().build());

            CM.showPopupCommonValidation(mActivity, mActivity.getResources().getString(R.string.common_doc_sharesuccess), false);
        }
    }

    /**
     * Shows a progress dialog, queues the downloads on a background thread, then dismisses the
     * dialog, sends a download screen view and reports success when a path came back.
     */
    public class FileImageDownloader extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(mActivity);
            pDialog.setMessage("Downloading files ....");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Ends as the path built for the last selected name, or "" when an exception stops the
            // loop; with nothing selected it stays null.
            String filename = null;
            try {
                for (int i = 0; i < mItemUrl.size(); i++) {
                    String imageURL = mItemUrl.get(i);
                    // Image types are always saved with ".png", whatever their original extension,
                    // e.g. "scan.jpg" becomes "document_<millis>_<index>.png".
                    if (imageURL.contains(CV.EXTENSION_JPG) || imageURL.contains(CV.EXTENSION_JPEG) || imageURL.contains(".png"))
                        filename = CV.STR_APP_SDCARD_PATH + File.separator + "document_" + System.currentTimeMillis() + "_" + i + ".png";
                    else {
                        // For "report.pdf" lastIndexOf gives 6, so the extension is ".pdf"; a name
                        // with no dot (-1) or only a leading dot (0) is saved with no extension.
                        String extension = "";
                        int p = imageURL.lastIndexOf('.');
                        if (p > 0) {
                            extension = imageURL.substring(p);
                        }
                        filename = CV.STR_APP_SDCARD_PATH + File.separator + "document_" + System.currentTimeMillis() + "_" + i + extension;

                    }
                    File file = new File(filename);
                    // download only queues an S3 transfer from a fixed bucket path and returns at
                    // once, so this loop ends before the files arrive; each transfer gets its own
                    // DownloadListener.
                    mAwsTransferUtility.download("hconnectmobile/Document", imageURL, file).setTransferListener(new DownloadListener());
                }
            } catch (Exception e) {
                // Any failure here skips the remaining names and blanks the returned path.
                Log.e("", "Error: " + e.getMessage());
                filename = "";
            }
            return filename;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            super.onPostExecute(imagePath);
            pDialog.dismiss();

            Tracker t = ((NativeApp) mActivity.getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
            t.setScreenName("H-Plus_DOCUMENT_DOWNLOAD");
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // The success popup rests only on a non-empty path, which means the transfers were
            // queued, not that they completed; a later failure shows up as the listener's toast.
            if (!TextUtils.isEmpty(imagePath)) {
                CM.showPopupCommonValidation(mActivity, mActivity.getString(R.string.file_download_success), false);
            }
        }
    }

    /**
     * Reports failures only, with one toast per failed transfer; progress and state changes are
     * ignored.
     */
    private class DownloadListener implements TransferListener {
        @Override
        public void onError(int id, Exception e) {
            Toast.makeText(mActivity, "Download error", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
        }
    }
}
