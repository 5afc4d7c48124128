package com.garvelix.androidtoolboxpro.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * Pie chart: one wedge a slice, starting at the top and going clockwise, each sweeping
 * value / total of the circle, inside the bounds less the margins.
 */
public class PieChartView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private List<ChartSlice> slices;
	private float total;

	public PieChartView(Context context) {
		super(context);
	}

	public void setChartBounds(int width, int height, int left, int top, int right, int bottom) {
		oval.set(left, top, width - right, height - bottom);
	}

	public void setSlices(List<ChartSlice> slices, float total) {
		this.slices = slices;
		this.total = total;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float start = -90;
		for (ChartSlice slice : slices) {
			float sweep = 360 * slice.value / total;
			paint.setColor(slice.color);
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
	}
}
