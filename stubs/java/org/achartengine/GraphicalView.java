// Stand-in for AChartEngine's GraphicalView: a small view that really plots the given series. Inside the
// renderer's margins it draws the plot background, grid lines, y value labels, the x text labels and the
// axes, then each series as a polyline with point markers (line chart) or as bars from zero (bar chart),
// with the values written above the points when asked. Axis bounds the renderer leaves unset come from
// the data. Titles, legend, zoom and pan are not drawn.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.Map;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final boolean bars;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DecimalFormat format = new DecimalFormat("0.##");

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, boolean bars) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		this.bars = bars;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] margins = renderer.getMargins();
		float left = margins[1];
		float top = margins[0];
		float right = getWidth() - margins[3];
		float bottom = getHeight() - margins[2];
		canvas.drawColor(renderer.getMarginsColor());
		if (right <= left || bottom <= top) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		if (renderer.isApplyBackgroundColor()) {
			paint.setColor(renderer.getBackgroundColor());
			canvas.drawRect(left, top, right, bottom, paint);
		}

		// Axis bounds: the renderer's, or else the data's (bars always reach down or up to 0).
		double dataMinX = Double.POSITIVE_INFINITY, dataMaxX = Double.NEGATIVE_INFINITY;
		double dataMinY = bars ? 0 : Double.POSITIVE_INFINITY, dataMaxY = bars ? 0 : Double.NEGATIVE_INFINITY;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				dataMinX = Math.min(dataMinX, series.getX(i));
				dataMaxX = Math.max(dataMaxX, series.getX(i));
				dataMinY = Math.min(dataMinY, series.getY(i));
				dataMaxY = Math.max(dataMaxY, series.getY(i));
			}
		}
		double minX = Double.isNaN(renderer.getXAxisMin()) ? dataMinX : renderer.getXAxisMin();
		double maxX = Double.isNaN(renderer.getXAxisMax()) ? dataMaxX : renderer.getXAxisMax();
		double minY = Double.isNaN(renderer.getYAxisMin()) ? dataMinY : renderer.getYAxisMin();
		double maxY = Double.isNaN(renderer.getYAxisMax()) ? dataMaxY : renderer.getYAxisMax();
		if (Double.isInfinite(minX) || Double.isInfinite(maxX)) {
			minX = 0;
			maxX = 1;
		}
		if (Double.isInfinite(minY) || Double.isInfinite(maxY)) {
			minY = 0;
			maxY = 1;
		}
		if (maxX <= minX) {
			minX -= 1;
			maxX = minX + 2;
		}
		if (maxY <= minY) {
			minY -= 1;
			maxY = minY + 2;
		}
		double xScale = (right - left) / (maxX - minX);
		double yScale = (bottom - top) / (maxY - minY);

		// Grid and y value labels at evenly spaced values.
		paint.setTextSize(renderer.getLabelsTextSize());
		paint.setStrokeWidth(1);
		// Labels sit at exactly yLabels equal steps, so a range of 0 to 40 with 3 labels gives
		// 13.33; AChartEngine picks rounded values near that count instead.
		int yLabels = renderer.getYLabels();
		for (int i = 0; i <= yLabels && yLabels > 0; i++) {
			double value = minY + (maxY - minY) * i / yLabels;
			float y = (float) (bottom - (value - minY) * yScale);
			if (renderer.isShowGridY()) {
				paint.setColor(renderer.getGridColor());
				canvas.drawLine(left, y, right, y, paint);
			}
			if (renderer.isShowLabels()) {
				paint.setColor(renderer.getYLabelsColor());
				paint.setTextAlign(renderer.getYLabelsAlign());
				canvas.drawText(format.format(value), left - renderer.getYLabelsPadding(), y + paint.getTextSize() / 3, paint);
			}
		}
		// The x text labels (and their grid lines) where they fall inside the x range.
		for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
			float x = (float) (left + (label.getKey() - minX) * xScale);
			if (x < left || x > right) {
				continue;
			}
			if (renderer.isShowGridX()) {
				paint.setColor(renderer.getGridColor());
				canvas.drawLine(x, top, x, bottom, paint);
			}
			if (renderer.isShowLabels() && label.getValue() != null) {
				float y = bottom + paint.getTextSize() + renderer.getXLabelsPadding();
				paint.setColor(renderer.getXLabelsColor());
				paint.setTextAlign(renderer.getXLabelsAlign());
				canvas.save();
				canvas.rotate(renderer.getXLabelsAngle(), x, y);
				canvas.drawText(label.getValue(), x, y, paint);
				canvas.restore();
			}
		}
		if (renderer.isShowAxes()) {
			paint.setColor(renderer.getAxesColor());
			canvas.drawLine(left, top, left, bottom, paint);
			canvas.drawLine(left, bottom, right, bottom, paint);
		}

		// The series, clipped to the plot area.
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		float baseline = (float) (bottom - (Math.max(minY, Math.min(maxY, 0)) - minY) * yScale);
		// Extra series or extra renderers are skipped without error, whereas AChartEngine's
		// ChartFactory throws IllegalArgumentException when the dataset and renderer series counts
		// differ.
		int seriesCount = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
		for (int s = 0; s < seriesCount; s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
			int count = series.getItemCount();
			float barWidth = renderer.getBarWidth() > 0 ? renderer.getBarWidth()
					: Math.max(1, (right - left) / (2 * Math.max(1, count) * seriesCount));
			if (!bars && count > 1) {
				Path line = new Path();
				for (int i = 0; i < count; i++) {
					float x = (float) (left + (series.getX(i) - minX) * xScale);
					float y = (float) (bottom - (series.getY(i) - minY) * yScale);
					if (i == 0) {
						line.moveTo(x, y);
					} else {
						line.lineTo(x, y);
					}
				}
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(seriesRenderer.getColor());
				paint.setStrokeWidth(seriesRenderer.getLineWidth());
				canvas.drawPath(line, paint);
				paint.setStrokeWidth(1);
			}
			float lastValueX = Float.NEGATIVE_INFINITY;
			for (int i = 0; i < count; i++) {
				float x = (float) (left + (series.getX(i) - minX) * xScale);
				float y = (float) (bottom - (series.getY(i) - minY) * yScale);
				if (bars) {
					float barX = x + (s - (seriesCount - 1) / 2f) * barWidth;
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(seriesRenderer.getColor());
					canvas.drawRect(barX - barWidth / 2, Math.min(y, baseline), barX + barWidth / 2, Math.max(y, baseline), paint);
				} else if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
					paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
					paint.setColor(seriesRenderer.getPointColor());
					canvas.drawCircle(x, y, renderer.getPointSize(), paint);
				}
				if (seriesRenderer.isDisplayChartValues() && x - lastValueX >= seriesRenderer.getDisplayChartValuesDistance()) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(seriesRenderer.getColor());
					paint.setTextSize(seriesRenderer.getChartValuesTextSize());
					paint.setTextAlign(seriesRenderer.getChartValuesTextAlign());
					canvas.drawText(format.format(series.getY(i)), x, y - seriesRenderer.getChartValuesSpacing(), paint);
					lastValueX = x;
				}
			}
		}
		canvas.restore();
	}
}
