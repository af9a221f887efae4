/*
 * Enhancement variants; EnhanceFilter maps each to its action name.
 */
package com.aviary.android.feather.library.filters;

public enum EnhanceMode {
	AUTOENHANCE,
	BACKLIGHT,
	NIGHTENHANCE,
	LABCORRECT;
	
}
