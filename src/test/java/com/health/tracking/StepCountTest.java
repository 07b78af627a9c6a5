/*
 * Exercises the step count tile and the step service, with Robolectric supplying a step counter
 * sensor and the matching system feature. walk signs in, runs the service the app started and
 * sends two running-total readings, so the steps counted are their difference. The tests then
 * check the listed daily count, the upload of an earlier day written straight into StepsDBHelper,
 * the Trend chart, and the message on a device without the counter.
 */
package com.health.tracking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.health.R;
import com.health.database.StepsDBHelper;
import com.health.model.Model_DateSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Step count: daily counts listed and synced, trend chart; StepsService counts the sensor's steps. */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

	private final Tracking t = new Tracking();

	/** Signs in on a device with a step counter, runs the service the app starts and walks the given steps. */
	private void walk(int steps) {
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
		shadowOf(sensors).addSensor(counter);
		// The sensor and feature are set up before sign-in, and runStartedService then runs the
		// service the app started.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
		t.signIn();
		t.host.runStartedService();
		// The counter reports a running total, so readings 5000 then 5000 + steps count as steps
		// taken; walk(37) sends 5000 and 5037 and lists 37.
		for (float total : new float[]{5000, 5000 + steps}) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(counter).setValues(new float[]{total}).setTimestamp(1).build());
		}
	}

	@Test
	public void stepsCountedListedAndEarlierDaysSynced() throws Exception {
		walk(37);
		// A day from last year with a count from Tracking.unique goes straight into the local step
		// table, and the server state is then polled until that count appears.
		String earlier = "01/01/" + (Calendar.getInstance().get(Calendar.YEAR) - 1), kept = Tracking.unique();
		Model_DateSteps day = new Model_DateSteps();
		day.mDate = earlier;
		day.mStepCount = Integer.parseInt(kept);
		ArrayList<Model_DateSteps> days = new ArrayList<>();
		days.add(day);
		new StepsDBHelper(t.home).Insert(days);
		t.diary(5);
		t.row("37");
		t.host.idleUntil(() -> {
			try {
				return t.host.serverState().contains(kept);
			} catch (java.io.IOException e) {
				return false;
			}
		});
	}

	@Test
	public void trendPlotsTheCountedDays() throws Exception {
		walk(12);
		t.diary(5);
		((View) t.host.findText(t.home, "Trend").getParent()).performClick();
		t.host.idle();
		// walk(12) sends 5000 and 5012, so the chart must plot 12.
		assertTrue(Tracking.plotted(t.home.findViewById(R.id.chart_container)).contains(12.0));
	}

	@Test
	public void deviceWithoutStepCounterIsTold() {
		// No sensor or feature is set up here, so opening the tile must show the no-sensor
		// explanation.
		t.signIn().diary(5);
		List<String> messages = new ArrayList<>();
		// Every shown alert dialog is scanned, because other dialogs may have been shown after the
		// explanation.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
			}
		}
		assertTrue(messages.contains(t.home.getString(R.string.no_sensor_explain)));
	}
}
