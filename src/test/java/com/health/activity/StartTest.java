/*
 * Starts the app signed out and checks that the splash screen finishes after three seconds pass on
 * the host and that it hands over to the login screen, where the email and password fields are
 * both shown.
 */
package com.health.activity;

import android.app.Activity;
import android.view.View;

import com.health.AppHost;
import com.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashRoutesSignedOutUserToLogin() {
		AppHost host = new AppHost();
		Activity splash = host.launch();
		// launch() must bring up the splash first, or the finishing and follow-up checks below
		// have nothing to act on.
		assertTrue(splash instanceof ViewSplashScreen);
		host.pass(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		Activity login = host.follow();
		assertEquals(ViewLogin.class, login.getClass());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_edt_email_id).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_edtPassword).getVisibility());
	}
}
