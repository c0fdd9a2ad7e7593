/*
 * Draws a countdown ring. The constructor sets up two stroke paints of equal width, setProgress
 * clamps the value and asks for a redraw, and onDraw paints the faint full track and then the
 * white arc over it.
 */
package com.belrevex.realpianoteacher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the countdown runs: progress 0 shows the empty
 * track, 1 the full ring.
 */
public class CircularCountdownView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircularCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 4 dp in pixels, so a screen of density 2 gets an 8 px ring.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.argb(90, 255, 255, 255));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped, so 1.5 draws a full ring and -0.2 only the track.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half of it keeps the ring inside the
        // view: an 8 px stroke on a 100 px view gives bounds 4 to 96.
        float inset = arc.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // -90 degrees starts at twelve o'clock; progress 0.25 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress, false, arc);
    }
}
