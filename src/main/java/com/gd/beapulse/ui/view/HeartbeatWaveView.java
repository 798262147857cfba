/*
 * Draws a fixed, stylized heartbeat trace as a white polyline with a soft halo. onSizeChanged
 * rebuilds wavePath from the view's current width and height and wraps it in pathMeasure. onDraw
 * copies the whole path into segmentPath and strokes it twice: first with the wide, translucent
 * glowPaint, then with the thin, opaque strokePaint on top. Until the first size change,
 * pathMeasure is null and nothing is drawn.
 */
package com.gd.beapulse.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心电图状波形，白线绘制
 */
public class HeartbeatWaveView extends View {

    /**
     * Stroke widths here and below are raw pixels and are not scaled by screen density.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint;
    public final Path wavePath;
    public final Path segmentPath;
    public PathMeasure pathMeasure;

    public HeartbeatWaveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 白色画笔
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        // 辉光画笔
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(0xFFFFFFFF);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(7f);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        // An alpha of 60 out of 255 leaves the wide halo stroke at roughly a quarter opacity.
        glowPaint.setAlpha(60);

        wavePath = new Path();
        segmentPath = new Path();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        wavePath.reset();

        // The trace spans the middle 76% of the width: w = 500 gives startX 60, endX 440 and
        // totalW 380. The x positions below are fractions of totalW, and the vertical offsets are
        // fractions of h from midY, with negative offsets going up.
        float midY = h / 2f;
        float startX = w * 0.12f;
        float endX = w * 0.88f;
        float totalW = endX - startX;

        // 心电图波形
        wavePath.moveTo(startX, midY);
        wavePath.lineTo(startX + totalW * 0.15f, midY);

        wavePath.lineTo(startX + totalW * 0.22f, midY - h * 0.18f);
        wavePath.lineTo(startX + totalW * 0.29f, midY + h * 0.1f);
        wavePath.lineTo(startX + totalW * 0.4f, midY);

        wavePath.lineTo(startX + totalW * 0.45f, midY - h * 0.32f);
        wavePath.lineTo(startX + totalW * 0.52f, midY + h * 0.28f);
        wavePath.lineTo(startX + totalW * 0.58f, midY - h * 0.08f);

        wavePath.lineTo(startX + totalW * 0.68f, midY);

        // 第二次心跳
        wavePath.lineTo(startX + totalW * 0.74f, midY - h * 0.14f);
        wavePath.lineTo(startX + totalW * 0.80f, midY + h * 0.1f);
        wavePath.lineTo(startX + totalW * 0.86f, midY);
        wavePath.lineTo(endX, midY);

        // Passing forceClosed as false keeps the open polyline from being joined back to its
        // start.
        pathMeasure = new PathMeasure(wavePath, false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (pathMeasure == null) return;

        segmentPath.reset();
        float length = pathMeasure.getLength();
        // Taking the segment from 0 to the full length copies the entire trace on each draw;
        // startWithMoveTo true makes the copy begin with a moveTo.
        pathMeasure.getSegment(0f, length, segmentPath, true);

        // 辉光
        canvas.drawPath(segmentPath, glowPaint);
        // 主线
        canvas.drawPath(segmentPath, strokePaint);
    }
}
