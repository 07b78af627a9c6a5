/*
 * Checks the profile screens under Robolectric: the drawer's profile with its contacts and
 * policies, saving edited personal details, replacing the photo from the camera, and the editor's
 * name, mobile and gallery checks. openEditor opens the edit screen from the drawer's edit icon
 * and returns it for the test to act on. Saves are verified on screen and in the server state.
 */
package com.health.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewEditProfile;
import com.health.fragment.FragMyProfile;
import com.health.utils.CM;
import com.health.utils.CV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, its personal details and its photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void drawerHeaderShowsProfileContactsAndPolicies() {
		AppHost host = new AppHost();
		host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_menu);
		assertTrue(host.fragment() instanceof FragMyProfile);
		assertTrue(host.visibleTexts().contains("Alex Morgan"));
		assertTrue(host.visibleTexts().contains("Jamie Morgan"));
		assertTrue(host.visibleTexts().contains("Sunrise Health Cover"));
	}

	@Test
	public void editsPersonalDetails() throws Exception {
		AppHost host = new AppHost();
		Activity home = host.signIn("chloe", "Chloe@123");
		// The nanoTime suffix makes the address unique. Finding it on screen and in the server
		// state shows that this save reached both.
		String address = "Flat " + System.nanoTime();
		openEditor(host);
		host.type(R.id.editprofile_edtAddress, address);
		host.click(R.id.editprofile_btnSave);
		assertTrue(host.current.isFinishing());
		host.backTo(home);
		assertTrue(host.visibleTexts().contains(address));
		assertTrue(host.serverState().contains(address));
		assertTrue(host.serverState().contains("\"bloodGroup\":\"AB -\""));
		// The untouched gender radio sends "Female"; the service keeps its one letter.
		assertTrue(host.serverState().matches("(?s).*\"userName\":\"chloe\"[^{}]*\"Gender\":\"F\".*"));
	}

	@Test
	public void changesPhotoFromCamera() throws Exception {
		AppHost host = new AppHost();
		host.signIn("chloe", "Chloe@123");
		// The device's shared storage holds the app folder the app names.
		ShadowEnvironment.setExternalStorageDirectory(new File(CV.STR_APP_SDCARD_PATH).getParentFile().toPath());
		Activity editor = openEditor(host);
		host.click(R.id.editprofile_imgUser);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selectattachment_txtcamera).performClick();
		host.grantRequestedPermissions();
		ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera app writes its photo to the shared-storage file the caller's URI names, then answers OK.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(editor.getPackageName() + ".provider", output.getAuthority());
		// The URI path keeps a leading "/external/" segment. Stripping it leaves a path relative
		// to the shared storage directory, where the photo is written.
		File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
		try (OutputStream out = new FileOutputStream(photo)) {
			// A blank 640 by 480 bitmap, compressed as JPEG at quality 90, gives the app a real
			// image file to read.
			Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The upload counts as done once the stored FileName preference holds the expected profile
		// path. The server must then list that same name.
		host.idleUntil(() -> ((String) CM.getSp(editor, "FileName", "")).contains("Profile/HC1006_"));
		assertTrue(host.serverState().contains((String) CM.getSp(editor, "FileName", "")));
	}

	/**
	 * A name with "@" is refused, then a five-digit mobile number. Choosing the gallery with no
	 * app to answer shows the no-app message.
	 */
	@Test
	public void editorChecksNameAndMobileAndGallery() {
		AppHost host = new AppHost();
		host.signIn("chloe", "Chloe@123");
		openEditor(host);
		host.type(R.id.editprofile_edtUserName, "Chl@e");
		host.click(R.id.editprofile_btnSave);
		assertEquals("Special character is not allow.", host.lastDialogMessage());
		host.type(R.id.editprofile_edtUserName, "Chloe");
		host.type(R.id.editprofile_edtMobileno, "90000");
		host.click(R.id.editprofile_btnSave);
		assertEquals("Please enter valid mobile no.", host.lastDialogMessage());

		host.click(R.id.editprofile_imgUser);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selectattachment_txtImage).performClick();
		host.grantRequestedPermissions();
		assertEquals(host.current.getString(R.string.msg_noappinstalltoselectattachment), host.lastDialogMessage());
	}

	private static Activity openEditor(AppHost host) {
		host.click(R.id.base_lnr_menu);
		host.fragment().getView().findViewById(R.id.myprofile_imgEdit).performClick();
		Activity editor = host.followWhenStarted();
		assertEquals(ViewEditProfile.class, editor.getClass());
		return editor;
	}
}
