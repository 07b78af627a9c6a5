/*
 * Robolectric tests that send real WebService calls and check the server's answers: a sign-up
 * followed by logins with a right and a wrong password, a posted expense showing up in the list,
 * and an unknown route reaching the error handler. Each request goes through call, which turns the
 * two handler methods into one string.
 */
package com.health.volly;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

	/**
	 * Lets each test pass its request as a lambda that receives the fresh VolleyIntialization and
	 * handler.
	 */
	private interface Call {
		void send(VolleyIntialization v, OnVolleyHandler h) throws JSONException;
	}

	/** Sends one call without popups and waits for its answer: "ok:" + body or "error:" + text. */
	private static String call(Call c) throws JSONException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] out = new String[1];
		c.send(new VolleyIntialization(activity, false, false), new OnVolleyHandler() {
			@Override
			public void onVollySuccess(String response) {
				out[0] = "ok:" + response;
			}

			@Override
			public void onVollyError(String error) {
				out[0] = "error:" + error;
			}
		});
		// Callbacks posted to Robolectric's main looper run only when it is idled, so the loop
		// pumps it and yields until an answer is set or 20 000 ms pass.
		long end = System.currentTimeMillis() + 20000;
		while (out[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		assertTrue("no answer", out[0] != null);
		return out[0];
	}

	private static JSONObject ok(String answer) throws JSONException {
		assertTrue(answer, answer.startsWith("ok:"));
		// Drops the three characters of "ok:"; an error answer fails the assertion above with the
		// whole answer as its message.
		return new JSONObject(answer.substring(3));
	}

	@Test
	public void signUpThenLogInChecksThePassword() throws JSONException {
		// n is the time in ms mod 10^9, e.g. 1700000123456 gives 123456, so the phone and email
		// differ between runs.
		String n = String.valueOf(System.currentTimeMillis() % 1000000000L);
		JSONObject patient = ok(call((v, h) -> WebService.SetNewPatient(v, "Wes", "Tester", "1990-Jan-15", "M",
				"8" + n, "ws" + n + "@example.com", h))).getJSONArray("SetNewPatientResult").getJSONObject(0);
		// The CustomerCode from the sign-up answer serves as the user name for the later logins.
		String code = patient.getString("CustomerCode");
		ok(call((v, h) -> WebService.SetUserInformation(v, "Wes", code, "Secret#1", patient.getString("CustId"),
				"8" + n, "ws" + n + "@example.com", h)));

		assertEquals("Success", ok(call((v, h) -> WebService.GetValidateUser(v, code, "Secret#1", h))).getString("Status"));
		JSONObject wrong = ok(call((v, h) -> WebService.GetValidateUser(v, code, "Wrong#1", h)));
		assertEquals("Fail", wrong.getString("Status"));
		assertEquals("Invalid user name or password.", wrong.getString("ErrorText"));
	}

	@Test
	public void postedExpenseIsListed() throws JSONException {
		String note = "ws-expense-" + System.nanoTime();
		ok(call((v, h) -> WebService.AddUpdateHealthcareExpense(v, "0", "HC1001", "1", "250", "2024-05-01", note, h)));
		String list = call((v, h) -> WebService.GetDisplayHealthcareExpense(v, "HC1001", h));
		assertTrue(list, ok(list).getJSONArray("DisplayHealthCareExpenseResult").toString().contains(note));
	}

	@Test
	public void errorStatusReachesTheErrorHandler() throws JSONException {
		String answer = call((v, h) -> WebService.DeleteHealth(v, "https://www.portal.example:8063/api/No/SuchRoute",
				"1", "HC1001", h));
		assertTrue(answer, answer.startsWith("error:") && answer.contains("No such route"));
	}
}
