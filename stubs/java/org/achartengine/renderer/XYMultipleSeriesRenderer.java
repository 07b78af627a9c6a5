// Stand-in for AChartEngine's XYMultipleSeriesRenderer (with the DefaultRenderer setters it inherits there):
// how the whole chart is drawn. Setters store; GraphicalView reads what it draws (axes, grid, labels,
// ranges, margins, colours). An axis bound left unset is NaN and the view takes it from the data.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
	private final Map<Double, String> xTextLabels = new LinkedHashMap<>();

	private String chartTitle = "";
	private float chartTitleTextSize = 15;
	private String xTitle = "";
	private String yTitle = "";
	private float axisTitleTextSize = 12;
	private float legendTextSize = 12;
	private boolean fitLegend;
	private boolean showAxes = true;
	private int axesColor = Color.LTGRAY;
	private boolean showGridX;
	private boolean showGridY;
	private int gridColor = Color.argb(75, 200, 200, 200);
	private boolean showLabels = true;
	private int labelsColor = Color.LTGRAY;
	private float labelsTextSize = 10;
	private int xLabels = 5;
	private int yLabels = 5;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;
	private float xLabelsAngle;
	private float xLabelsPadding;
	private float yLabelsPadding;
	/**
	 * An unset bound is NaN here, while AChartEngine's getters return MathHelper.NULL_VALUE, the
	 * largest double, for a bound never set.
	 */
	private double xAxisMin = Double.NaN;
	private double xAxisMax = Double.NaN;
	private double yAxisMin = Double.NaN;
	private double yAxisMax = Double.NaN;
	private float pointSize = 3;
	private float barWidth = -1;
	private boolean applyBackgroundColor;
	private int backgroundColor = Color.BLACK;
	private int marginsColor = Color.TRANSPARENT;
	private int[] margins = new int[]{20, 30, 10, 20};
	private boolean zoomButtonsVisible;
	private boolean panXEnabled = true;
	private boolean panYEnabled = true;
	private boolean zoomXEnabled = true;
	private boolean zoomYEnabled = true;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setChartTitleTextSize(float textSize) {
		chartTitleTextSize = textSize;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setAxisTitleTextSize(float textSize) {
		axisTitleTextSize = textSize;
	}

	public void setLegendTextSize(float textSize) {
		legendTextSize = textSize;
	}

	public void setFitLegend(boolean fit) {
		fitLegend = fit;
	}

	public void setShowAxes(boolean show) {
		showAxes = show;
	}

	public boolean isShowAxes() {
		return showAxes;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	/** Grid lines along both axes. */
	public void setShowGrid(boolean show) {
		showGridX = show;
		showGridY = show;
	}

	/** Grid lines at the x labels. */
	public void setShowGridX(boolean show) {
		showGridX = show;
	}

	public boolean isShowGridX() {
		return showGridX;
	}

	public boolean isShowGridY() {
		return showGridY;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public int getGridColor() {
		return gridColor;
	}

	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setLabelsTextSize(float textSize) {
		labelsTextSize = textSize;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	/**
	 * Stored only: the view draws no numeric x labels, whatever this count is.
	 */
	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	/**
	 * The scale argument is ignored and one colour serves every y scale; AChartEngine keeps a
	 * colour per scale.
	 */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	public void setXLabelsAlign(Paint.Align align) {
		xLabelsAlign = align;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public Paint.Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public void setXLabelsAngle(float angle) {
		xLabelsAngle = angle;
	}

	public float getXLabelsAngle() {
		return xLabelsAngle;
	}

	public void setXLabelsPadding(float padding) {
		xLabelsPadding = padding;
	}

	public float getXLabelsPadding() {
		return xLabelsPadding;
	}

	public void setYLabelsPadding(float padding) {
		yLabelsPadding = padding;
	}

	public float getYLabelsPadding() {
		return yLabelsPadding;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void setBarWidth(float width) {
		barWidth = width;
	}

	public float getBarWidth() {
		return barWidth;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	/** Top, left, bottom, right, in pixels. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	/**
	 * Zoom buttons, pan and zoom settings are stored only; this view has no touch handling, while
	 * AChartEngine's view pans and zooms.
	 */
	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
		panXEnabled = enabledX;
		panYEnabled = enabledY;
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
		zoomXEnabled = enabledX;
		zoomYEnabled = enabledY;
	}
}
