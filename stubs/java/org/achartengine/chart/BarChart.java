// Stand-in for AChartEngine's BarChart: only its Type is used (the drawing is in GraphicalView).
package org.achartengine.chart;

public final class BarChart {

	public enum Type {
		DEFAULT
	}

	private BarChart() {
	}
}
