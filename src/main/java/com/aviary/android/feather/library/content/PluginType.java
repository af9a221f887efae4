package com.aviary.android.feather.library.content;

/** Plugin kind flags: a package may be a filter, sticker and/or tool pack. */
public class PluginType {
	public static final int FILTER = 1, STICKER = 2, TOOL = 4;
	private final int flags;

	public PluginType( int flags ) {
		this.flags = flags;
	}

	public boolean isEffect() {
		return isFilter( flags );
	}

	public static boolean isFilter( int flags ) {
		return ( flags & FILTER ) != 0;
	}

	public static boolean isSticker( int flags ) {
		return ( flags & STICKER ) != 0;
	}

	public static boolean isTool( int flags ) {
		return ( flags & TOOL ) != 0;
	}
}
