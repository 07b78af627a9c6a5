// Stand-in for AChartEngine's PointStyle: the marker drawn at each point of a line (only CIRCLE is used).
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
