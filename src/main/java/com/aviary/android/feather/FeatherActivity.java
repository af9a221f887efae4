/*
 * Loads the image named by the starting intent's data uri, shows it, and offers a row of tool
 * buttons built from the "tools-list" extra or, without it, from every FilterFactory name. One
 * ToolPanel at a time edits a preview through the PanelListener callbacks. Applying swaps the
 * panel's result into the held bitmap, while cancelling drops it. Save compresses the held bitmap
 * on ProgressTaskRunner, then on the handler's thread either returns the output uri or shows an
 * error toast. The activity is also the panels' EditorContext, handing them the image view and the
 * current bitmap.
 */
package com.aviary.android.feather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.aviary.android.feather.brush.PanelListener;
import com.aviary.android.feather.brush.PanelView;
import com.aviary.android.feather.brush.ToolPanel;
import com.aviary.android.feather.imageloading.DownloadImageTask;
import com.aviary.android.feather.imageloading.ImageLoadListener;
import com.aviary.android.feather.library.filters.FilterFactory;
import com.aviary.android.feather.library.filters.FilterProxy;
import com.aviary.android.feather.library.filters.ToolType;
import com.aviary.android.feather.library.services.EditorContext;
import com.aviary.android.feather.library.utils.ImageInfo;
import com.aviary.android.feather.utils.ProgressTaskRunner;
import com.aviary.android.feather.utils.ViewFactory;
import com.aviary.android.feather.widget.CustomToast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** The photo editor: edits the intent's image and saves it to its "output" uri (RESULT_OK), or cancels. */
public class FeatherActivity extends LifecycleActivity implements EditorContext, PanelListener, View.OnClickListener {
	private ImageViewTouch imageView;
	private ViewGroup tools, panelContainer;
	private View applyButton;
	/**
	 * The committed image. It is null until loading finishes and is replaced only by a non-null
	 * panel result, and both openTool and save return early while it is null.
	 */
	private Bitmap bitmap;
	/**
	 * The open tool, or null. At most one is open, because openTool returns while this is set and
	 * closeTool clears it.
	 */
	private ToolPanel panel;
	private CustomToast progress;
	/**
	 * Built with the activity, so posted runnables run on the thread that created it. save uses it
	 * to call setResult, finish and the toast from there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// ViewFactory needs its context set here, because onProgressModalStart later calls
		// createProgressView without passing one.
		ViewFactory.setContext( getApplicationContext() );
		FilterProxy.initNative( this );
		setContentView( R.layout.feather_main );
		imageView = (ImageViewTouch) findViewById( R.id.feather_image );
		tools = (ViewGroup) findViewById( R.id.feather_tools );
		panelContainer = (ViewGroup) findViewById( R.id.feather_panel );
		applyButton = findViewById( R.id.feather_apply );
		applyButton.setOnClickListener( this );
		findViewById( R.id.feather_save ).setOnClickListener( this );
		findViewById( R.id.feather_cancel ).setOnClickListener( this );
		// A missing extra defaults to 0, and setMaxImageSize ignores sizes of 0 or below, so
		// FeatherConfig keeps 1280.
		FeatherConfig.setMaxImageSize( getIntent().getIntExtra( "max-image-size", 0 ) );
		String[] names = getIntent().getStringArrayExtra( "tools-list" );
		for ( String name : names != null ? names : FilterFactory.names() ) {
			// valueOf throws IllegalArgumentException for a name that is not a ToolType constant,
			// so such names get no button. CROP is skipped too, which means onClick's later
			// valueOf on a tag cannot fail.
			try {
				if ( ToolType.valueOf( name ) == ToolType.CROP ) continue;
			} catch ( IllegalArgumentException e ) {
				continue;
			}
			Button button = new Button( this );
			button.setText( name );
			// The tag carries the tool name back to onClick.
			button.setTag( name );
			button.setOnClickListener( this );
			tools.addView( button );
		}
		DownloadImageTask task = new DownloadImageTask( getIntent().getData() );
		task.setListener( new ImageLoadListener() {
			@Override
			public void onStart() {}

			@Override
			public void onBitmapLoaded( Bitmap loaded, ImageInfo info ) {
				bitmap = loaded;
				imageView.setImageBitmap( loaded );
			}

			@Override
			public void onError( String message ) {
				Toast.makeText( FeatherActivity.this, message, Toast.LENGTH_LONG ).show();
				// A failed load ends the editor as cancelled, with the message shown in a toast.
				setResult( RESULT_CANCELED );
				finish();
			}
		} );
		task.execute( this );
	}

	@Override
	public void onClick( View v ) {
		// The fixed button ids are checked first, so any other clicked view is taken to be a tool
		// button whose tag is a ToolType name.
		if ( v.getId() == R.id.feather_apply ) closeTool( true );
		else if ( v.getId() == R.id.feather_cancel ) onBackPressed();
		else if ( v.getId() == R.id.feather_save ) save();
		else openTool( ToolType.valueOf( (String) v.getTag() ) );
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open tool without applying it. Only a press with no panel open
		// cancels the editor.
		if ( panel != null ) {
			closeTool( false );
		} else {
			setResult( RESULT_CANCELED );
			finish();
		}
	}

	private void openTool( ToolType type ) {
		// Ignored before the image has loaded and while another tool is open.
		if ( bitmap == null || panel != null ) return;
		panel = ToolPanel.create( this, type );
		( (PanelView) panel ).setPanelListener( this );
		// The panel view must be created before onActivate, because panels such as BrushPanel and
		// StickerPanel use views from inflateView inside onActivate.
		panelContainer.addView( ( (PanelView) panel ).createView( getLayoutInflater() ) );
		panel.onActivate();
		tools.setVisibility( View.GONE );
		applyButton.setVisibility( View.VISIBLE );
	}

	private void closeTool( boolean apply ) {
		// A null result, which FilterPanel.apply returns on failure, leaves the committed bitmap
		// as it was.
		Bitmap result = apply ? panel.apply() : null;
		panel.dispose();
		panel = null;
		if ( result != null ) bitmap = result;
		panelContainer.removeAllViews();
		// Clears any preview filter from onColorFilterChanged and puts the committed bitmap back
		// in place of the panel's working copy.
		imageView.setColorFilter( null );
		imageView.setImageBitmap( bitmap );
		tools.setVisibility( View.VISIBLE );
		applyButton.setVisibility( View.GONE );
	}

	private void save() {
		if ( bitmap == null ) return;
		// A tool still open is applied first, so its pending edit is included in the saved file.
		if ( panel != null ) closeTool( true );
		final Uri output = getIntent().getParcelableExtra( MediaStore.EXTRA_OUTPUT );
		// The format must name a Bitmap.CompressFormat constant and defaults to JPEG. Quality
		// defaults to 90.
		final String format = getIntent().getStringExtra( "output-format" );
		final int quality = getIntent().getIntExtra( "output-quality", 90 );
		// Captured so the background task compresses the bitmap as it stood when save was called.
		final Bitmap image = bitmap;
		ProgressTaskRunner.runWithProgress( this, null, getString( R.string.feather_save_progress ), new Runnable() {
			@Override
			public void run() {
				boolean saved = false;
				try {
					// "file" uris are written by path; any other scheme goes through the
					// ContentResolver.
					OutputStream out = "file".equals( output.getScheme() ) ? new FileOutputStream( output.getPath() ) : getContentResolver().openOutputStream( output );
					try {
						saved = image.compress( format != null ? Bitmap.CompressFormat.valueOf( format ) : Bitmap.CompressFormat.JPEG, quality, out );
					} finally {
						out.close();
					}
				} catch ( Exception e ) {
					// Any exception leaves saved false and the user gets the error toast. This
					// includes a null output uri or an unknown format name.
					e.printStackTrace();
				}
				final boolean ok = saved;
				handler.post( new Runnable() {
					@Override
					public void run() {
						if ( ok ) {
							// The output uri is returned as the result data.
							setResult( RESULT_OK, new Intent().setData( output ) );
							finish();
						} else {
							Toast.makeText( FeatherActivity.this, R.string.feather_error_saving_image, Toast.LENGTH_LONG ).show();
						}
					}
				} );
			}
		}, handler );
	}

	@Override
	public android.content.Context getContext() {
		return this;
	}

	@Override
	public ImageViewTouch getImageView() {
		return imageView;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void clearStickers() {
		// Closes the open tool without applying it.
		if ( panel != null ) closeTool( false );
	}

	@Override
	public void onPanelUpdated( PanelView panel ) {}

	@Override
	public void onBitmapChanged( Bitmap bitmap ) {
		// Previews only change the view; the committed bitmap changes on apply.
		imageView.setImageBitmap( bitmap );
	}

	@Override
	public void onColorFilterChanged( ColorFilter filter ) {
		imageView.setColorFilter( filter );
	}

	@Override
	public void onProgressStart() {
		onProgressModalStart();
	}

	@Override
	public void onProgressEnd() {
		onProgressModalEnd();
	}

	@Override
	public void onProgressModalStart() {
		// The progress view is created lazily on first use and reused after that.
		if ( progress == null ) progress = ViewFactory.createProgressView();
		progress.show();
	}

	@Override
	public void onProgressModalEnd() {
		if ( progress != null ) progress.hide();
	}
}
