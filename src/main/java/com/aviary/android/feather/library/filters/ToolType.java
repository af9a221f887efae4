/*
 * Editor tools; FilterFactory builds filters for some and lists names.
 */
package com.aviary.android.feather.library.filters;

public enum ToolType {
	SHARPNESS, BRIGHTNESS, CONTRAST, SATURATION, EFFECTS, RED_EYE, CROP, WHITEN, DRAWING, STICKERS, TEXT, BLEMISH, MEME, ADJUST, ENHANCE, COLORTEMP
}
