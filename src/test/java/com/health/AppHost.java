package com.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for tests and the start: launches the launcher activity that the manifest
 * names, grants the permissions the app asks for, lets time pass on the main looper, and follows
 * the activities the app starts.
 */
public class AppHost {

	public Activity current;
	private ShadowActivity.PermissionsRequest handled;

	/**
	 * Each test is a fresh app process, but Robolectric keeps static fields from one test to the
	 * next: the app's statics start over here with the values they are declared with.
	 */
	public AppHost() {
		com.health.activity.ViewBaseActivity.come_from = "";
		com.health.fragment.FragHealthCalculatorBase.mIsResult = true;
		try {
			java.lang.reflect.Field cached = com.amazon.Util.class.getDeclaredField("sTransferUtility");
			cached.setAccessible(true);
			cached.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activity that answers MAIN/LAUNCHER, as the launcher would. */
	public Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// An installed package is signed; the host gives it a signature as the system would.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[]{new Signature("308201")};
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("no launcher activity in the manifest");
		}
		main.setClassName(app, found.get(0).activityInfo.name);
		return start(main);
	}

	/** Creates, starts and resumes the activity the intent names. */
	public Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			current = Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		grantRequestedPermissions();
		idle();
		return current;
	}

	/** Answers a pending permission request of the current activity with "granted". */
	public void grantRequestedPermissions() {
		ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
		if (request == null || request == handled) {
			return;
		}
		handled = request;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		int[] results = new int[request.requestedPermissions.length];
		java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
		current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		idle();
	}

	/** Runs what is due on the main looper, waiting a little for answers from worker threads. */
	public void idle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (answers from the server arrive on it). */
	public void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the app");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/** The message of the newest alert dialog the app showed, or null. */
	public String lastDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Whether a web call's waiting popup still shows. */
	public boolean waitingPopupShows() {
		return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
				.anyMatch(dialog -> dialog instanceof com.health.volly.KcsProgressDialog && dialog.isShowing());
	}

	/** Waits for the app to start another activity and follows it. */
	public Activity followWhenStarted() {
		idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
				|| shadowOf(current).peekNextStartedActivity() != null);
		return follow();
	}

	/** Types into the text field with the given id of the current screen. */
	public void type(int id, String text) {
		((TextView) current.findViewById(id)).setText(text);
	}

	/** Clicks the view with the given id of the current screen. */
	public void click(int id) {
		current.findViewById(id).performClick();
		grantRequestedPermissions();
		idle();
	}

	/** From the launcher through the splash and the login screen, signed in as the given user. */
	public Activity signIn(String user, String password) {
		launch();
		pass(Duration.ofSeconds(3));
		follow();
		type(R.id.login_edt_email_id, user);
		type(R.id.login_edtPassword, password);
		click(R.id.login_btnSignIn);
		return followWhenStarted();
	}

	/** The fragment shown in the home shell's content area. */
	public Fragment fragment() {
		return ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	// Further shared helpers go below this line.

	/** Runs the next service the app started, as the system would (Robolectric runs none itself). */
	public android.app.Service runStartedService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		try {
			Class<? extends android.app.Service> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(android.app.Service.class);
			return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets the given time pass on the main looper. */
	public void pass(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
		idle();
	}

	/** Starts the next activity the app asked for, if any, and makes it current. */
	public Activity follow() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(current).getNextStartedActivity();
		}
		return next == null ? null : start(next);
	}

	/** The texts of the current screen's shown text views, in tree order. */
	public List<String> visibleTexts() {
		List<String> texts = new ArrayList<>();
		collect(current.getWindow().getDecorView(), texts);
		return texts;
	}

	private void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			} else if (hint != null && hint.length() > 0) {
				texts.add("[" + hint + "]");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The stand-in server's kept state (state.json, written after every call), found beside its trust store. */
	public String serverState() throws IOException {
		File store = new File(System.getProperty("javax.net.ssl.trustStore"));
		return new String(java.nio.file.Files.readAllBytes(new File(store.getParentFile(), "state/state.json").toPath()),
				java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The body of the newest mail the stand-in server kept in its outbox for the given address, or null. */
	public String mailTo(String address) throws IOException {
		String body = null;
		for (com.google.gson.JsonElement mail : com.google.gson.JsonParser.parseString(serverState()).getAsJsonObject()
				.getAsJsonObject("tables").getAsJsonArray("outbox")) {
			if (address.equals(mail.getAsJsonObject().get("To").getAsString())) {
				body = mail.getAsJsonObject().get("Body").getAsString();
			}
		}
		return body;
	}

	/** Draws the current screen into a PNG file. */
	public void savePng(File file) throws IOException {
		View root = current.getWindow().getDecorView();
		int width = current.getResources().getDisplayMetrics().widthPixels;
		int height = current.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Goes back to an earlier activity once the current one is done: pauses and resumes it as Android would. */
	public Activity backTo(Activity previous) {
		android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(previous);
		instrumentation.callActivityOnResume(previous);
		current = previous;
		idle();
		return previous;
	}

	/** Lifts a finger from the view (ACTION_UP), as the app's touch-listener pickers expect. */
	public void touch(View view) {
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/**
	 * Touches a picker field of the caller, picks the row with the given text in the pick list that opens,
	 * and hands the pick list's result back to the caller as Android would.
	 */
	public Activity pick(Activity caller, View field, String row) {
		touch(field);
		Activity picker = followWhenStarted();
		android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(caller);
		idleUntil(() -> findText(picker, row) != null);
		View view = findText(picker, row);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// As Android does: the result reaches the caller first, then the caller resumes.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		instrumentation.callActivityOnResume(caller);
		current = caller;
		idle();
		return caller;
	}

	/** Waits until the activity shows the text, then clicks the nearest clickable view around it. */
	public void clickText(Activity activity, String text) {
		idleUntil(() -> findText(activity, text) != null);
		View view = findText(activity, text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	/** The shown text view of the activity whose text equals the given one, after a layout pass; or null. */
	public TextView findText(Activity activity, String text) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		return findText(root, text);
	}

	private TextView findText(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(String.valueOf(((TextView) view).getText()))) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Runs the next service the app started, as Android would, when it is the object store's
	 * TransferService: builds it, creates it, hands it the start command, then waits until the
	 * transfer the command names has ended. Returns that transfer.
	 */
	public com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver runStartedTransfer() {
		Application app = RuntimeEnvironment.getApplication();
		idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
		Intent intent = shadowOf(app).getNextStartedService();
		com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver transfer =
				com.amazon.Util.getTransferUtility(app).getTransferById(intent.getIntExtra("id", -1));
		// The host watches the transfer, as the system's notification of its progress would.
		transfer.setTransferListener(new com.amazonaws.mobileconnectors.s3.transferutility.TransferListener() {
			public void onStateChanged(int id, com.amazonaws.mobileconnectors.s3.transferutility.TransferState state) {
			}

			public void onProgressChanged(int id, long current, long total) {
			}

			public void onError(int id, Exception e) {
			}
		});
		Robolectric.buildService(com.amazonaws.mobileconnectors.s3.transferutility.TransferService.class, intent)
				.create().startCommand(0, 1);
		idleUntil(() -> transfer.getState() == com.amazonaws.mobileconnectors.s3.transferutility.TransferState.COMPLETED
				|| transfer.getState() == com.amazonaws.mobileconnectors.s3.transferutility.TransferState.FAILED);
		return transfer;
	}

	/** Scrolls the list down as a finger would, until it ends: a loading row that comes into view asks for the next page. */
	public void scrollToEnd(android.support.v7.widget.RecyclerView list) {
		for (int i = 0, rows = -1; i < 200 && (list.canScrollVertically(1) || rows != list.getAdapter().getItemCount()); i++) {
			rows = list.getAdapter().getItemCount();
			list.scrollBy(0, list.getHeight());
			pass(Duration.ofMillis(50));
		}
	}

	/** Posts JSON to a route of the stand-in server, as another client of the service would; returns its answer. */
	public static String post(String route, String json) throws IOException {
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
				new java.net.URL("https://www.portal.example:8063/api/" + route).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (java.io.OutputStream out = connection.getOutputStream()) {
			out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		return new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
