/*
 * Wraps a resource drawable and rotates it one step at a time. While running, run() advances the
 * frame, invalidates, and schedules itself again through the drawable's callback. Bounds, size,
 * alpha and colour filter all pass through to the wrapped drawable. start() and stop() switch the
 * running flag that keeps the chain of rescheduling going.
 */
package com.aviary.android.feather.graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Turns a drawable round in the given number of steps, one step every duration ms. */
public class AnimatedSpinnerDrawable extends Drawable implements Animatable, Runnable {
	private final Drawable drawable;
	private final int frames, duration;
	private int frame;
	private boolean running;

	public AnimatedSpinnerDrawable( Resources res, int resId, int frames, int duration ) {
		drawable = res.getDrawable( resId );
		this.frames = frames;
		this.duration = duration;
	}

	@Override
	protected void onBoundsChange( Rect bounds ) {
		drawable.setBounds( bounds );
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public void draw( Canvas canvas ) {
		canvas.save();
		// Each frame turns the drawable by 360/frames degrees about the bounds' centre. With 12
		// frames, frame 3 is 90 degrees.
		canvas.rotate( 360f * frame / frames, getBounds().exactCenterX(), getBounds().exactCenterY() );
		drawable.draw( canvas );
		canvas.restore();
	}

	@Override
	public void run() {
		// The frame wraps back to 0 after frames - 1, so the angle stays in the range [0, 360).
		frame = ( frame + 1 ) % frames;
		invalidateSelf();
		// It reschedules only while running. After stop() clears the flag, a run that is already
		// in progress ends the chain.
		if ( running ) scheduleSelf( this, SystemClock.uptimeMillis() + duration );
	}

	@Override
	public void start() {
		// The guard stops a second start() from queueing a second chain of callbacks, which would
		// make the spinner turn twice as fast.
		if ( !running ) {
			running = true;
			scheduleSelf( this, SystemClock.uptimeMillis() + duration );
		}
	}

	@Override
	public void stop() {
		running = false;
		// It removes any pending step, so no frame advances after stop().
		unscheduleSelf( this );
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha( int alpha ) {
		drawable.setAlpha( alpha );
	}

	@Override
	public void setColorFilter( ColorFilter cf ) {
		drawable.setColorFilter( cf );
	}
}
