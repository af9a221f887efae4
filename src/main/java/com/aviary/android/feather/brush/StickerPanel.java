/*
 * Places sticker images onto a mutable copy of the editor image. onActivate shows that copy and
 * scans plugins for sticker packs or the app's own package. It starts PackLoadTask on the packs
 * and fills a scrolling list with PackAdapter's views. Picking a pack switches to the sticker
 * gallery and posts a StickerLoader with its sticker names. onItemLongClick draws the chosen
 * sticker straight into the copy. apply returns the copy with every sticker placed so far, and
 * cancelEdit starts again from a fresh copy.
 */
package com.aviary.android.feather.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.aviary.android.feather.R;
import com.aviary.android.feather.imageloading.ImageLoader;
import com.aviary.android.feather.imageloading.ImageResult;
import com.aviary.android.feather.library.log.LogSink;
import com.aviary.android.feather.library.log.Logger;
import com.aviary.android.feather.library.log.LoggerType;
import com.aviary.android.feather.library.plugins.PluginInfo;
import com.aviary.android.feather.library.plugins.PluginManager;
import com.aviary.android.feather.library.plugins.PluginSnapshot;
import com.aviary.android.feather.library.content.PluginType;
import com.aviary.android.feather.library.graphics.drawable.ShadowBitmapDrawable;
import com.aviary.android.feather.library.services.BundledStickerPack;
import com.aviary.android.feather.library.services.EditorContext;
import com.aviary.android.feather.library.services.StickerPack;
import com.aviary.android.feather.utils.ViewFactory;
import com.aviary.android.feather.widget.Gallery;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** STICKERS: pick an installed pack, then tap (or pull out) a sticker to place it on the image. */
class StickerPanel extends ImagePanel {
	final LogSink logger = Logger.createLogger( "StickerPanel", LoggerType.ConsoleLoggerType );
	/**
	 * synchronizedList locks each single call; iterating over it still needs a lock on the list.
	 */
	final List<String> packNames = Collections.synchronizedList( new ArrayList<String>() );
	Gallery stickerGallery;
	ImageLoader imageLoader;
	BundledStickerPack stickerStore;
	LinearLayout container;
	int columns, pageSize;
	private ScrollView packsView;
	private Bitmap canvasBitmap;

	StickerPanel( EditorContext host ) {
		super( host );
		columns = pageSize = ViewFactory.defaultColumnCount();
	}

	@Override
	protected View inflateView( LayoutInflater inflater ) {
		Context context = getHost().getContext();
		FrameLayout root = new FrameLayout( context );
		packsView = new ScrollView( context );
		container = new LinearLayout( context );
		container.setOrientation( LinearLayout.VERTICAL );
		packsView.addView( container );
		// The pack list and the sticker gallery are both 96 dp tall and overlap in one
		// FrameLayout; setMode shows only one of them.
		root.addView( packsView, FrameLayout.LayoutParams.MATCH_PARENT, (int) ( 96 * context.getResources().getDisplayMetrics().density ) );
		stickerGallery = new Gallery( context );
		root.addView( stickerGallery, FrameLayout.LayoutParams.MATCH_PARENT, (int) ( 96 * context.getResources().getDisplayMetrics().density ) );
		return root;
	}

	@Override
	public void onActivate() {
		super.onActivate();
		canvasBitmap = showCopy();
		// Each message carries an ImageResult, whose bitmap is set on its view when it has one.
		imageLoader = new ImageLoader( getHost().getContext(), new Handler() {
			@Override
			public void handleMessage( Message msg ) {
				ImageResult result = (ImageResult) msg.obj;
				if ( result.view != null ) result.view.setImageBitmap( result.bitmap );
			}
		} );
		Context context = getHost().getContext();
		PluginSnapshot snapshot = new PluginManager( context.getPackageName(), null ).scanPlugins( context, null );
		ArrayList<StickerPack> packs = new ArrayList<StickerPack>();
		for ( Object info : snapshot.plugins.values() ) {
			PluginInfo plugin = (PluginInfo) info;
			// Sticker-flagged plugins and the app's own package both count as packs.
			if ( PluginType.isSticker( plugin.flags ) || plugin.packageName.equals( context.getPackageName() ) ) {
				try {
					packs.add( new BundledStickerPack( context, plugin ) );
				} catch ( Exception e ) {
					// A pack that fails to build is logged and left out.
					logger.error( e.getMessage() );
				}
			}
		}
		StickerPack[] array = packs.toArray( new StickerPack[packs.size()] );
		new PackLoadTask( this ).execute( array );
		PackAdapter adapter = new PackAdapter( this, context, R.layout.feather_workspace_screen, R.layout.feather_sticker_pack, array );
		// Every pack view is built up front with no recycled view and stacked in the vertical
		// container.
		for ( int i = 0; i < adapter.getCount(); i++ ) {
			container.addView( adapter.getView( i, null, container ) );
		}
		setMode( PanelMode.Packs );
	}

	@Override
	protected void onDispose() {
		// imageLoader is null if the panel is disposed before it was activated.
		if ( imageLoader != null ) imageLoader.shutDown();
		super.onDispose();
	}

	@Override
	public Bitmap apply() {
		return canvasBitmap;
	}

	View getPanelView() {
		return getView();
	}

	void onPanelShown() {
		setBusy( false );
	}

	void setBusy( boolean busy ) {
		handler.sendEmptyMessage( busy ? 6 : 7 );
	}

	void animatePanel( boolean show, boolean animate ) {
		if ( animate && show ) {
			// Slides the panel up from its own height over 200 ms; the listener acts when the
			// slide ends.
			Animation animation = new TranslateAnimation( 0, 0, getView().getHeight(), 0 );
			animation.setDuration( 200 );
			animation.setAnimationListener( new AnimationEndListener( this ) );
			getView().startAnimation( animation );
		} else {
			// INVISIBLE rather than GONE keeps the panel's layout space when it is hidden.
			getView().setVisibility( show ? View.VISIBLE : View.INVISIBLE );
		}
	}

	void setMode( PanelMode mode ) {
		packsView.setVisibility( mode == PanelMode.Packs ? View.VISIBLE : View.GONE );
		stickerGallery.setVisibility( mode == PanelMode.Stickers ? View.VISIBLE : View.GONE );
	}

	void resetView() {
		// With stickerStore null, a later setSticker throws inside its try, only logs, and draws
		// nothing.
		stickerGallery.setAdapter( null );
		stickerStore = null;
	}

	/** Drops the stickers placed so far. */
	void cancelEdit() {
		// The new copy of the unedited bitmap replaces the working copy, so apply no longer
		// returns the removed stickers.
		canvasBitmap = showCopy();
	}

	void onPackSelected( StickerPack pack ) {
		// Packs that are not BundledStickerPack are ignored.
		if ( !( pack instanceof BundledStickerPack ) ) return;
		stickerStore = (BundledStickerPack) pack;
		String[] stickers = stickerStore.getStickers() != null ? stickerStore.getStickers() : new String[0];
		String[] names = new String[stickers.length + 2];
		// The names are padded with an empty entry at each end, so stickers {a, b} become {"", a,
		// b, ""}, and no stickers give two empty entries.
		System.arraycopy( stickers, 0, names, 1, stickers.length );
		names[0] = names[names.length - 1] = "";
		setMode( PanelMode.Stickers );
		handler.post( new StickerLoader( this, names ) );
	}

	boolean onItemLongClick( AdapterView parent, View view, int position, long id, boolean longPress ) {
		// The adapter item is taken as a path under "stickers/" in the pack's assets. A null
		// position rectangle means the default placement.
		setSticker( "stickers/" + ( (Adapter) parent.getAdapter() ).getItem( position ), null );
		return true;
	}

	/** Draws the sticker asset at the given place in the image, or centred at a third of its width. */
	void setSticker( String path, RectF where ) {
		try {
			// Assets are opened through the pack's own context, so they come from the pack's
			// package.
			InputStream in = stickerStore.getContext().getAssets().open( path );
			ShadowBitmapDrawable sticker = new ShadowBitmapDrawable( getHost().getContext().getResources(), in, path, null );
			in.close();
			if ( where == null ) {
				// The width is a third of the image and the height keeps the sticker's aspect. A
				// 200×100 sticker on a 900×600 image becomes 300×150 at left 300, top 225.
				float w = canvasBitmap.getWidth() / 3f, h = w * sticker.getBitmapHeight() / sticker.getBitmapWidth();
				where = new RectF( ( canvasBitmap.getWidth() - w ) / 2, ( canvasBitmap.getHeight() - h ) / 2, 0, 0 );
				where.right = where.left + w;
				where.bottom = where.top + h;
			}
			sticker.setBounds( (int) where.left, (int) where.top, (int) where.right, (int) where.bottom );
			// Drawn straight into the pixels, so a placed sticker cannot be moved later;
			// cancelEdit is the only way back.
			sticker.draw( new Canvas( canvasBitmap ) );
			notifyListener();
			imageView.invalidate();
		} catch ( Exception e ) {
			// Any failure is logged and the image is not redrawn.
			logger.error( "sticker", path, e.getMessage() );
		}
	}
}
