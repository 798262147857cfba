/*
 * Draws a bottom bar whose top edge rises into a rounded bulge around a circular centre button,
 * and turns taps inside that button into clicks. Sizes come from dimension resources, then from
 * layout attributes, then from the setters. onSizeChanged turns them into the bar outline, the
 * ring arc and the centre point, and updateShaders builds the gradients from those values. onDraw
 * only replays the stored paths and paints, and onTouchEvent hit-tests against the same centre and
 * radius. Geometry must therefore be rebuilt whenever a size changes, which the setters do once
 * laidOut is set.
 */
package com.example.feature.navbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gd.beapulse.R;

import unnamed.NotchedStyleables;

public class NotchedBottomBar extends View {
    public final float density;

    public float barHeight;
    public float bulgeHeight;
    public float buttonRadius;
    public float sideRadius;
    public float cornerRadius;
    public float collarGap;
    /**
     * Radius of the bulge circle, always buttonRadius plus collarGap after layout, so collarGap is
     * the band of bar surface between the button edge and the bulge edge.
     */
    public float bulgeRadius;

    /**
     * Centre shared by the bulge, the button, the gradients and hit testing; set only in
     * onSizeChanged.
     */
    public float centerX;
    public float centerY;

    public int barColor = 0xFFFFFFFF;

    /**
     * Gradient stops from button centre to edge; exactly three entries get fixed positions in
     * updateShaders, and any other length is spaced evenly.
     */
    public int[] buttonColors = {0xFF2E5AD1, 0xFF1B3FBE, 0xFF122675};

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint buttonShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint buttonRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bulgeGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint plusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path barPath  = new Path();
    public final Path ringPath = new Path();

    public final RectF arcBounds = new RectF();
    public final RectF tmpRect   = new RectF();

    public float glowRadius;
    public float plusHalfSize, dotWidth, dotHeight;
    public float barTop;

    /**
     * True only while a gesture that began inside the button circle is still in progress.
     */
    public boolean pressed;
    /**
     * Set at the end of the first onSizeChanged; before that the setters only store values,
     * because width and height are not known yet.
     */
    public boolean laidOut;

    public final Paint frostPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public Bitmap frostTile;

    public NotchedBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Pixels per dp, used to scale every fixed drawing size below.
        density = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());

        barHeight = context.getResources().getDimension(R.dimen.nbb_bar_height);
        bulgeHeight = context.getResources().getDimension(R.dimen.nbb_bulge_height);
        buttonRadius = context.getResources().getDimension(R.dimen.nbb_button_radius);
        sideRadius = context.getResources().getDimension(R.dimen.nbb_side_radius);
        collarGap = context.getResources().getDimension(R.dimen.nbb_collar_gap);

        // Attribute values override the dimension resources read above; indices are positions in
        // the BAR styleable array, and index 3 is a base colour from which the three button shades
        // are derived.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, NotchedStyleables.BAR);

            barColor = typedArray.getColor(0, barColor);
            barHeight = typedArray.getDimension(1, barHeight);
            bulgeHeight = typedArray.getDimension(2, bulgeHeight);
            buttonRadius = typedArray.getDimension(4, buttonRadius);
            sideRadius = typedArray.getDimension(6, sideRadius);
            collarGap = typedArray.getDimension(5, collarGap);
            if (typedArray.hasValue(3))
                buttonColors = deriveButtonColors(typedArray.getColor(3, 0xFF1B3FBE));
            typedArray.recycle();

        }

        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setShadowLayer(18f * density, 0f, 8f * density, 0x18000000);

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(0.3f * density);
        outlinePaint.setColor(0x26000000);

        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStrokeWidth(0.8f * density);
        highlightPaint.setColor(0x1A000000);

        buttonShadowPaint.setStyle(Paint.Style.FILL);
        buttonShadowPaint.setShadowLayer(10f * density, 0f, 6f * density, 0x33000000);

        buttonRimPaint.setStyle(Paint.Style.STROKE);
        buttonRimPaint.setStrokeCap(Paint.Cap.ROUND);
        buttonRimPaint.setStrokeWidth(2.5f * density);
        buttonRimPaint.setColor(0xBFFFFFFF);
        buttonRimPaint.setShadowLayer(4f * density, 0f, 0f, 0x20FFFFFF);

        bulgeGlowPaint.setStyle(Paint.Style.FILL);

        ringGlowPaint.setStyle(Paint.Style.FILL);

        dotPaint.setColor(0x4DFFFFFF);
        dotPaint.setStyle(Paint.Style.FILL);

        plusPaint.setColor(Color.WHITE);
        plusPaint.setStyle(Paint.Style.STROKE);
        plusPaint.setStrokeCap(Paint.Cap.ROUND);
        plusPaint.setStrokeWidth(3f * density);

        // The shadow layers set on the bar, button and rim paints apply to paths and circles under
        // software rendering, so the view draws on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Needed so performClick reaches the listener set through setOnClickListener.
        setClickable(true);
    }

    /**
     * Returns light, mid and deep shades in that order, keeping alpha and hue. Light scales
     * saturation by 0.85 and value by 1.30, capped at 1; deep raises saturation by 5%, capped at
     * 1, and scales value by 0.6. For a value of 0.5, light gets 0.65, mid keeps 0.5 and deep gets
     * 0.3. This order puts the light shade at the gradient centre.
     */
    public static int[] deriveButtonColors(int base) {
        int alpha = Color.alpha(base);

        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);

        float[] light = hsv.clone();
        light[1] = Math.max(0f, hsv[1] * 0.85f);
        light[2] = Math.min(1f, hsv[2] * 1.30f);

        float[] mid = hsv.clone();

        float[] deep = hsv.clone();
        deep[1] = Math.min(1f, hsv[1] * 1.05f);
        deep[2] = Math.max(0f, hsv[2] * 0.6f);

        return new int[]{
                Color.HSVToColor(alpha, light),
                Color.HSVToColor(alpha, mid),
                Color.HSVToColor(alpha, deep)
        };
    }

    public void setBarColor(int color) {
        barColor = color;
        barPaint.setColor(color);
        invalidate();
    }

    public void setBarHeight(float px) {
        barHeight = px;
        // Rebuilds geometry at the current size when already laid out, since onSizeChanged runs on
        // its own only for a real size change; the other size setters follow the same pattern.
        if (laidOut) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setBulgeHeight(float px) {
        bulgeHeight = px;
        if (laidOut) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setButtonRadius(float px) {
        buttonRadius = px;
        if (laidOut) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setSideRadius(float px) {
        sideRadius = px;
        if (laidOut) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setCollarGap(float px) {
        collarGap = px;
        if (laidOut) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setButtonColor(int baseColor) {
        // Before layout only the colours are stored; the first onSizeChanged calls updateShaders
        // with them.
        buttonColors = deriveButtonColors(baseColor);
        if (laidOut) {
            updateShaders();
            invalidate();
        }
    }

    public void setButtonColors(int[] colors) {
        // Arrays shorter than three are ignored and the previous colours stay; the array is stored
        // as passed, not copied.
        if (colors == null || colors.length < 3) return;
        buttonColors = colors;
        if (laidOut) {
            updateShaders();
            invalidate();
        }
    }

    public void setFrostTile(Bitmap tile) {
        // A null or recycled tile turns the frost layer off, and onDraw checks frostTile to decide
        // whether to draw it. Repeating in both directions lets a tile of any size cover the
        // button square.
        if (tile == null || tile.isRecycled()) {
            frostTile = null;
            frostPaint.setShader(null);
        } else {
            frostTile = tile;
            frostPaint.setShader(
                    new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        invalidate();
    }

    public float getBarHeight() { return barHeight; }
    public int getBarColor() { return barColor; }

    /**
     * Example with h 100, barHeight 64, bulgeHeight 30, buttonRadius 26 and collarGap 6: barTop is
     * 36, bulgeRadius is 32 and centerY is 36 - 30 + 32 = 38. The bulge top then sits at 6,
     * exactly bulgeHeight above the flat top.
     */
    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        barTop = h - barHeight;
        centerX = w / 2f;
        bulgeRadius = buttonRadius + collarGap;
        centerY = barTop - bulgeHeight + bulgeRadius;

        // Capped at half the bar height and half the width so opposite corner arcs never overlap;
        // the local also updates the field.
        float cornerRadius = Math.min(sideRadius, Math.min(barHeight, w) / 2f);
        this.cornerRadius = cornerRadius;

        plusHalfSize = buttonRadius * 0.42f;
        dotWidth = buttonRadius * 0.90f;
        dotHeight = buttonRadius * 0.55f;
        // Half-width of the flare where the bulge curves meet the flat top, 7dp wider than the
        // bulge.
        float flareSpread = bulgeRadius + 7f * density;

        // Control distances for the flare curves: c along the flat edge, cv along the bulge
        // tangent.
        float c = 9f * density;
        float cv = 12f * density;

        // With ad at 0, ux is 1 and uy is 0, so the flare curves leave the flat top horizontally.
        float ad = 0f;
        float ux = (float) Math.cos(Math.toRadians(ad));
        float uy = (float) Math.sin(Math.toRadians(ad));

        // Angles run clockwise from the x axis with y pointing down, so 235 and 305 lie on the
        // upper half, 35 degrees either side of the top at 270. (-sin, cos) is the clockwise
        // tangent at each point.
        double la = Math.toRadians(235);
        float lx = centerX + (float) (bulgeRadius * Math.cos(la));
        float ly = centerY + (float) (bulgeRadius * Math.sin(la));
        float nlx = (float) -Math.sin(la);
        float nly = (float) Math.cos(la);

        double ra = Math.toRadians(305);
        float rx2 = centerX + (float) (bulgeRadius * Math.cos(ra));
        float ry2 = centerY + (float) (bulgeRadius * Math.sin(ra));
        float nrx = (float) -Math.sin(ra);
        float nry = (float) Math.cos(ra);

        // Flare ends are clamped to the corner arcs, so on a narrow view a flare cannot start
        // inside a rounded corner.
        float lb = Math.max(cornerRadius, centerX - flareSpread);
        float rb = Math.min(w - cornerRadius, centerX + flareSpread);

        arcBounds.set(centerX - bulgeRadius, centerY - bulgeRadius, centerX + bulgeRadius, centerY + bulgeRadius);

        // The outline runs clockwise from the end of the top-left corner: flat top, left flare, a
        // 70 degree arc from 235 to 305 over the top, right flare, then all four rounded corners
        // back to the start.
        barPath.reset();
        barPath.moveTo(cornerRadius, barTop);
        barPath.lineTo(lb, barTop);
        barPath.cubicTo(lb + c * ux, barTop - c * uy, lx - cv * nlx, ly - cv * nly, lx, ly);
        // arcTo joins from the current point to the arc start; the two coincide because lx, ly was
        // computed at the same 235 degrees.
        barPath.arcTo(arcBounds, 235f, 70f);
        barPath.cubicTo(rx2 + cv * nrx, ry2 + cv * nry, rb - c * ux, barTop - c * uy, rb, barTop);
        barPath.lineTo(w - cornerRadius, barTop);
        tmpRect.set(w - 2 * cornerRadius, barTop, w, barTop + 2 * cornerRadius);
        barPath.arcTo(tmpRect, -90, 90);
        barPath.lineTo(w, h - cornerRadius);
        tmpRect.set(w - 2 * cornerRadius, h - 2 * cornerRadius, w, h);
        barPath.arcTo(tmpRect, 0, 90);
        barPath.lineTo(cornerRadius, h);
        tmpRect.set(0, h - 2 * cornerRadius, 2 * cornerRadius, h);
        barPath.arcTo(tmpRect, 90, 90);

        barPath.lineTo(0, barTop + cornerRadius);
        tmpRect.set(0, barTop, 2 * cornerRadius, barTop + 2 * cornerRadius);
        barPath.arcTo(tmpRect, 180, 90);
        barPath.close();

        // Highlight arc 2dp inside the bulge edge, sweeping 250 degrees from -35 through the
        // bottom to 215 and leaving the 110 degrees around the top open.
        float ringRadius = bulgeRadius - 2f * density;
        tmpRect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        ringPath.reset();
        ringPath.arcTo(tmpRect, -35f, 250f);

        // Shaders read centerX, centerY and bulgeRadius, so they are built only after those are
        // set.
        updateShaders();
        laidOut = true;
    }

    /**
     * Must run after onSizeChanged has set the centre and bulgeRadius; both setters for button
     * colours call it again once laid out.
     */
    public final void updateShaders() {
        float cx = centerX, cy = centerY, r = buttonRadius;

        // Centred a quarter radius above the middle and reaching 1.1 radii, so the light shade
        // sits high and the deep shade reaches the rim.
        RadialGradient btnGrad = new RadialGradient( cx, cy - r * 0.25f, r * 1.1f, buttonColors, buttonColors.length == 3 ? new float[]{0f, 0.55f, 1f} : null, Shader.TileMode.CLAMP);
        buttonShadowPaint.setShader(btnGrad);

        // Transparent at the centre, darkest at the button edge and fading out at the bulge edge;
        // with buttonRadius 26 and bulgeRadius 32 the middle stop is 0.8125.
        RadialGradient bulgeGrad = new RadialGradient(cx, cy, bulgeRadius, new int[]{0x00000000, 0x1C000000, 0x00000000}, new float[]{0f, buttonRadius / bulgeRadius, 1f}, Shader.TileMode.CLAMP);
        bulgeGlowPaint.setShader(bulgeGrad);

        // Capped so the glow circle ends at least 1dp below the view top; with centerY 38 and
        // density 2, 1.6 × 32 = 51.2 is cut to 36.
        glowRadius = Math.min(bulgeRadius * 1.6f, centerY - density);
        // first button colour with fixed alpha 0x34
        int outerColor = (buttonColors[0] & 0x00FFFFFF) | 0x34000000;
        // The middle stop is capped at 1 because gradient positions cannot exceed 1 when the glow
        // is smaller than the button.
        RadialGradient ringGrad = new RadialGradient(cx, cy, glowRadius, new int[]{0x00000000, outerColor, 0x00000000},  new float[]{0f, Math.min(1f, buttonRadius / glowRadius), 1f}, Shader.TileMode.CLAMP);
        ringGlowPaint.setShader(ringGrad);
    }

    /**
     * Draw order sets the layering: bar with shadow, outline, outer glow, ring highlight, bulge
     * shadow, button with its shadow, sheen dot, plus sign, optional frost, and the rim last so it
     * covers the frost edge.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(barPath, barPaint);
        canvas.drawPath(barPath, outlinePaint);
        canvas.drawCircle(centerX, centerY, glowRadius, ringGlowPaint);
        canvas.drawPath(ringPath, highlightPaint);
        canvas.drawCircle(centerX, centerY, bulgeRadius, bulgeGlowPaint);
        canvas.drawCircle(centerX, centerY, buttonRadius, buttonShadowPaint);

        // Oval sheen across the top of the button, starting 4dp below its upper edge, 0.9 radii
        // wide and 0.55 radii tall.
        canvas.drawOval(centerX - dotWidth / 2f, centerY - buttonRadius + 4f * density, centerX + dotWidth / 2f, centerY - buttonRadius + 4f * density + dotHeight, dotPaint);

        float cx = centerX, cy = centerY, ps = plusHalfSize;
        canvas.drawLine(cx - ps, cy, cx + ps, cy, plusPaint);
        canvas.drawLine(cx, cy - ps, cx, cy + ps, plusPaint);

        // save and restore undo the circular clip, so the rim drawn afterwards is not clipped.
        if (frostTile != null) {
            canvas.save();
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, buttonRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            canvas.drawRect(centerX - buttonRadius, centerY - buttonRadius, centerX + buttonRadius, centerY + buttonRadius, frostPaint);
            canvas.restore();
        }

        canvas.drawCircle(centerX, centerY, buttonRadius, buttonRimPaint);
    }

    /**
     * Only touches inside the button circle count. Returning false on a down outside it declines
     * the gesture so the parent can offer it to other views, and a click needs both the down and
     * the up inside.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX, dy = event.getY() - centerY;
        boolean inside = dx * dx + dy * dy <= buttonRadius * buttonRadius;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = inside;
                return inside;
            case MotionEvent.ACTION_UP:
                if (pressed && inside) performClick();
                pressed = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                return true;
        }
        // Other actions, such as moves, are left unhandled.
        return false;
    }
}
