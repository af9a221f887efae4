/*
 * The three brush interaction modes the panel switches between: painting, erasing, or zooming the
 * image.
 */
package com.aviary.android.feather.brush;

enum PaintMode {
	Draw,
	Erase,
	Zoom
}
