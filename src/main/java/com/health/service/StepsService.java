package com.health.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.health.database.StepsDBHelper;

/**
 * Counts steps from the step-counter sensor into today's row of StepsDBHelper and announces
 * today's count with the "StepsBroadcast" broadcast.
 */
public class StepsService extends Service implements SensorEventListener {

	private SensorManager mSensorManager;
	private StepsDBHelper mStepsDBHelper;
	/**
	 * The sensor reports the total since boot; -1 until its first event, which only sets the base.
	 */
	private float mLastTotal = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		mStepsDBHelper = new StepsDBHelper(this);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		if (sensor != null) {
			mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float total = event.values[0];
		if (mLastTotal >= 0) {
			int steps = 0;
			for (int i = 0; i < (int) (total - mLastTotal); i++) {
				steps = mStepsDBHelper.createStepsEntry();
			}
			Intent broadcast = new Intent("StepsBroadcast");
			broadcast.putExtra("steps", steps);
			sendBroadcast(broadcast);
		}
		mLastTotal = total;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onDestroy() {
		mSensorManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
