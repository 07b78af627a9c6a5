// Stand-in for AChartEngine's XYSeriesRenderer (with the SimpleSeriesRenderer setters it inherits there):
// how one series is drawn. Setters store; GraphicalView reads what it draws.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	private int color = Color.BLUE;
	private int pointColor = Color.BLUE;
	/**
	 * Defaults to null, so the view draws no markers; AChartEngine defaults to POINT, which marks
	 * every point.
	 */
	private PointStyle pointStyle;
	private boolean fillPoints;
	private float lineWidth = 1;
	private boolean displayChartValues;
	private float chartValuesTextSize = 10;
	private float chartValuesSpacing = 5;
	private int displayChartValuesDistance = 100;
	private Paint.Align chartValuesTextAlign = Paint.Align.CENTER;
	private boolean showLegendItem = true;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
	}

	public int getPointColor() {
		return pointColor;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setChartValuesTextSize(float textSize) {
		chartValuesTextSize = textSize;
	}

	public float getChartValuesTextSize() {
		return chartValuesTextSize;
	}

	public void setChartValuesSpacing(float spacing) {
		chartValuesSpacing = spacing;
	}

	public float getChartValuesSpacing() {
		return chartValuesSpacing;
	}

	public void setChartValuesTextAlign(Paint.Align align) {
		chartValuesTextAlign = align;
	}

	public Paint.Align getChartValuesTextAlign() {
		return chartValuesTextAlign;
	}

	public void setDisplayChartValuesDistance(int distance) {
		displayChartValuesDistance = distance;
	}

	public int getDisplayChartValuesDistance() {
		return displayChartValuesDistance;
	}

	public void setShowLegendItem(boolean showLegend) {
		showLegendItem = showLegend;
	}
}
