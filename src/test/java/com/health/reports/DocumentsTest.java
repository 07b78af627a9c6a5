/*
 * Covers medical documents under Robolectric: browsing the list online and offline, uploading two
 * files and downloading them again, mailing a document's selected files, and the upload form's
 * check. Tests use one AppHost field and start with openDocuments, which signs in, opens the
 * Documents tile, stores home and waits for the seeded row. attach walks the file-picker round
 * trip for a file that file() writes locally. Uploads and downloads finish when the test runs the
 * transfers the app started.
 */
package com.health.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewDocumentDischargeSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medical documents. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

	/**
	 * Title of the seeded document that openDocuments waits for before a test acts.
	 */
	private static final String SEEDED = "Discharge summary March 2024";
	/**
	 * JUnit makes a new instance for each test, so each test gets its own host and home.
	 */
	private final AppHost host = new AppHost();
	private Activity home;

	@Test
	public void browsesDocuments() {
		openDocuments(SEEDED);
		assertTrue(host.visibleTexts().contains("Discharge Summary"));
		// Offline, each tap on the tab shows the cached documents once.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RecyclerView list = home.findViewById(R.id.document_recyclermyreport);
		host.click(R.id.lnr_child_document);
		// Row count after the first offline tap. The second tap must leave it unchanged rather
		// than add the cached rows again.
		int rows = list.getAdapter().getItemCount();
		host.click(R.id.lnr_child_document);
		assertEquals(rows, list.getAdapter().getItemCount());
	}

	@Test
	public void uploadsFilesThenViewsAndDownloadsThemAgain() throws Exception {
		openDocuments(SEEDED);
		host.click(R.id.icon_add);
		Activity form = host.follow();
		String name = "Scan " + System.nanoTime();
		File pdf = file("scan_" + System.nanoTime() + ".pdf", "%PDF-1.4 scanned report");
		File txt = file("note_" + System.nanoTime() + ".txt", "doctor's note");
		// A file manager is installed on the device.
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
		ResolveInfo manager = new ResolveInfo();
		manager.activityInfo = new ActivityInfo();
		manager.activityInfo.packageName = "org.example.files";
		manager.activityInfo.name = "org.example.files.Pick";
		// Registered before attaching, so a GET_CONTENT request resolves to an activity.
		shadowOf(form.getPackageManager()).addResolveInfoForIntent(pick, manager);
		attach(form, pdf);
		attach(form, txt);
		host.type(R.id.edt_document_name, name);
		host.type(R.id.edt_document_date, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
		// Categories load after the form opens, so the test waits for them before selecting index
		// 2.
		host.idleUntil(() -> ((Spinner) form.findViewById(R.id.sp_document_category)).getCount() > 1);
		((Spinner) form.findViewById(R.id.sp_document_category)).setSelection(2);
		// The category's label sits above the chosen category, not under it.
		assertTrue(form.findViewById(R.id.txt_document_category).getBottom() <= form.findViewById(R.id.sp_document_category).getTop());
		((CheckBox) form.findViewById(R.id.checkbox_document_agree)).setChecked(true);
		host.click(R.id.submit_button);
		// Each attached file starts one upload. Both uploads must complete before the test waits
		// for the form to finish.
		assertEquals(TransferState.COMPLETED, host.runStartedTransfer().getState());
		assertEquals(TransferState.COMPLETED, host.runStartedTransfer().getState());
		host.idleUntil(form::isFinishing);

		host.backTo(home);
		host.idleUntil(() -> host.findText(home, name) != null);
		host.clickText(home, name);
		Activity files = host.follow();
		assertEquals(ViewDocumentDischargeSummary.class, files.getClass());
		assertTrue(host.visibleTexts().contains(pdf.getName()));
		assertTrue(host.visibleTexts().contains(txt.getName()));

		// Both file rows are selected and download is tapped twice, after which two downloads run.
		// Each downloaded file must match, byte for byte, the local original named by its key, the
		// pdf or otherwise the txt.
		host.click(R.id.row_framlayout1);
		host.click(R.id.row_framlayout2);
		host.click(R.id.icon_download);
		host.click(R.id.icon_download);
		for (int i = 0; i < 2; i++) {
			TransferObserver download = host.runStartedTransfer();
			assertEquals(TransferState.COMPLETED, download.getState());
			File original = download.getKey().equals(pdf.getName()) ? pdf : txt;
			assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(new File(download.getAbsoluteFilePath()).toPath()));
		}
	}

	/**
	 * Sharing with no file selected shows the select message. After the first file is selected and
	 * an address entered, the test waits for the success popup. The mail must then hold the
	 * document's name, category and date line and the file's link.
	 */
	@Test
	public void emailsSelectedFilesOfADocument() throws Exception {
		openDocuments(SEEDED);
		host.clickText(home, SEEDED);
		host.follow();
		// The share icon is kept hidden in this build; its handler is what a tap would run.
		host.click(R.id.icon_share);
		assertEquals(host.current.getString(R.string.msg_document_send), host.lastDialogMessage());
		host.click(R.id.row_framlayout1);
		host.click(R.id.icon_share);
		Dialog dialog = ShadowDialog.getLatestDialog();
		String mail = "doc" + System.nanoTime() + "@mail.example";
		((TextView) dialog.findViewById(R.id.dialog_forgot_edtEmail)).setText(mail);
		dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idleUntil(() -> {
			AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
			return popup != null && popup.isShowing()
					&& host.current.getString(R.string.common_doc_sharesuccess).equals(host.lastDialogMessage());
		});
		String body = host.mailTo(mail);
		assertTrue(body, body.contains(SEEDED + ", Discharge Summary, 09-Mar-2024")
				&& body.contains("https://www.portal.example:8063/hconnectmobile/Document/discharge_summary_2024.png"));
	}

	/**
	 * A name and date alone, with no attached file and no accepted terms, are refused with the
	 * upload message.
	 */
	@Test
	public void documentNeedsAFileAndTheTermsAccepted() {
		openDocuments(SEEDED);
		host.click(R.id.icon_add);
		Activity form = host.follow();
		host.type(R.id.edt_document_name, "Prescription");
		host.type(R.id.edt_document_date, "01/02/2024");
		host.click(R.id.submit_button);
		assertEquals(form.getString(R.string.msg_document_upload), host.lastDialogMessage());
	}

	/** Signs in and opens the Documents tile of the dashboard; waits for the row with the given name. */
	private void openDocuments(String name) {
		home = host.signIn("patient", "Patient@123");
		host.click(R.id.dashboard_documents_lnr);
		host.idleUntil(() -> {
			RecyclerView list = home.findViewById(R.id.document_recyclermyreport);
			return list.getAdapter() != null && host.findText(home, name) != null;
		});
	}

	/** Attaches a file through the file manager: the app asks, the host grants, the picker hands the file back. */
	private void attach(Activity form, File file) {
		// The form becomes the host's current activity, so the click and the dialog lookup act on
		// it.
		host.current = form;
		host.click(R.id.text_upload_document);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_document_textview).performClick();
		// The picker request is answered by hand with a file URI, as a file manager would. The
		// host then idles so the app handles the result.
		Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		host.idle();
	}

	/**
	 * Writes the content as UTF-8 to a named file in the app's external files directory and
	 * returns it for attach to hand over.
	 */
	private static File file(String name, String content) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
