/*
 * Shows one full-size picture from the "bigPictureUrl" extra in a zoomable view, with a progress
 * bar until the picture is ready. onCreate sizes the view to the screen and asks DrawableLoader
 * for the drawable. When a drawable comes back at once, onCreate passes it to showPhoto. Tapping
 * the close view finishes the activity.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.widget.SimpleZoomImageView;
import com.lorretix.apps.comm.widget.ZoomImageView;
import com.lorretix.apps.record.R;

public class PhotoActivity extends Activity implements View.OnClickListener
{
	private ZoomImageView photoView;
	private SimpleZoomImageView legacyPhotoView;
	private DrawableLoader helper;
	private String bigPictureUrl;
	private ProgressBar progressBar;
	private LinearLayout container;
	private ImageView imageView;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Hides the progress bar and inserts the image view at index 1, so the container must already
	 * hold at least one child. The view must also have no parent yet, so a second call on the same
	 * view makes addView throw.
	 */
	final void showPhoto(Drawable drawable)
	{
		progressBar.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageDrawable(drawable);

		container.addView(imageView, 1);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.photo_close_view)
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_activity);

		findViewById(R.id.photo_close_view).setOnClickListener(this);
		this.helper = new DrawableLoader();
		this.bigPictureUrl = getIntent().getStringExtra("bigPictureUrl");

		this.container = ((LinearLayout)findViewById(R.id.photo_container));

		// The display size in pixels goes to the zoom view's constructor.
		this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		this.screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		// API level 7 and up gets ZoomImageView, and older levels get SimpleZoomImageView. Either
		// one is stored in imageView, so the rest of the code uses only that field.
		if (Build.VERSION.SDK_INT >= 7)
		{
			this.photoView = new ZoomImageView(this, this.screenWidth, this.screenHeight);

			this.imageView = this.photoView;
		} else
		{
			this.legacyPhotoView = new SimpleZoomImageView(this, this.screenWidth, this.screenHeight);

			this.imageView = this.legacyPhotoView;
		}

		// -1 is MATCH_PARENT for both width and height, with a layout weight of 17.
		this.imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 17.0F));

		this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.progressBar = ((ProgressBar)findViewById(R.id.photo_progress_bar));

		try
		{
			Drawable drawable = this.helper.loadDrawable(this.bigPictureUrl, this, true, new PhotoImageLoadCallback(this));

			// A null return shows nothing here, and the progress bar stays visible.
			if (drawable != null)
				showPhoto(drawable);
		} catch (Exception e)
		{
			// An exception from the load is printed and a short toast is shown; the progress bar
			// is left as it is.
			e.printStackTrace();

			Toast.makeText(this, "图片下载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		AnalyticsTracker.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		AnalyticsTracker.onResume(this);
	}
}
