/*
 * Color temperature filter tuned through the single "value" parameter of its action.
 */
package com.aviary.android.feather.library.filters;

public class ColorTempFilter extends ValueFilter {
	ColorTempFilter() {
		super( "colortemp", "value" );
	}
}
