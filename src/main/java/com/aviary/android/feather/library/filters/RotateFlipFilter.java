/*
 * Rotation and flip applied as two chained actions whose references are cached for the setters.
 */
package com.aviary.android.feather.library.filters;

public class RotateFlipFilter extends BaseFilter {

	com.aviary.android.feather.library.moa.MoaAction rotateOp;
	com.aviary.android.feather.library.moa.MoaAction flipOp;

	RotateFlipFilter() {
		super( "rotate90", "flip" );
		// Indices follow the constructor's name order: 0 is rotate90, 1 is flip.
		rotateOp = descriptor.get( 0 );
		flipOp = descriptor.get( 1 );
	}

	public void setAngle( int angle ) {
		rotateOp.setValue( "angle", angle );
	}

	public void setFlip( boolean h, boolean v ) {
		flipOp.setValue( "horizontal", h );
		flipOp.setValue( "vertical", v );
	}
}
