/*
 * Marker sub-interface of Filter with no members of its own.
 */
package com.aviary.android.feather.library.filters;

public interface PresetFilter extends Filter {

}
