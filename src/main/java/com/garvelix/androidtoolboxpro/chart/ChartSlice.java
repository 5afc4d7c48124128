package com.garvelix.androidtoolboxpro.chart;

/**
 * One wedge of a pie chart: its share (against the chart's total), its label and its colour.
 */
public class ChartSlice {
	public float value;
	public String label;
	public int color;
}
