/*
 * Holds a list of image-processing actions and runs it over a bitmap through FilterProxy, either
 * in place or returning the task's output bitmap; subclasses adjust the actions' values before
 * applying.
 */
package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaTask;

import org.json.JSONException;

public class BaseFilter implements DescribedFilter {
	protected MoaActionList descriptor;
	protected MoaTask processor;

	/**
	 * A single String argument picks this constructor over the varargs one, as in
	 * FilterFactory.createByName.
	 */
	BaseFilter( String filterName ) {
		this.descriptor = MoaActionFactory.createList();
		this.descriptor.add( MoaActionFactory.createAction( filterName ) );
	}

	public BaseFilter( String... names ) {
		this.descriptor = MoaActionFactory.createList( names );
	}

	public Bitmap apply( Bitmap bitmap, Bitmap mask, int scale, int brushSize ) throws JSONException {
		// processor is set only while the task runs, which lets a subclass reach it from another
		// thread.
		processor = FilterProxy.buildResultWithMask( descriptor, bitmap, mask, scale, brushSize );
		processor.execute();
		Bitmap result = processor.outputBitmap;
		processor = null;
		return result;
	}

	@Override
	public MoaActionList getDescription() {
		return descriptor;
	}

	public void applyInPlace( Bitmap bitmap ) throws JSONException {
		processor = FilterProxy.buildResult( descriptor, bitmap );
		processor.execute();
		processor = null;
	}
}
