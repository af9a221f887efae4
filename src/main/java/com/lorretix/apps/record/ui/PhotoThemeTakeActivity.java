/*
 * Gets a photo for a record and sends it through an image editor before upload. The photo comes
 * from a path passed in the intent, from the system camera app on SDK above 8, from an in-app
 * SurfaceView preview on older devices, or from a gallery pick. onActivityResult drives the flow
 * by request code: 102 gallery and 103 capture both open the editor, and 100 (the editor) starts
 * PhotoThemeUploadThread after a progress dialog. The camera is opened in surfaceCreated and
 * released in surfaceDestroyed or onDestroy. A popup RadioGroup sets themeType, and two of its
 * choices open input dialogs.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.aviary.android.feather.FeatherActivity;
import com.aviary.android.feather.library.filters.ToolType;
import com.aviary.android.feather.library.utils.HashUtils;
import com.aviary.android.feather.library.providers.SessionUris;
import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.StorageUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.util.PhotoUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoThemeTakeActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
	String loginToken;
	private ProgressDialog progressDialog;
	private Button backButton;
    private Button switchCameraButton;
    private TextView themeTypeView;
    private Button captureButton;
    private TextView albumButton;
    Camera camera;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private String hiresSessionId;
    String currentImagePath;
    String photoId;

    private PopupWindow themeTypePopup;
	private RadioGroup themeTypeGroup;

	/**
	 * Starts at 1, the same value the shortsell radio choice sets; choices other than 0 and 3 also
	 * clear themeName.
	 */
	int themeType = 1;
	String themeName = "";

	/**
	 * These three hold the intent extras read in onCreate, with -1 or null when an extra is
	 * absent.
	 */
	int firstId = -1;
	int topicId = -1;
	String topic = null;

	private String albumTimestamp = null;
	private String photoPath = null;

	/**
	 * True only when this activity created the capture file path itself; a gallery pick clears it
	 * so the user's own file is never deleted when the edit is cancelled.
	 */
	boolean deleteOnCancel = false;

	/**
	 * Pixel offsets passed to showAsDropDown; the negative values shift the popup left of and
	 * above its anchor's default drop position.
	 */
	private int popupYOffset = -330;

	private int popupXOffset = -100;

	/**
	 * -1 means no camera with that facing was found by surfaceCreated.
	 */
	private int frontCameraId = -1;
	private int backCameraId = -1;
	/**
	 * -2 matches neither -1 nor a real index, so the first switch press always takes the
	 * front-camera branch.
	 */
	private int currentCameraId = -2;


	/**
	 * Defaults kept when no supported size is narrower than 1000; the editor gets max(720, 960) =
	 * 960 as its maximum image size.
	 */
	private int pictureWidth = 720;
	private int pictureHeight = 960;

	private AutoFocusListener autoFocusCallback = new AutoFocusListener(this);
	private Camera.PictureCallback pictureCallback = new ThemePhotoTakePictureCallback(this);
	Handler handler = new PhotoUploadResultHandler(this);
	/**
	 * Binds the preview to the surface, sets JPEG output and orientation, picks a picture size,
	 * then starts the preview; any failure is only printed, so the preview may stay blank.
	 */
	private void setupCamera() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			Camera.Parameters params = camera.getParameters();
			params.setPictureFormat(ImageFormat.JPEG);
			// Anything other than landscape, including an undefined orientation, is treated as
			// portrait and rotated 90 degrees.
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				params.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
			} else {
				params.set("orientation", "landscape");
				camera.setDisplayOrientation(0);
			}
			// Takes the first size in list order with width under 1000, not the largest: for
			// [1280x960, 800x600, 640x480] it picks 800x600, and the editor's maximum becomes 800.
			List<Camera.Size> sizes = params.getSupportedPictureSizes();
			for (Camera.Size size : sizes) {
				if (size.width < 1000) {
					pictureWidth = size.width;
					pictureHeight = size.height;
					params.setPictureSize(size.width, size.height);
					break;
				}
			}
			camera.setParameters(params);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Opens the editor on the given uri and has it write its JPEG output back to the same path at
     * quality 100, under request code 100.
     */
    final void startImageEditor(Uri uri, String path) {
    	Intent newIntent = new Intent(this, FeatherActivity.class);
        newIntent.setData(uri);
        newIntent.putExtra("API_KEY", "YOUR_API_KEY");
        newIntent.putExtra("output", Uri.parse("file://" + path));
        newIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
        newIntent.putExtra("output-quality", 100);
        newIntent.putExtra("tools-list", new String[] {
        	ToolType.ENHANCE.name(),
        	ToolType.EFFECTS.name(),
        	ToolType.ADJUST.name(),
        	ToolType.CROP.name(),
        	ToolType.BRIGHTNESS.name(),
        	ToolType.CONTRAST.name(),
        	ToolType.SATURATION.name(),
        	ToolType.SHARPNESS.name(),
        	ToolType.DRAWING.name(),
        	ToolType.TEXT.name(),
        	ToolType.MEME.name(),
        	ToolType.RED_EYE.name(),
        	ToolType.WHITEN.name(),
        	ToolType.BLEMISH.name()
        });
        newIntent.putExtra("max-image-size", Math.max(pictureWidth, pictureHeight));
        newIntent.putExtra("effect-enable-borders", true);

       	// The session id is hashed from the current time, so each launch gets a distinct id; it is
       	// kept so a cancelled edit can delete that session's content row.
       	hiresSessionId = HashUtils.sha256Hex(System.currentTimeMillis() + "YOUR_API_KEY");
        newIntent.putExtra("output-hires-session-id", hiresSessionId);

        startActivityForResult(newIntent, 100);
    }

	private void deleteImageUri(final String sessionId) {
		Uri uri = SessionUris.getContentUri(sessionId);
		getContentResolver().delete(uri, null, null);
	}

	/**
	 * Does nothing without an open camera; the third argument receives the JPEG data.
	 */
	final void takePicture() {
		if(camera != null) {
			camera.takePicture(null, null, pictureCallback);
		}
	}

	/**
	 * Returns true only if the file existed and was deleted; a null path throws from the File
	 * constructor, which is caught, giving false.
	 */
	private boolean deleteLocalFile(String path) {
		boolean deleted = false;
		try {
			File file = new File(path);
			if (file.exists())
				deleted = file.delete();
		} catch (NullPointerException e) {
			// ignore
		}
		return deleted;
	}

	/**
	 * Builds the body-measure dialog; the OK listener receives both input views, and Cancel goes
	 * to CancelDialogListener.
	 */
	private void showConfirmDialog() {
		View confirmView = LayoutInflater.from(this).inflate(R.layout.custom_body_measure_dialog, null);
		final TextView heightView = (TextView) confirmView.findViewById(R.id.height);
		final TextView weightView = (TextView) confirmView.findViewById(R.id.weight);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.body_measure));
		builder.setView(confirmView);
		builder.setPositiveButton("确定", new BodyMeasureDialogListener(this, heightView, weightView));
		builder.setNegativeButton("取消", new CancelDialogListener(this));
		AlertDialog dialog = builder.create();
		try {
			// Replaces the handler inside the dialog's private controller with DialogHandler.
			// This depends on platform field names. If the lookup fails, the error is only printed
			// and the dialog shows with its stock handler.
			Field mAlert = dialog.getClass().getDeclaredField("mAlert");
			mAlert.setAccessible(true);
			Object mAlertController = mAlert.get(dialog);
			Field mHandler = mAlertController.getClass().getDeclaredField("mHandler");
			mHandler.setAccessible(true);
			mHandler.set(mAlertController,
			        new DialogHandler(this, dialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}

	private void showShoppingRecordDialog() {
		View confirmView = LayoutInflater.from(this).inflate(R.layout.custom_shopping_record_dialog, null);
		final TextView nameView = (TextView) confirmView.findViewById(R.id.height);
		final TextView priceView = (TextView) confirmView.findViewById(R.id.weight);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("购物记录");
		builder.setView(confirmView);
		builder.setPositiveButton("确定", new ExpenseDialogListener(this, nameView, priceView));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		AlertDialog dialog = builder.create();
		// Same handler swap as in showConfirmDialog, with the same fallback on failure.
		try {
			Field mAlert = dialog.getClass().getDeclaredField("mAlert");
			mAlert.setAccessible(true);
			Object mAlertController = mAlert.get(dialog);
			Field mHandler = mAlertController.getClass().getDeclaredField("mHandler");
			mHandler.setAccessible(true);
			mHandler.set(mAlertController,
			        new DialogHandler(this, dialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}

    /**
     * Only title, message and cancelable are applied; each call replaces the progressDialog field.
     */
    public void showProgressDialog(String title, String message, String btnName, String extra, boolean cancelable, DialogInterface.OnCancelListener listener, View.OnClickListener btnListener) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == 102) {
				if(intent != null) {
					Uri selectedImage = intent.getData();
		            // Resolves the picked content Uri to a file path through the DATA column; if
		            // the column or row is missing, the path stays null and nothing further
		            // happens.
		            Cursor cursor = getContentResolver().query(selectedImage, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		            if (cursor != null) {
		                if (cursor.moveToFirst()) {
		                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		                    String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
		                    if (path != null) {
		                        currentImagePath = path;
		                        deleteOnCancel = false;
		                        startImageEditor(Uri.fromFile(new File(currentImagePath)), currentImagePath);
		                    }
		                }
		                cursor.close();
		            }
				}
			} else if(requestCode == 100) {
    			// By now the editor has written its output over currentImagePath, which the upload
    			// thread works from.
    			showProgressDialog(null, getResources().getString(R.string.photo_processing), null, null, true, null, null);
    			new PhotoThemeUploadThread(this).start();
        	}  else if(requestCode == 101) {
        		// Request 101 passes its result intent straight back to this activity's caller.
        		setResult(Activity.RESULT_OK, intent);
        		finish();
            }  else if(requestCode == 103) {
            	// If the camera app wrote no file, the activity stays open with nothing shown.
            	File mFile = new File(currentImagePath);
        		if (mFile.exists()) {
        			startImageEditor(Uri.fromFile(mFile), currentImagePath);
        		}
    		}
		}else if(resultCode == Activity.RESULT_CANCELED) {
			// On a cancelled edit, removes the editor's session row and any photo taken for this
			// session before closing.
			if(requestCode == 100) {
				if(hiresSessionId != null) {
	    			deleteImageUri(hiresSessionId);
	    		}
				if(currentImagePath != null && deleteOnCancel) {
	    			deleteLocalFile(currentImagePath);
	    			currentImagePath = null;
	    		}
            	finish();
            }  else if(requestCode == 101) {
            	finish();
            }  else if(requestCode == 103) {
            	finish();
    		}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.down:
			themeType = 0;
			showConfirmDialog();
			break;
		case R.id.shortsell:
			themeType = 1;
			themeName = "";
			break;
		case R.id.ob:
			themeType = 2;
			themeName = "";
			break;
		case R.id.shopping:
			themeType = 3;
			showShoppingRecordDialog();
			break;
		case R.id.food:
			themeType = 4;
			themeName = "";
			break;
		case R.id.bandm:
			themeType = 5;
			themeName = "";
			break;
		}

		themeTypePopup.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
            finish();
		} else if (v == switchCameraButton) {
			// Toggles between cameras: from the back camera or the -2 start it opens the front
			// one, otherwise the back one; if the target is -1 the press does nothing.
			if (currentCameraId != frontCameraId) {
				if (frontCameraId != -1) {
					if (camera != null) {
		                camera.stopPreview();
		                camera.release();
		                camera = null;
		            }
					// The old camera is released first because a camera can be held by only one
					// client at a time.
					camera = Camera.open(frontCameraId);

					setupCamera();
					currentCameraId = frontCameraId;
				}
			} else {
				if (backCameraId != -1) {
					if (camera != null) {
		                camera.stopPreview();
		                camera.release();
		                camera = null;
		            }
					camera = Camera.open(backCameraId);
					setupCamera();
					currentCameraId = backCameraId;
				}
			}
		} else if (v == themeTypeView) {
			AnalyticsTracker.onEvent(this, "拍照页", "记录类型");
			if (themeTypePopup.isShowing()) {
				themeTypePopup.dismiss();
			} else {
				themeTypePopup.showAsDropDown(v, popupXOffset, popupYOffset);
			}
		} else if (v == captureButton) {
			if (camera != null) {
				// The capture button starts autofocus with autoFocusCallback instead of capturing
				// directly.
				camera.autoFocus(autoFocusCallback);
			}
		} else if (v == albumButton) {
			AnalyticsTracker.onEvent(this, "拍照页", "从相册选择");
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// The picked image returns under request code 102.
			startActivityForResult(Intent.createChooser(intent, null), 102);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_theme_take_activity);

		backButton = (Button) findViewById(R.id.back_btn);
		switchCameraButton = (Button) findViewById(R.id.camera_switch_btn);
		themeTypeView = (TextView) findViewById(R.id.theme_type);
		captureButton = (Button) findViewById(R.id.camera_btn);
		albumButton = (TextView) findViewById(R.id.choose_btn);

		backButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		themeTypeView.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		loginToken = PrefsUtils.getString(this, "login_string");


		final View contentView = View.inflate(this,
				R.layout.popup_theme_type, null);
		themeTypePopup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		themeTypeGroup = (RadioGroup) contentView.findViewById(R.id.take_type);
		themeTypeGroup.setOnCheckedChangeListener(this);

		topicId = getIntent().getIntExtra("topic_id", -1);
		topic = getIntent().getStringExtra("topic");
		firstId = getIntent().getIntExtra("first_id", -1);

		albumTimestamp = getIntent().getStringExtra("album_timestamp");
		photoId = getIntent().getStringExtra("photo_id");
		// The timestamp is parsed as seconds with Long.parseLong below, so it must be numeric.
		if (albumTimestamp == null) {
			albumTimestamp = PhotoUtils.todayTimestamp();
		}

		photoPath = getIntent().getStringExtra("photo_path");
		// albumTimestamp was defaulted above, so a supplied photo_path alone sends the photo
		// straight to the editor.
		if(photoPath != null && albumTimestamp != null) {
			File mFile = new File(photoPath);
			currentImagePath = mFile.getAbsolutePath();
			startImageEditor(Uri.fromFile(mFile), currentImagePath);
		} else {
    		// On SDK above 8 capture goes to the system camera app and the in-app preview is never
    		// set up; the surface is used only on SDK 8 or lower.
    		if (Build.VERSION.SDK_INT > 8) {
    			switchCameraButton.setVisibility(View.GONE);
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
       			// Seconds become milliseconds, so a timestamp t is formatted as the date of t *
       			// 1000 ms into nested year/month/day folders.
       			long time = Long.parseLong(albumTimestamp) * 1000;
       			String photoDirectoryPath = "/.lorretix/photo/" + sdf.format(new Date(time)) + "/";
    			try {
    				StorageUtils.ensureExternalDir(photoDirectoryPath);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}

    			// The file is named by the current millisecond count; the "output" extra asks the
    			// camera app to write the photo there.
    			File mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + photoDirectoryPath + System.currentTimeMillis() + ".jpg");
    	        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	        intent.putExtra("output", Uri.fromFile(mFile));
    	        currentImagePath = mFile.getAbsolutePath();
    	        deleteOnCancel = true;
    	        startActivityForResult(intent, 103);
    		} else {
    			surfaceView = (SurfaceView) findViewById(R.id.surface);
    			surfaceHolder = surfaceView.getHolder();
    			surfaceHolder.addCallback(this);
    			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    		}
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
		} catch (Exception e) {
			ErrorUtils.reportError(e, PhotoThemeTakeActivity.this);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.onPause(this);
		try {
			if(camera != null) {
				camera.stopPreview();
			}
		} catch (Exception e) {
			ErrorUtils.reportError(e, PhotoThemeTakeActivity.this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		AnalyticsTracker.onResume(this);
		try {
			if(camera != null) {
				camera.startPreview();
			}
		} catch (Exception e) {
			ErrorUtils.reportError(e, PhotoThemeTakeActivity.this);
		}
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (themeTypePopup != null && themeTypePopup.isShowing()) {
			themeTypePopup.dismiss();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (themeTypePopup != null && themeTypePopup.isShowing()) {
			themeTypePopup.dismiss();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		try {
			if (Build.VERSION.SDK_INT > 8) {
				if (Build.VERSION.SDK_INT >= 9) {
					int cameraCount = Camera.getNumberOfCameras();
		            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		            for (int i = 0; i < cameraCount; i++) {
		                Camera.getCameraInfo(i, cameraInfo);
		                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
		                	frontCameraId = i;
		                } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
		                	backCameraId = i;
		                }
		            }
				}
				if (backCameraId != -1) {
					camera =  Camera.open(backCameraId);
				} else {
					camera = Camera.open();
				}

				setupCamera();
			} else {
				// The older path sets a 90-degree JPEG rotation but no display orientation and no
				// picture size, so setupCamera is not used here.
				camera = Camera.open();
				Camera.Parameters p = camera.getParameters();
				p.setPictureFormat(ImageFormat.JPEG);
				p.setRotation(90);
				camera.setParameters(p);

				camera.setPreviewDisplay(surfaceHolder);

	            camera.startPreview();
			}
		} catch (Exception e) {
			ErrorUtils.reportError(e, PhotoThemeTakeActivity.this);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		try {
			if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
		} catch (Exception e) {
			ErrorUtils.reportError(e, PhotoThemeTakeActivity.this);
		}
	}
}
