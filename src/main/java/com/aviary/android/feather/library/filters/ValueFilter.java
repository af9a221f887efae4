/*
 * Base for single-value filters: each setValue writes a fresh FloatParameter under paramName on
 * the first action.
 */
package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.moa.FloatParameter;

public abstract class ValueFilter extends BaseFilter implements ValueAdjustable {
	protected String paramName;
	protected FloatParameter valueParam;

	ValueFilter( String name, String valueName ) {
		super( name );
		this.paramName = valueName;
		this.valueParam =  new FloatParameter( 0.0f  );
	}

	@Override
	public void setValue( Float value ) {
		// Unboxing throws NullPointerException on a null value.
		FloatParameter v = new FloatParameter(value.floatValue());
		descriptor.get( 0 ).setValue( paramName, v );
	}
}
