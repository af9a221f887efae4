/*
 * Runs a photo capture flow that ends in an image editor and then a post screen, chaining child
 * activities by request code: 102 picks from the album, 103 captures with the system camera, 100
 * edits, and 101 posts. onCreate picks the entry path. A "photo_path" extra goes straight to the
 * editor. Otherwise newer platforms launch the system camera, and older ones show an in-activity
 * SurfaceView preview whose camera is opened in surfaceCreated and released in surfaceDestroyed or
 * onDestroy. onActivityResult moves each result to the next step, and the fields photoFilePath and
 * pickedFilePath decide which file a cancelled edit deletes.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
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
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.lorretix.apps.comm.data.StorageUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.util.PhotoUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoTakeActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * Hi-res session id handed to the editor in editPhoto; a cancelled edit uses it to delete the
	 * matching session content entry.
	 */
	private String outputSessionId;
	
	/**
	 * Record category picked in the type popup (0 to 5 in onCheckedChanged) and forwarded to the
	 * post screen as "types".
	 */
	private int recordType = 1;
	String typesDesc = "";
	/**
	 * The -1 values for firstId and topicId match the defaults read from the launching intent in
	 * onCreate, and both are passed on unchanged to the post screen.
	 */
	private int firstId = -1;
	private int topicId = -1;
	private String topic = null;
	
	private PopupWindow typePopup;
	private RadioGroup typeRadioGroup;
	private SurfaceHolder surfaceHolder;
	Camera camera;
	String albumTimestamp = null;
	/**
	 * Source image path from the "photo_path" extra; when it is non-null, onCreate skips capture
	 * and opens the editor on it directly.
	 */
	private String photoPath = null;
	/**
	 * Working output file: the capture target or the editor output, later sent as "upload_file",
	 * and deleted if the edit is cancelled.
	 */
	String photoFilePath;
	/**
	 * Set only when the image came from the album, so a cancelled edit never deletes the user's
	 * own picked image.
	 */
	private String pickedFilePath = null;
	/**
	 * Offsets passed to showAsDropDown so the type popup opens up and to the left of the type
	 * selector.
	 */
	private int popupYOffset = -330;
	private int popupXOffset = -100;
	
	private int frontCameraId = -1;
	private int backCameraId = -1;
	/**
	 * Starts at -2, which matches neither camera id even when one is unset (-1), so the first
	 * switch press always takes the "not front" branch and tries the front camera.
	 */
	private int currentCameraId = -2;

	/**
	 * Defaults kept when no supported size is narrower than 1000 pixels or when the preview path
	 * skips configureCamera; editPhoto sends their larger side as the editor's size limit.
	 */
	private int pictureWidth = 720;
	private int pictureHeight = 960;

	private Button backButton;
	private Button switchCameraButton;
	private TextView typeSelectView;
	private Button focusButton;
	private TextView albumButton;
	private SurfaceView surfaceView;

    /**
     * Both callbacks hold this activity and are created once, then reused for every focus and
     * shot.
     */
    private PhotoTakeAutoFocusCallback autoFocusCallback
			= new PhotoTakeAutoFocusCallback(this);

	private Camera.PictureCallback pictureCallback
			= new PhotoTakePictureCallback(this);
	

	/**
	 * Attaches the preview to the surface, sets JPEG output, matches display rotation to the
	 * screen orientation, and picks a picture size, then starts the preview. Any failure is only
	 * printed, which can leave the preview stopped.
	 */
	private void configureCamera()
	{
		try
		{
			camera.setPreviewDisplay(surfaceHolder);
			Camera.Parameters params = camera.getParameters();
			params.setPictureFormat(ImageFormat.JPEG);

			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
			{
				params.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
			}
			else
			{
				params.set("orientation", "landscape");
				camera.setDisplayOrientation(0);
			}

			// use the first supported picture size narrower than 1000 pixels
			List<Camera.Size> supportedPictureSizes = params
					.getSupportedPictureSizes();
			// Takes the first size in the camera's list order, not the largest; for example, a
			// list of 1280x960 then 640x480 selects 640x480 and records it in pictureWidth and
			// pictureHeight.
			for (Camera.Size supportedSize : supportedPictureSizes)
			{
				if (supportedSize.width < 1000)
				{
					pictureWidth = supportedSize.width;
					pictureHeight = supportedSize.height;
					params.setPictureSize(supportedSize.width, supportedSize.height);
					break;
				}
			}

			// The parameters only take effect once applied here, and this must come before
			// startPreview so the preview uses them.
			camera.setParameters(params);
			camera.startPreview();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Launches the editor on uri under request code 100, with JPEG output at quality 100 written
	 * to output. The result returns in onActivityResult.
	 */
	final void editPhoto(Uri uri, String output)
	{
		Intent intent = new Intent(PhotoTakeActivity.this,
				FeatherActivity.class);
		intent.setData(uri);
		intent.putExtra("API_KEY",
				"YOUR_AVIARY_API_KEY");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + output));
		intent.putExtra("output-format",
				Bitmap.CompressFormat.JPEG.name());
		intent.putExtra("output-quality", 100);
		intent.putExtra(
				"tools-list",
				new String[] { ToolType.ENHANCE.name(),
						ToolType.EFFECTS.name(), ToolType.ADJUST.name(),
						ToolType.CROP.name(), ToolType.BRIGHTNESS.name(),
						ToolType.CONTRAST.name(), ToolType.SATURATION.name(),
						ToolType.SHARPNESS.name(), ToolType.DRAWING.name(),
						ToolType.TEXT.name(), ToolType.MEME.name(),
						ToolType.RED_EYE.name(), ToolType.WHITEN.name(),
						ToolType.BLEMISH.name() });
		// For example, a 640x480 picture gives a limit of 640, and the 720x960 defaults give 960.
		int maxSize = Math.max(pictureWidth, pictureHeight);
        intent.putExtra("max-image-size", maxSize);
		intent.putExtra("effect-enable-borders", true);
		// A fresh id for each edit: the SHA-256 hex of the current millisecond time joined with
		// the key string, kept in outputSessionId for cleanup on cancel.
		outputSessionId = HashUtils.sha256Hex(System.currentTimeMillis() + "YOUR_AVIARY_API_KEY");
		intent.putExtra("output-hires-session-id",
				outputSessionId);
		startActivityForResult(intent, 100);
	}
	
	/**
	 * Deletes the editor's content entry for the given session id.
	 * 
	 * @param sessionId
	 * The hi-res session id passed to the editor
	 */
	private void deleteMediaUri(String sessionId){
		// Deletes every row the resolver matches at the session URI, with no selection filter.
		Uri queryUri = SessionUris.getContentUri(sessionId);
		ContentResolver resolver =  getContentResolver();
		resolver.delete( queryUri, null, null );
	}
	
	/**
	 * Takes a picture with the current camera.
	 */
	final void takePhoto()
	{
		// With no open camera, for example before surfaceCreated or after surfaceDestroyed, the
		// call does nothing.
		if (camera == null)
			return;

		camera.takePicture(null, null,
				pictureCallback);
	}

	/**
	 * Returns true only when the file existed and was deleted. A null path makes the File
	 * constructor throw NullPointerException, which is caught, so the method returns false.
	 */
	private boolean deleteImageFile(String imagePath)
	{
		boolean flag = false;

		try
		{
			File f = new File(imagePath);
			if (f.exists())
				flag = f.delete();
		}
		catch (NullPointerException e)
		{
			// a null path leaves nothing to delete
		}
		
		return flag;
	}

	/**
	 * Builds the height and weight dialog shown when record type 0 is chosen. OK passes the two
	 * input views to PhotoTakeHeightWeightListener, and cancel goes to PhotoTakeDismissListener.
	 */
	private void showSizeDialog(){
        LayoutInflater inflater = LayoutInflater.from( this );
        View sizeDialogView = inflater.inflate( R.layout.dialog_child_size, null);
        TextView childHeightView = (TextView) sizeDialogView
                .findViewById(R.id.childHeight);
        TextView childWeightView = (TextView) sizeDialogView
                .findViewById(R.id.childWeight);

        AlertDialog.Builder sizeDialogBuilder = new AlertDialog.Builder(this);
        sizeDialogBuilder.setTitle("");
        sizeDialogBuilder.setView(sizeDialogView);

        sizeDialogBuilder.setPositiveButton("确定",
                new PhotoTakeHeightWeightListener(this, childHeightView, childWeightView));

        sizeDialogBuilder.setNegativeButton("取消",
                new PhotoTakeDismissListener(this));

        AlertDialog sizeDialog = sizeDialogBuilder.create();

        // swap the dialog's internal handler via reflection
        try {
            // Reaches the dialog's private mAlert controller and replaces its mHandler with a
            // DialogHandler built from this activity and the dialog. If any field is missing, the
            // exception is printed and the dialog shows with its own handler.
            Field field= sizeDialog.getClass().getDeclaredField("mAlert");
            field.setAccessible(true);
            Object mAlert = field.get(sizeDialog);

            field = mAlert.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            field.set(mAlert, new DialogHandler(this, sizeDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }

        sizeDialog.show();
    }

    /**
     * Builds the purchase dialog shown when record type 3 is chosen. Its two text views go to
     * PhotoTakePurchaseDialogListener on OK, and cancel goes to PhotoTakeCancelListener.
     */
    private void showPurchaseDialog()
    {
        LayoutInflater inflater = LayoutInflater.from( this );
        View purchaseDialogView = inflater.inflate( R.layout.dialog_purchase, null);
        TextView purchaseItemView = (TextView) purchaseDialogView
                .findViewById(R.id.childHeight);
        TextView purchaseCostView = (TextView) purchaseDialogView
                .findViewById(R.id.childWeight);

        AlertDialog.Builder purchaseDialogBuilder = new AlertDialog.Builder(this);
        purchaseDialogBuilder.setTitle("购物记录");
        purchaseDialogBuilder.setView(purchaseDialogView);

        purchaseDialogBuilder.setPositiveButton("确定",
                new PhotoTakePurchaseDialogListener(this, purchaseItemView, purchaseCostView));

        purchaseDialogBuilder.setNegativeButton("取消",
                new PhotoTakeCancelListener(this));

        AlertDialog purchaseDialog = purchaseDialogBuilder.create();

        // swap the dialog's internal handler via reflection
        try {
            // Same reflective handler swap as in showSizeDialog, failing the same way.
            Field field= purchaseDialog.getClass().getDeclaredField("mAlert");
            field.setAccessible(true);
            Object mAlert = field.get(purchaseDialog);

            field = mAlert.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            field.set(mAlert, new DialogHandler(this, purchaseDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }

        purchaseDialog.show();
    }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (resultCode == RESULT_OK)
		{
			// The path is read from the data column of the first row. The edit output goes to that same
			// path, so the edited image replaces the picked file.
			if (requestCode == 102)
			{
				if (data != null) {
					Uri uri = data.getData();
					Cursor cursor = getContentResolver().query(uri, null, null, null, null);
					int index = 0;
					if (cursor != null && cursor.moveToFirst()) {
						index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						String filePath = index >= 0 ? cursor.getString(index) : null;
						if (filePath != null) {
							photoFilePath = filePath;
							pickedFilePath = filePath;
							Uri fileUri = Uri.fromFile(new File(filePath));
							editPhoto(fileUri, filePath);
						}
					}
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			else if(requestCode == 100){
				// An edit that returns OK forwards the edited file and all record context to the
				// post screen under request code 101.
				Intent previewIntent = new Intent(this, PhotoPostActivity.class);
                previewIntent.putExtra("types", this.recordType);
                previewIntent.putExtra("topic_id", this.topicId);
                previewIntent.putExtra("topic", this.topic);
                previewIntent.putExtra("first_id", this.firstId);
                previewIntent.putExtra("upload_file", this.photoFilePath);
                previewIntent.putExtra("album_timestamp", this.albumTimestamp);
                previewIntent.putExtra("types_desc", this.typesDesc);
                startActivityForResult(previewIntent, 101);
			}else if(requestCode == 101){
                // A successful post returns the post screen's data to this activity's caller and
                // closes the capture flow.
                setResult(RESULT_OK, data);
                finish();
			}
			else if(requestCode == 103)
			{
				// The system camera wrote into photoFilePath, which onCreate set. The editor then
				// reads and writes that same file, and if no file appeared nothing happens and the
				// activity stays open.
				final File file = new File(photoFilePath);

				if (file.exists())
				{
					editPhoto(Uri.fromFile(file),photoFilePath);
				}
			}
		}
		else if(resultCode == RESULT_CANCELED)
		{
			if(requestCode == 100)
			{
				// A cancelled edit removes the editor's session entry and the output file unless
				// it is the picked album image, then clears the path.
				if( outputSessionId != null ){
					deleteMediaUri( outputSessionId );
				}
				if(photoFilePath != null){
					if(!photoFilePath.equals(pickedFilePath)){
						deleteImageFile(photoFilePath);
					}
					photoFilePath = null;
				}
				finish();
			}
			else if(requestCode == 101)
			{
				finish();
			}
			else if(requestCode == 103)
			{
				finish();
			}
		}
	
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Types 0 and 3 open a dialog and leave typesDesc as it is, while the other types reset it
		// to empty. The popup is dismissed for every id, including unknown ones.
		switch (checkedId) {
		case R.id.typeChildWeight:
			recordType = 0;
            showSizeDialog();
			break;
		case R.id.typeImmunization:
            recordType = 1;
            typesDesc = "";
			break;
		case R.id.typeDisease:
            recordType = 2;
            typesDesc = "";
			break;
		case R.id.typeCost:
            recordType = 3;
			showPurchaseDialog();
			break;
		case R.id.typePhoto:
			recordType = 4;
            typesDesc = "";
			break;
		case R.id.typeVideo:
			recordType = 5;
            typesDesc = "";
			break;
		default:
			break;
		}

		typePopup.dismiss();
	}

	@Override
	public void onClick(View v)
	{
		if( v == backButton ){
			finish();
		}
		else if(v == switchCameraButton)
		{
			// Toggles between the two ids found in surfaceCreated. The old camera must be stopped
			// and released before Camera.open, because opening a camera that is still held fails.
			// If the target camera is missing (-1), nothing changes.
			if(currentCameraId == frontCameraId){
				if(backCameraId != -1){
					if(camera != null){
						camera.stopPreview();
						camera.release();
						camera = null;
					}
					camera = Camera.open( backCameraId );
					configureCamera();
					currentCameraId = backCameraId;
				}
			}else{
				if(frontCameraId != -1){
					if(camera != null){
						camera.stopPreview();
						camera.release();
						camera = null;
					}
					camera = Camera.open( frontCameraId );
					configureCamera();
					currentCameraId = frontCameraId;
				}
			}
		}
		else if( v == typeSelectView ){
			AnalyticsTracker.onEvent( this, "拍照页", "记录类型" );
			// The same view toggles the popup: a second tap while it is showing closes it.
			if (typePopup.isShowing()) {
				typePopup.dismiss();
			} else {
				typePopup.showAsDropDown(v, popupXOffset, popupYOffset);
			}
		}
		else if(v == focusButton){
			if(camera != null)
				camera.autoFocus(autoFocusCallback);
		}
		else if( v == albumButton ){
			AnalyticsTracker.onEvent( this, "拍照页", "从相册选择" );
			// The album pick returns under request code 102, where the chosen file is resolved to
			// a path and edited in place.
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
			getAlbum.setType("image/*");
			startActivityForResult(Intent.createChooser(getAlbum, null), 102);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_bytee);

		backButton = (Button) findViewById(R.id.backButton);
		switchCameraButton = (Button) findViewById(R.id.switchCameraButton);
		typeSelectView = (TextView) findViewById(R.id.typeSelectView);
		focusButton = (Button) findViewById(R.id.focusButton);
		albumButton = (TextView) findViewById(R.id.albumButton);
		
		backButton.setOnClickListener( this );
		switchCameraButton.setOnClickListener( this );
		typeSelectView.setOnClickListener( this );
		focusButton.setOnClickListener( this );
		albumButton.setOnClickListener( this );

		View typeView = View.inflate(this, R.layout.popup_types, null);
		typePopup = new PopupWindow(typeView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		typeRadioGroup = (RadioGroup) typeView
				.findViewById(R.id.typeRadioGroup);
		typeRadioGroup.setOnCheckedChangeListener(this);

		// Record context from the caller, held so it can be forwarded unchanged to the post
		// screen.
		topicId = getIntent().getIntExtra("topic_id", -1);
		topic = getIntent().getStringExtra("topic");
		firstId = getIntent().getIntExtra("first_id", -1);
		albumTimestamp = getIntent().getStringExtra("album_timestamp");
		if (albumTimestamp == null){
			// Without a caller timestamp, today's timestamp is used, so the dated directory below
			// always has a value to parse.
			albumTimestamp = PhotoUtils.todayTimestamp();
		}
		photoPath = getIntent().getStringExtra("photo_path");
		if ((photoPath != null) && (albumTimestamp != null))
		{
			File photoFile = new File(photoPath);
			photoFilePath = photoFile.getAbsolutePath();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			// The timestamp is in seconds and is multiplied by 1000 for Date. A non-numeric string
			// throws NumberFormatException here, which nothing in onCreate catches.
			long timestamp = (Long.parseLong(albumTimestamp)) * 1000L;
			String dirPath = "/.lorretix/photo/"
					+ formatter.format(new Date(timestamp)) + "/";
			try
			{
				StorageUtils.ensureExternalDir(dirPath);
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			// The output file is named by the current millisecond time in the dated directory, so
			// the source photo itself is never overwritten.
			photoFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ dirPath + System.currentTimeMillis() + ".jpg";
			editPhoto(Uri.fromFile(photoFile), photoFilePath);
		}
		else{
			// Newer platforms hand capture to the system camera app, so the in-activity preview
			// and camera switching are not used there.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
			{
				switchCameraButton.setVisibility(View.GONE);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				long timestamp = (Long.parseLong(albumTimestamp)) * 1000L;
				String dirPath = "/.lorretix/photo/"
						+ formatter.format(new Date(timestamp)) + "/";
				try
				{
					StorageUtils.ensureExternalDir(dirPath);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				File photoFile = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ dirPath
						+ System.currentTimeMillis()
						+ ".jpg");
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				photoFilePath = photoFile.getAbsolutePath();
				startActivityForResult(intent, 103);
			}
			else
			{
				// Only the oldest platforms reach this branch. The camera opens later, when the
				// surface is created.
				surfaceView = (SurfaceView) findViewById(R.id.cameraView);
				surfaceHolder = surfaceView.getHolder();
				surfaceHolder.addCallback(this);
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the camera so other apps can open it. Errors are reported rather than thrown so
		// super.onDestroy still runs.
		try{
			if (camera != null)
			{
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
		catch(Exception e){
			ErrorUtils.reportError(e, this);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		AnalyticsTracker.onPause( this );
		try{
			// Pausing only stops the preview and keeps the camera, which onResume restarts.
			if (camera != null)
				camera.stopPreview();
		}
		catch(Exception e){
			ErrorUtils.reportError(e, this);
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		AnalyticsTracker.onResume( this );
		try{
			if (camera != null)
				camera.startPreview();
		}	
		catch(Exception e){
			ErrorUtils.reportError(e, this);
		}
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (typePopup != null && typePopup.isShowing())
		{
			typePopup.dismiss();
		}
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (typePopup != null && typePopup.isShowing())
		{
			typePopup.dismiss();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		try{
			// On newer platforms this scans every camera, and the last matching index wins for
			// each facing. It opens the back camera if one was found, or the default camera
			// otherwise, and then applies configureCamera.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				{
					int numberOfCameras = Camera.getNumberOfCameras();
					for (int i = 0; i < numberOfCameras; i++) {
						Camera.CameraInfo info = new Camera.CameraInfo();
						Camera.getCameraInfo(i, info);
						if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
							frontCameraId = i;
						}
						else if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
							backCameraId = i;
						}
					}
				}
				
				if(backCameraId != -1){
					camera = Camera.open( backCameraId );
				}
				else{
				    camera = Camera.open();
				}
				
				configureCamera();
			}
			else
			{
				// Older-platform path: it sets a fixed 90-degree portrait rotation and never calls
				// configureCamera, so pictureWidth and pictureHeight stay at their defaults.
				camera = Camera.open();
				Camera.Parameters params = camera.getParameters();
				params.setPictureFormat(ImageFormat.JPEG);
				params.setRotation(90);
				params.set("rotation", 90);
				params.set("orientation", "portrait");
				camera.setParameters(params);
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
			}
		}
		catch(Exception e){
			ErrorUtils.reportError(e, this);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		try{
			// Nulling the field after release makes onResume, takePhoto and focus skip the camera
			// until a new surface reopens it.
			if (camera != null)
			{
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
		catch(Exception e){
			ErrorUtils.reportError(e, this);
		}
	}
}
