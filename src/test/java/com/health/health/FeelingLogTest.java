/*
 * Signs in as a patient, opens the feeling-log fragment from the home screen and drives its add
 * screen through AppHost, then checks the saved history list and the trend chart. openFeelingLog
 * sets home, which both tests return to once the add screen closes.
 */
package com.health.health;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewAddFeelingLogDetail;
import com.health.fragment.FragFeelingLog;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feeling log: log today's mood, read the history, see the bar chart. */
@RunWith(RobolectricTestRunner.class)
public class FeelingLogTest {

	private final AppHost host = new AppHost();
	private Activity home;

	@Test
	public void logsTodaysMoodOncePerDayAndListsIt() {
		openFeelingLog();
		// The add icon is expected to start ViewAddFeelingLogDetail, which followWhenStarted
		// returns.
		host.click(R.id.icon_add);
		Activity add = host.followWhenStarted();
		assertEquals(ViewAddFeelingLogDetail.class, add.getClass());
		// With no mood picked, submit shows the validation message; each picked mood then gets its
		// own alert text.
		host.click(R.id.feelinglog_btnSubmit);
		assertEquals(add.getString(R.string.feelinglog_validation), host.lastDialogMessage());
		((RadioButton) add.findViewById(R.id.radioGood)).setChecked(true);
		host.click(R.id.feelinglog_btnSubmit);
		assertEquals(add.getString(R.string.feelinglog_alertstr_good), host.lastDialogMessage());
		((RadioButton) add.findViewById(R.id.radioBad)).setChecked(true);
		// Only the positive button of the Bad alert finishes the screen, and the detail typed here
		// must appear in the history.
		host.type(R.id.feelinglog_txt_mooddetail, "Headache after work");
		host.click(R.id.feelinglog_btnSubmit);
		assertEquals(add.getString(R.string.feelinglog_alertstr_bad), host.lastDialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		assertTrue(add.isFinishing());

		host.backTo(home);
		RecyclerView history = (RecyclerView) home.findViewById(R.id.feelinglog_recyclerview);
		// Both submits fell on the same day and the log keeps one entry per day, so the list holds
		// a single row showing the later detail.
		assertEquals(1, history.getAdapter().getItemCount());
		assertTrue(host.findText(home, "Headache after work") != null);
	}

	@Test
	public void trendChartCountsLoggedMoods() {
		openFeelingLog();
		ViewPager pager = (ViewPager) home.findViewById(R.id.feelinglog_viewpager);
		pager.setCurrentItem(1);
		host.idle();
		ViewGroup chart = (ViewGroup) home.findViewById(R.id.chart_container);
		// With nothing logged, the chart container is hidden.
		assertEquals(View.GONE, chart.getVisibility());

		host.click(R.id.icon_add);
		Activity add = host.followWhenStarted();
		((RadioButton) add.findViewById(R.id.radioVeryGood)).setChecked(true);
		host.click(R.id.feelinglog_btnSubmit);
		assertEquals(add.getString(R.string.feelinglog_alertstr_verygood), host.lastDialogMessage());
		host.backTo(home);
		// Moving to page 0 and back rebuilds the trend page so it picks up the new entry.
		pager.setCurrentItem(0);
		pager.setCurrentItem(1);
		host.idle();
		chart = (ViewGroup) home.findViewById(R.id.chart_container);
		assertEquals(View.VISIBLE, chart.getVisibility());
		// dataset is a private field of GraphicalView and is read by reflection; the first series
		// must have two points, with a y of 1 at index 1.
		XYMultipleSeriesDataset data = ReflectionHelpers.getField((GraphicalView) chart.getChildAt(0), "dataset");
		XYSeries moods = data.getSeriesAt(0);
		assertEquals(2, moods.getItemCount());
		assertEquals(1, moods.getY(1), 0.001);
	}

	private void openFeelingLog() {
		home = host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_feelinglog);
		assertTrue(host.fragment() instanceof FragFeelingLog);
	}
}
