// Stand-in for the native Moa engine's factory of actions, lists and options.
package com.aviary.android.feather.library.moa;

public class MoaActionFactory {
	public static MoaActionList createList( String... names ) {
		MoaActionList list = new MoaActionList();
		for ( String name : names ) list.add( createAction( name ) );
		return list;
	}

	public static MoaAction createAction( String name ) {
		return new MoaAction( name );
	}

	public static MoaOptions createOptions() {
		return new MoaOptions();
	}
}
