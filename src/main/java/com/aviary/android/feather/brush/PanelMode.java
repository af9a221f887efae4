/*
 * Display states of the sticker panel; the dialog handlers switch it to Packs.
 */
package com.aviary.android.feather.brush;

enum PanelMode {
	Null,
	Packs,
	Stickers
}
