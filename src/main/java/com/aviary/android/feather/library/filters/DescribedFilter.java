/*
 * Filter that exposes the action list describing what it will run.
 */
package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.moa.MoaActionList;

public interface DescribedFilter extends Filter {
	MoaActionList getDescription();
}
