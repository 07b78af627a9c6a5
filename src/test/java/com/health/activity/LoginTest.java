package com.health.activity;

import android.app.Activity;

import com.health.AppHost;
import com.health.R;
import com.health.utils.CM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void patientSignsInToHome() {
		AppHost host = new AppHost();
		Activity home = host.signIn("patient", "Patient@123");
		assertEquals(ViewBaseActivity.class, home.getClass());
		assertTrue((Boolean) CM.getSp(home, "isLogin", false));
		assertEquals("HC1001", CM.getSp(home, "CustomerCode", ""));
	}
}
