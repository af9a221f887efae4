/*
 * Sharpness filter tuned through its action's single "value" parameter.
 */
package com.aviary.android.feather.library.filters;

public class SharpnessFilter extends ValueFilter {

	SharpnessFilter() {
		super( "sharpness", "value" );
	}

}
