// Stand-in for AChartEngine's XYMultipleSeriesDataset: the series of one chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<>();

	public void addSeries(XYSeries s) {
		series.add(s);
	}

	public void addSeries(int index, XYSeries s) {
		series.add(index, s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public XYSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
