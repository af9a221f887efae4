package com.aviary.android.feather.library.services;

import android.content.Context;
import android.graphics.Bitmap;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** What a tool panel gets from the editor that hosts it. */
public interface EditorContext {
	Context getContext();

	ImageViewTouch getImageView();

	Bitmap getBitmap();

	void clearStickers();
}
