/*
 * Brush-style retouching filter: it records touch strokes as a flattened path, keeps a point list,
 * a center and a radius as parameters of its single action, then applies in place.
 */
package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.graphics.PathFlattener;
import com.aviary.android.feather.library.moa.PointParameter;

import java.util.ArrayList;

import org.json.JSONException;

public class PointMaskFilter extends BaseFilter {

	private PathFlattener touchPath;

	private float radius;
	private ArrayList points = new ArrayList();
	private float lastX = 0, lastY = 0;
	private PointParameter center;
	
	private final String centerKey = "center";
	private final String radiusKey = "radius";
	private final String pointListKey = "pointlist";

	PointMaskFilter( String name ) {
		super( name );
		touchPath = new PathFlattener( 0.1 );
		center = new PointParameter( 0.0f, 0.0f );
		// The points list object is handed to the action once here; addPoint only appends to this
		// field.
		descriptor.get( 0 ).setValue( centerKey, center );
		descriptor.get( 0 ).setValue( pointListKey, points );
	}
	
	public void addPoint( float x, float y ) {
		points.add( new PointParameter( x, y ) );
	}
	
	public void setRadius( float r, int buffer ) {
		// The action gets the radius relative to buffer, e.g. r=20 with buffer=400 gives 0.05,
		// while getRadius returns the raw 20.
		descriptor.get( 0 ).setValue( radiusKey, r / (float) buffer );
		radius = r;
	}
	
	public void startStroke( float[] p ) {
		touchPath.moveTo( p[0], p[1] );
		lastX = p[0];
		lastY = p[1];
	}

	public void smoothStroke( float[] p ) {
		// Curves toward the midpoint of the last and new point with the last point as control:
		// last (10,10), p (20,30) ends at (15,20).
		touchPath.quadTo( lastX, lastY, ( lastX + p[0] ) / 2, ( lastY + p[1] ) / 2 );
		lastX = p[0];
		lastY = p[1];
	}
	
	public PathFlattener getTouchPath() {
		return touchPath;
	}
	
	public void applyToBitmap( Bitmap destination ) {
		// No exception reaches the caller; a JSONException leaves no trace, others print their
		// stack trace.
		try {
			this.applyInPlace( destination );
		} catch ( JSONException e ) {} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public void continueStroke( float[] p ) {
		touchPath.lineTo( p[0], p[1] );
		lastX = p[0];
		lastY = p[1];
	}
	
	public float getRadius() {
		return radius;
	}
}
