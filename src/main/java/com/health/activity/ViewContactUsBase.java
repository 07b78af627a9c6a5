/*
 * Contact screen with three call rows, a messaging shortcut, an email link and a website link.
 * Calls and the messaging shortcut are gated by runtime permissions through
 * applyMarshmallowPermission: if nothing needs requesting, the action runs at once; otherwise
 * onRequestPermissionsResult resumes it, selected by request code. mNumber holds the number of the
 * pending call so the call can resume after the permission prompt. It is saved in the instance
 * state, so it also survives recreation. The messaging shortcut first inserts a contact with a
 * fixed name and the third contact number, and only after that insert succeeds opens a message
 * chooser for that number.
 */
package com.health.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.health.NativeApp;
import com.health.R;
import com.health.callback.OnPermissionGrantChecking;
import com.health.utils.CM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ViewContactUsBase extends Activity {

    /**
     * The two request codes let onRequestPermissionsResult tell which action to resume; other
     * codes go to the superclass.
     */
    private final  int REQ_CODE_ASK_PERM_PHONE_CALL = 1112, REQ_CODE_ASK_PERM_WRITE_CONTACT = 2224;
    Activity mThisActivity;
    /**
     * Number of the most recently tapped call row; onRequestPermissionsResult reuses it once the
     * call permission is granted.
     */
    String mNumber;
    Tracker t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending number after recreation, for example a rotation during the
        // permission prompt; without it the resumed call would use null.
        if (savedInstanceState != null) {
            mNumber = savedInstanceState.getString("pending call number");
        }
        setContentView(R.layout.act_contact_us);
        mThisActivity = this;
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pending call number", mNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        RelativeLayout callRL = (RelativeLayout) findViewById(R.id.relativeLayout_callus);
        RelativeLayout callRL2 = (RelativeLayout) findViewById(R.id.relativeLayout_callus_2);
        RelativeLayout callRL3 = (RelativeLayout) findViewById(R.id.relativeLayout_callus_3);
        ImageView ivWhatsapp = (ImageView) findViewById(R.id.imageview_whatsapp);
        RelativeLayout emaileRL = (RelativeLayout) findViewById(R.id.relativeLayout_email);
        RelativeLayout websiteRL = (RelativeLayout) findViewById(R.id.relativeLayout_website);

        // Each call row stores its number in mNumber before calling phoneCall, so a permission
        // result arriving later dials the row that was tapped.
        callRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumber = getResources().getString(R.string.contact_no);
                phoneCall(mNumber);
            }
        });

        callRL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumber = getResources().getString(R.string.contact_no_2);
                phoneCall(mNumber);
            }
        });

        callRL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNumber = getResources().getString(R.string.contact_no_3);
                phoneCall(mNumber);
            }
        });

        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the contact needs WRITE_CONTACTS; once it is granted, addContact runs
                // and then opens the messaging chooser.
                applyMarshmallowPermission(new String[]{Manifest.permission.WRITE_CONTACTS},
                        new String[]{"Access Write Contact"},
                        REQ_CODE_ASK_PERM_WRITE_CONTACT, new OnPermissionGrantChecking() {
                            @Override
                            public void onPermssionAlreadyGranted() {
                                addContact();
                            }
                        });
            }
        });

        emaileRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMail();
            }
        });

        websiteRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = getResources().getString(R.string.website_sun);
                goToUrl(webUrl);
            }
        });

        // Sends one screen-view hit each time the screen is created.
        t = ((NativeApp)getApplication()).getTracker(NativeApp.TrackerName.APP_TRACKER);
        t.setScreenName("H-Plus_Contact Us");
        t.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Dials "tel:" plus the number with ACTION_CALL, which places the call directly rather than
     * opening the dialer. The callback checks CALL_PHONE once more before starting the call.
     */
    private void phoneCall(String number) {
        final String number2 = number;
        applyMarshmallowPermission(new String[]{Manifest.permission.CALL_PHONE},
                new String[]{"Access Phone Call"},
                REQ_CODE_ASK_PERM_PHONE_CALL,
                new OnPermissionGrantChecking() {
                    @Override
                    public void onPermssionAlreadyGranted() {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + number2));
                        if (ActivityCompat.checkSelfPermission(mThisActivity,
                                Manifest.permission.CALL_PHONE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            mThisActivity.startActivity(callIntent);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Integer> perms;
        switch (requestCode) {
            // CALL_PHONE is seeded as granted and then overwritten by the real results. With empty
            // results the seed counts as granted, and phoneCall goes back through
            // applyMarshmallowPermission, which checks the actual state again before dialing.
            case REQ_CODE_ASK_PERM_PHONE_CALL:
                perms = new HashMap<>();
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Check for Permission granted
                if (perms.get(Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    phoneCall(mNumber);
                } else {
                    // Permission denied
                    deniedSettingMessage(new String[]{Manifest.permission.CALL_PHONE});
                }
                break;
            case REQ_CODE_ASK_PERM_WRITE_CONTACT:
                perms = new HashMap<>();
                // Same seeding as the call case, but empty results count as a denial, since
                // addContact writes without checking again.
                perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Check for Permission granted
                if (grantResults.length > 0 && perms.get(Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    addContact();
                } else {
                    // Permission denied
                    deniedSettingMessage(new String[]{Manifest.permission.WRITE_CONTACTS});
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * When CM.checkNeverAskAgainList returns a count above zero, only a short toast is shown; at
     * zero, an OK/Cancel dialog appears whose OK opens the app settings through CM.goToSettings.
     */
    private void deniedSettingMessage(String[] permissionlist) {
        int countBlock = CM.checkNeverAskAgainList(this, permissionlist);
        if (countBlock > 0) {
            Toast.makeText(this, getResources().getString(R.string.marshmellow_permission_denied_text), Toast.LENGTH_SHORT).show();
        } else {
            CM.showDialogMessageOKCancel(mThisActivity,
                    getResources().getString(R.string.marshmellow_setting_permission_text),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CM.goToSettings(mThisActivity);
                        }
                    });
        }
    }


    /**
     * Opens the website string from resources with ACTION_VIEW in whatever app handles that URI.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Builds an ACTION_SEND aimed at one fixed mail app component, with the recipient filled in
     * and an empty subject and body, and shows it through a chooser titled "Select Email Client".
     */
    private void doMail() {
        String to = "info@clinic.example";
        String subject = "";
        String body = "";
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        intent.setType("image/png");
        intent.setClassName("com.google.android.gm",
                "com.google.android.gm.ComposeActivityGmail");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        startActivity(Intent.createChooser(intent, "Select Email Client"));
    }

    /**
     * Inserts one raw contact with no account, then a name row and a mobile-number row in a single
     * batch; the number is the third contact number, the same one the third call row dials.
     */
    private void addContact() {
        String DisplayName = "ExampleClinic";
        String MobileNumber = getResources().getString(R.string.contact_no_3);

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        ops.add(ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        // Name
        if (DisplayName != null) {
            ops.add(ContentProviderOperation.newInsert(
                    ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                            0)
                    .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(
                            ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                            DisplayName).build());
        }
        // Mobile number
        if (MobileNumber != null) {
            ops.add(ContentProviderOperation.newInsert(
                    ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                            0)
                    .withValue(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            MobileNumber)
                    .withValue(
                            ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }

        try {
            // The messaging chooser opens only if applyBatch succeeds; any exception from the
            // insert is printed, and nothing further happens.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            openWhatsappContact(MobileNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an ACTION_SENDTO "smsto:" intent limited to one messaging app package, wrapped in an
     * untitled chooser. Any exception thrown while starting it is caught and shown as a "not
     * installed" toast.
     */
    void openWhatsappContact(String number) {
        try {
            Uri uri = Uri.parse("smsto:" + number);
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(i, ""));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the permissions that CM.addPermission places into permissionsList, or calls the
     * callback at once when it places none. strPermissionMessage must be parallel to Permission,
     * since index i of one is paired with index i of the other.
     */
    public void applyMarshmallowPermission(String[] Permission, String[] strPermissionMessage, final int RequestCode, OnPermissionGrantChecking callBackPermission) {
        final List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        for (int i = 0; i < Permission.length; i++) {
            if (!CM.addPermission(mThisActivity, permissionsList, Permission[i]))
                permissionsNeeded.add(strPermissionMessage[i]);
        }
        if (permissionsList.size() > 0) {
            // Labels are collected where CM.addPermission returns false, and they trigger an
            // explanation dialog before the request. For {CALL_PHONE} the text reads "You need to
            // grant access to Access Phone Call", and further labels are joined with ", ". The
            // request runs only if OK is pressed.
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                CM.showDialogMessageOKCancel(mThisActivity,
                        message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(mThisActivity,
                                        permissionsList.toArray(new String[permissionsList.size()]),
                                        RequestCode);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(mThisActivity, permissionsList.toArray(new String[permissionsList.size()]),
                        RequestCode);
            }
        }
        else {
            // With a null callback, the granted case does nothing.
            if(callBackPermission!=null)
                callBackPermission.onPermssionAlreadyGranted();
        }
    }
}
