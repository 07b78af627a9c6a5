package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewHealthChartTrendBase.
 */
public class ViewHealthChartTrend extends ViewHealthChartTrendBase {
}
