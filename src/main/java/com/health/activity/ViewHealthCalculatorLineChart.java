package com.health.activity;

/**
 * Declares no members; all behaviour is inherited from ViewHealthCalculatorLineChartBase.
 */
public class ViewHealthCalculatorLineChart extends ViewHealthCalculatorLineChartBase {
}
