package com.aviary.android.feather.brush;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.filters.ToolType;
import com.aviary.android.feather.library.services.EditorContext;

/** One tool of the editor: activated on the current image, then applied or disposed. */
public abstract class ToolPanel {
	private final EditorContext host;
	private boolean active;

	public ToolPanel( EditorContext host ) {
		this.host = host;
	}

	/** The panel for a tool. */
	public static ToolPanel create( EditorContext host, ToolType type ) {
		switch ( type ) {
			case DRAWING:
				return new BrushPanel( host );
			case STICKERS:
				return new StickerPanel( host );
			case TEXT:
			case MEME:
				return new TextPanel( host, type == ToolType.MEME );
			default:
				return new FilterPanel( host, type );
		}
	}

	public EditorContext getHost() {
		return host;
	}

	public boolean isActive() {
		return active;
	}

	public void setEnabled( boolean value ) {}

	public void onActivate() {
		active = true;
	}

	/** The edited image, or null when nothing changed. */
	public abstract Bitmap apply();

	public final void dispose() {
		active = false;
		onDispose();
	}

	protected void onDispose() {}
}
