/*
 * An Animation that never alters the Transformation, so the view is left unchanged for its
 * duration.
 */
package com.aviary.android.feather.library.graphics.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class NoOpAnimation extends Animation {

	@Override
	protected void applyTransformation( float interpolatedTime, Transformation t ) {
	}
}
