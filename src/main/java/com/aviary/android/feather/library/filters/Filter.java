/*
 * Marker interface with no methods, the common type FilterFactory returns.
 */
package com.aviary.android.feather.library.filters;

public interface Filter {
	
}
