/*
 * Described filter whose strength is set by one floating-point value.
 */
package com.aviary.android.feather.library.filters;

public interface ValueAdjustable extends DescribedFilter {
	void setValue( Float value );
}
