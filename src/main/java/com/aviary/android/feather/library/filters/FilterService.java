/*
 * Service facade that hands out new filters by tool type or action name; it holds no state, so
 * release has nothing to free.
 */
package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.services.BaseService;

public final class FilterService extends BaseService {

	public Filter getFilter( ToolType type ) {
		return FilterFactory.create( type );
	}

	public DescribedFilter getFilterByName( String name ) {
		return FilterFactory.createByName( name );
	}
	
	@Override
	public void release() {
	}
}
