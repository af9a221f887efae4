/*
 * Flips a view about the vertical axis through a fixed pivot, interpolating the angle linearly
 * from fromDegrees to toDegrees. The view is hidden while it is turned 90 degrees or more.
 * initialize creates the Camera that applyTransformation uses, so it must run first.
 */
package com.aviary.android.feather.library.graphics.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // For example, going from 0 to 180 at interpolatedTime 0.5 gives 90.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();

        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting the pivot to the origin before the camera rotation, and back after it, centres
        // the turn on (pivotX, pivotY) instead of the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);

        // From 90 degrees on, the view is edge-on or showing its mirrored back, so alpha 0 hides
        // it.
        if (degrees <= -90f || degrees >= 90f) {
            t.setAlpha(0.0f);
        } else {
            t.setAlpha(1.0f);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // This is the only place the camera is assigned, and applyTransformation dereferences it.
        camera = new Camera();
    }

    @Override
    public boolean willChangeBounds() {
        return (false);
    }

    @Override
    public boolean willChangeTransformationMatrix() {
        return (true);
    }
}
