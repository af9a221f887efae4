/*
 * Scales and translates a view in one animation. initialize resolves the from/to type and value
 * pairs into pixel offsets against the view or parent size. Each frame then interpolates those
 * offsets and the scale factors linearly, and posts a scale followed by a translation onto the
 * transformation matrix. Until initialize runs, the pixel offsets are 0.
 */
package com.aviary.android.feather.library.graphics.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ScaleTranslateAnimation extends Animation{

    /**
     * These hold pixel offsets filled in by initialize from the type and value fields below.
     */
    private float fromX;
    private float toX;
    private float fromY;
    private float toY;
    /**
     * Each type is an Animation dimension constant (ABSOLUTE, RELATIVE_TO_SELF,
     * RELATIVE_TO_PARENT) that tells resolveSize how to read the matching value.
     */
    private int fromXType = Animation.ABSOLUTE;
    private int toXType = Animation.ABSOLUTE;
    private int fromYType = Animation.ABSOLUTE;
    private int toYType = Animation.ABSOLUTE;
    private float fromXValue = 0.0f;
    private float toXValue = 0.0f;
    private float fromYValue = 0.0f;
    private float toYValue = 0.0f;
    private float scaleXFrom;
    private float scaleYFrom;
    private float scaleXTo;
    private float scaleYTo;

    /**
     * The scale arguments arrive as X from, X to, Y from, Y to, which differs from the order of
     * the fields.
     */
    public ScaleTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
                          		   int fromYType, float fromYValue, int toYType, float toYValue, float scaleX_from, float scaleX_to, float scaleY_from, float scaleY_to) {
        this.fromXValue = fromXValue;
        this.toXValue = toXValue;
        this.fromYValue = fromYValue;
        this.toYValue = toYValue;

        this.fromXType = fromXType;
        this.toXType = toXType;
        this.fromYType = fromYType;
        this.toYType = toYType;

        this.scaleXFrom = scaleX_from;
        this.scaleYFrom = scaleY_from;
        this.scaleXTo = scaleX_to;
        this.scaleYTo = scaleY_to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = this.fromX;
        float dy = this.fromY;

        // When the endpoints are equal, interpolation would give fromX anyway, so the branch only
        // skips the arithmetic.
        if (this.fromX != this.toX) {
            dx = this.fromX + ((this.toX - this.fromX) * interpolatedTime);
        }

        if (this.fromY != this.toY) {
            dy = this.fromY + ((this.toY - this.fromY) * interpolatedTime);
        }

        // For example, a scale from 1 to 2 at interpolatedTime 0.25 gives 1.25.
        float deltaScaleX = scaleXFrom + ((scaleXTo-scaleXFrom) * interpolatedTime);
        float deltaScaleY = scaleYFrom + ((scaleYTo-scaleYFrom) * interpolatedTime);

        // The scale is posted before the translation, so the offset itself is not scaled. With
        // scale 2 and dx 10, the point (5, 0) becomes (10, 0) and then (20, 0).
        t.getMatrix().postScale( deltaScaleX, deltaScaleY );
        t.getMatrix().postTranslate(dx, dy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // For example, RELATIVE_TO_SELF with value 0.5 and a view width of 200 resolves to 100 px.
        // X values resolve against widths and Y values against heights.
        this.fromX = resolveSize(this.fromXType, this.fromXValue, width, parentWidth);
        this.toX = resolveSize(this.toXType, this.toXValue, width, parentWidth);

        this.fromY = resolveSize(this.fromYType, this.fromYValue, height, parentHeight);
        this.toY = resolveSize(this.toYType, this.toYValue, height, parentHeight);
    }
}
