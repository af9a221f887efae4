package com.aviary.android.feather.widget;

import android.content.Context;
import android.widget.Adapter;
import android.widget.AdapterView;

/** An adapter view that reports scrolling across its items to an OnItemsScrollListener. */
public abstract class ItemsAdapterView<T extends Adapter> extends AdapterView<T> {
	protected OnItemsScrollListener scrollListener;

	public ItemsAdapterView( Context context ) {
		super( context );
	}

	public void setOnItemsScrollListener( OnItemsScrollListener listener ) {
		scrollListener = listener;
	}
}
