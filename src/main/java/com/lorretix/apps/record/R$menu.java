package com.lorretix.apps.record;

/**
 * Single menu id, 0x7F0C0000: type 0x0C, entry 0.
 */
public final class R$menu {
	public static final int feather_menu = 2131492864;
}
