/*
 * Opens the app's SQLite database when the process starts and keeps it in a static field for the
 * rest of the app. On first start, DatabaseHelper builds the schema by running each statement from
 * assets/schema.sql. The image loader is also shared statically. Analytics trackers are made on
 * first request and cached per TrackerName.
 */
package com.health;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The application: opens the app's database (created from assets/schema.sql on first start),
 * sets up the image loader and hands out analytics trackers.
 */
public class NativeApp extends Application {

	public static final String DATABASE_NAME = "health.db";
	public static final int DATABASE_VERSION = 1;

	public static SQLiteDatabase sqLiteDatabase;
	public static ImageLoader imageLoader;

	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getWritableDatabase creates the file and runs DatabaseHelper.onCreate only when no
		// database exists yet; on later starts it opens the existing file.
		sqLiteDatabase = new DatabaseHelper(this).getWritableDatabase();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			// Each enum value gets one tracker, named after the constant (APP_TRACKER). The method
			// is synchronized, so two threads asking at once get the same cached instance.
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(trackerId.name()));
		}
		return mTrackers.get(trackerId);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		private final Context mContext;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			mContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try (InputStream in = mContext.getAssets().open("schema.sql");
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";")) {
				while (scanner.hasNext()) {
					String statement = scanner.next().trim();
					// Skips empty pieces, such as the whitespace after the script's last
					// semicolon.
					if (!statement.isEmpty()) {
						db.execSQL(statement);
					}
				}
			} catch (IOException e) {
				// Throwing aborts database creation, so the app does not go on without its tables.
				throw new IllegalStateException("schema.sql missing from assets", e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
