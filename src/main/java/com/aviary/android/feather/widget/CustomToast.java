package com.aviary.android.feather.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** A toast with its own view; a negative duration keeps it up (as long as a toast may) until hidden. */
public class CustomToast {
	private final Toast toast;

	private CustomToast( Context context, int duration ) {
		toast = new Toast( context );
		toast.setDuration( duration < 0 ? Toast.LENGTH_LONG : duration );
	}

	public static CustomToast make( Context context, int duration ) {
		return new CustomToast( context, duration );
	}

	public void setView( View view ) {
		toast.setView( view );
	}

	public void show() {
		toast.show();
	}

	public void hide() {
		toast.cancel();
	}
}
