// Stand-in for the native Moa engine's float parameter.
package com.aviary.android.feather.library.moa;

public class FloatParameter {
	final float value;

	public FloatParameter( float value ) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf( value );
	}
}
