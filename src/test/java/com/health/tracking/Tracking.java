package com.health.tracking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.AppHost;
import com.health.R;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the tracking screens, shared by this package's tests. */
class Tracking {

	final AppHost host = new AppHost();
	Activity home;

	/** Signs the seeded patient in and lands on the dashboard. */
	Tracking signIn() {
		home = host.signIn("patient", "Patient@123");
		return this;
	}

	/** Taps the dashboard's health-diary tile at the given position. */
	void diary(int position) {
		tapDiary(position);
		host.idle();
	}

	/** Taps the tile without waiting for the screen it opens. */
	void tapDiary(int position) {
		host.findText(home, "");
		RecyclerView tiles = (RecyclerView) home.findViewById(R.id.frag_dashboard_rvHealthDiary);
		tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	/** Taps the header's add icon and follows the form it opens. */
	Activity add() {
		host.current = home;
		host.click(R.id.icon_add);
		return host.followWhenStarted();
	}

	/** Taps the given button of the form, waits for the form to close and returns to home. */
	void save(Activity form, int button) {
		host.click(button);
		host.idleUntil(form::isFinishing);
		host.backTo(home);
	}

	/** The list row (the recycler view's child) that shows the text, once it is shown. */
	View row(String text) {
		host.idleUntil(() -> host.findText(host.current, text) != null);
		View view = host.findText(host.current, text);
		while (!(view.getParent() instanceof RecyclerView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Whether the current screen shows the text. */
	boolean shows(String text) {
		host.idle();
		return host.findText(host.current, text) != null;
	}

	/** Clicks a view of the row and follows the screen it opens. */
	Activity edit(String rowText, int editId) {
		row(rowText).findViewById(editId).performClick();
		return host.followWhenStarted();
	}

	/** Clicks the row's delete icon and answers Yes in the confirm dialog. */
	void delete(String rowText, int deleteId) {
		row(rowText).findViewById(deleteId).performClick();
		host.idle();
		yes();
	}

	/** Answers Yes in the app's latest Yes/No dialog. */
	void yes() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn).performClick();
		host.idle();
	}

	/** Takes the device off the network (false) or back on it (true). */
	void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (network == null) {
			network = manager.getActiveNetworkInfo();
		}
		shadowOf(manager).setActiveNetworkInfo(on ? network : null);
	}

	private android.net.NetworkInfo network;

	/** The y values the chart in the container plots. */
	static List<Double> plotted(View container) throws ReflectiveOperationException {
		GraphicalView chart = (GraphicalView) ((android.view.ViewGroup) container).getChildAt(0);
		Field field = GraphicalView.class.getDeclaredField("dataset");
		field.setAccessible(true);
		XYSeries series = ((XYMultipleSeriesDataset) field.get(chart)).getSeriesAt(0);
		List<Double> values = new ArrayList<>();
		for (int i = 0; i < series.getItemCount(); i++) {
			values.add(series.getY(i));
		}
		return values;
	}

	/** A number not used before, as text. */
	static String unique() {
		return String.valueOf(100 + System.nanoTime() % 899_000);
	}
}
