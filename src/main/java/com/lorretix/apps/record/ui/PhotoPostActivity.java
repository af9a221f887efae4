/*
 * Collects a caption, record type, privacy setting, optional location and share choices for one
 * photo, then saves it locally or passes it to a background upload. onCreate takes the photo path,
 * album timestamp, type index and topic and first ids from intent extras, and the login, user and
 * privacy values from preferences. onClick handles every control. Submitting builds a RecordPhoto
 * and may insert it through PhotoDao. It then returns RESULT_OK with "local_url" when offline
 * without a topic; otherwise it shows a progress dialog, starts PhotoUploadThread and passes the
 * image bytes for each checked share box.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.PhotoDao;
import com.lorretix.apps.record.service.LorretixApplication;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

public class PhotoPostActivity extends Activity implements View.OnClickListener
{
	/**
	 * Text from the "types_desc" extra, placed in the caption box by onCreate when it is not null.
	 */
	String typesDesc;
	String photoId;
	/**
	 * topicId and firstId are -1 when their extras are missing. Submit compares both with -1 to
	 * decide between a local row, an upload, or both.
	 */
	int topicId;
	int firstId;
	/**
	 * Set from PhotoDao.insertPhoto when submit writes a local row.
	 */
	long localId;
	private String topic;
	private String uploadFile;
	private boolean isPrivate;
	private Button closeButton;
	private Button submitButton;
	private Button typeButton;
	private CheckBox locationCheck;
	private CheckBox tencentCheck;
	private CheckBox sinaCheck;
	private CheckBox renrenCheck;
	private LorretixApplication app;
	PhotoDao recordDao;
	int typeIndex;
	private String loginString;
	String userEncodeId;
	EditText contentEdit;
	TextView summaryText;
	private TextView topicText;
	/**
	 * For sinaChecked, renrenChecked and tencentChecked, 1 means on: onResume ticks the matching
	 * box and submit copies the value into the RecordPhoto sync fields. shareFlag goes to
	 * syncWeixin.
	 */
	int sinaChecked = 0;
	int shareFlag = 0;
	int renrenChecked = 0;
	int tencentChecked = 0;
	/**
	 * latitude and longitude stay 0.0 until a fix is read, so a post without one sends "0.0" for
	 * both.
	 */
	double latitude;
	double longitude;
	private String description;
	private String albumTimestamp;
	WifiManager wifiManager;
	ProgressDialog progressDialog;
	Handler handler = new PhotoUploadHandler(this);

	/**
	 * The list comes from R.array.types with typeIndex preselected, and
	 * PhotoPostCountDialogListener handles the choice.
	 */
	private void showTypeDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("修改");
		builder.setSingleChoiceItems(R.array.types, this.typeIndex, new PhotoPostCountDialogListener(this));

		AlertDialog dialog = builder.create();

		dialog.show();
	}

	private void saveRecord(int firstId, int topicId, String topic, String title, String photoPath, String description, int type, String loginString, String album_timestamp, com.lorretix.apps.record.model.PrivacyLevel privacyLevel)
	{
		// The dialog is cancelable and its reference is kept in progressDialog before the upload
		// thread starts.
		showProgress(null, getResources().getString(R.string.dialog_message), null, null, true, null, null);

		new PhotoUploadThread(this, privacyLevel, firstId, topicId, topic, title, photoPath, description, type, loginString, album_timestamp).start();
	}

	private void requestLocation(LocationManager lm)
	{
		LocationUpdateListener listener = new LocationUpdateListener(this);
		try
		{
			// Asks the network provider for updates every 500 ms with no minimum distance.
			lm.requestLocationUpdates("network", 500L, 0.0F, listener);
		} catch (Exception e)
		{
			e.printStackTrace();

			// If registering the listener throws, the network lookup thread is started and no
			// cached fix is read.
			lookupLocationByNetwork();
			return;
		}

		Location loc = lm.getLastKnownLocation("network");

		// A cached network fix fills latitude and longitude at once; without one, the network
		// lookup thread is started as well.
		if (loc != null)
		{
			this.latitude = loc.getLatitude();
			this.longitude = loc.getLongitude();
		} else
		{
			lookupLocationByNetwork();
		}
	}

	/**
	 * Uses the last GPS fix when the GPS provider is enabled and has one. A disabled provider, or
	 * no cached GPS fix, falls back to requestLocation.
	 */
	private void fetchLocation()
	{
		// "location" is the value of Context.LOCATION_SERVICE.
		LocationManager lm = (LocationManager)getSystemService("location");

		if (lm.isProviderEnabled("gps"))
		{
			Location loc = lm.getLastKnownLocation("gps");

			if (loc != null)
			{
				this.latitude = loc.getLatitude();
				this.longitude = loc.getLongitude();
			} else
			{
				requestLocation(lm);
			}
		} else
		{
			requestLocation(lm);
		}
	}

	private void lookupLocationByNetwork()
	{
		new NetworkLocationTask(this).start();
	}

	/**
	 * Opens a two-field dialog from the photo_type_1 layout. Both text fields go to
	 * PhotoPostHeightWeightListener for the OK button, and PhotoPostDismissListener handles
	 * cancel.
	 */
	final void showConfirmDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.photo_type_1, null);

		TextView heightView = (TextView)view.findViewById(R.id.type_dialog_first_text);
		TextView weightView = (TextView)view.findViewById(R.id.type_dialog_second_text);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(R.string.dialog_type_title));
		builder.setView(view);
		builder.setPositiveButton("确定", new PhotoPostHeightWeightListener(this, heightView, weightView));

		builder.setNegativeButton("取消", new PhotoPostDismissListener(this));

		AlertDialog dialog = builder.create();

		// Swap the dialog's internal handler so the buttons do not always dismiss it
		try
		{
			Field field = dialog.getClass().getDeclaredField("mAlert");

			field.setAccessible(true);

			Object obj = field.get(dialog);

			Field field1 = obj.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(obj, new DialogHandler(this, dialog));
		} catch (Exception e)
		{
			// If either private field is missing, the exception is printed and the dialog shows
			// with its normal button handling.
			e.printStackTrace();
		}

		dialog.show();
	}

	/**
	 * Follows the same pattern as showConfirmDialog, with the photo_type_2 layout and the purchase
	 * listeners.
	 */
	final void showPurchaseDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.photo_type_2, null);

		TextView nameView = (TextView)view.findViewById(R.id.type_dialog_first_text);
		TextView costView = (TextView)view.findViewById(R.id.type_dialog_second_text);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("购物记录");

		builder.setView(view);

		builder.setPositiveButton("确定", new PhotoPostPurchaseDialogListener(this, nameView, costView));

		builder.setNegativeButton("取消", new PhotoPostCancelListener(this));

		AlertDialog dialog = builder.create();

		// Swaps the handler in the same way as showConfirmDialog; if that fails, the dialog keeps
		// its normal button handling.
		try
		{
			Field field = dialog.getClass().getDeclaredField("mAlert");

			field.setAccessible(true);

			Object obj = field.get(dialog);

			Field field1 = obj.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(obj, new DialogHandler(this, dialog));
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		dialog.show();
	}

	/**
	 * Each call creates and shows a new ProgressDialog with the given title, message and
	 * cancelable flag, and replaces any earlier reference in progressDialog.
	 */
	public void showProgress(String title, String message, String okText, String cancelText, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, View.OnClickListener onClickListener)
	{
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setTitle(title);
		this.progressDialog.setMessage(message);
		this.progressDialog.setCancelable(cancelable);
		this.progressDialog.show();
	}

	@Override
	public void onClick(View v)
	{
		if (v == this.closeButton)
		{
			finish();
		}
		else if (v == this.typeButton)
		{
			showTypeDialog();
		}
		else if (v == this.submitButton)
		{
			// The caption is trimmed, so whitespace-only input counts as empty and only the toast
			// is shown.
			String title = this.contentEdit.getText().toString().trim();

			if (title.equals(""))
			{
				Toast.makeText(this, "请输入要记录的内容", Toast.LENGTH_SHORT).show();
			} else
			{
				com.lorretix.apps.record.model.RecordPhoto recordPhoto = new com.lorretix.apps.record.model.RecordPhoto();

				// The type index is stored as text, so 2 becomes "2".
				recordPhoto.type = String.valueOf(this.typeIndex);
				recordPhoto.localPath = this.uploadFile;
				// albumTimestamp fills both the page title and the creation timestamp.
				recordPhoto.pageTitle = this.albumTimestamp;
				recordPhoto.createTimestamp = this.albumTimestamp;
				// The title is the current time in milliseconds as a decimal string.
				recordPhoto.title = String.valueOf(System.currentTimeMillis());
				recordPhoto.desc = title;
				recordPhoto.location = "";
				recordPhoto.place = "";
				// The value is "open" unless the saved photo_private preference is true, in which
				// case it becomes "close".
				recordPhoto.isPrivate = "open";

				if (this.isPrivate)
					recordPhoto.isPrivate = "close";

				recordPhoto.userEncodeId = this.userEncodeId;
				recordPhoto.latitude = String.valueOf(this.latitude);
				recordPhoto.longitude = String.valueOf(this.longitude);
				recordPhoto.firstId = String.valueOf(this.firstId);

				recordPhoto.syncRenren = this.renrenChecked;
				recordPhoto.syncTx = this.tencentChecked;
				recordPhoto.syncSina = this.sinaChecked;
				recordPhoto.syncWeixin = this.shareFlag;

				recordPhoto.photoStatus = "0";

				// A local row is written when topicId is -1 and either firstId is -1 or there is
				// no network; -1 is also their value when the extras are missing. Otherwise localId
				// keeps its previous value.
				if ((this.topicId == -1) && ((this.firstId == -1) || (!DateNetworkUtils.isNetworkAvailable(this))))
				{
					this.localId = this.recordDao.insertPhoto(recordPhoto, this.userEncodeId, 0);
				}

				// Offline with no topic: return RESULT_OK (-1) with "local_url" so the caller can
				// show the local file. This branch also runs when firstId is set, in which case the
				// row was inserted above as well.
				if ((!DateNetworkUtils.isNetworkAvailable(this)) && (this.topicId == -1))
				{
					Toast.makeText(this, "没有网络,保存到数据库了", Toast.LENGTH_SHORT).show();

					Intent intent = new Intent();

					intent.putExtra("local_url", this.uploadFile);

					setResult(RESULT_OK, intent);

					finish();
				}
				else
				{
					// This branch runs when online, or when offline with a topic. For example,
					// topicId -1 and firstId -1 while online insert a row and also upload. topicId
					// 7 while offline skips the insert and still uploads.
					com.lorretix.apps.record.model.PrivacyLevel privacyLevel = com.lorretix.apps.record.model.PrivacyLevel.OPEN;

					if (this.isPrivate)
						privacyLevel = com.lorretix.apps.record.model.PrivacyLevel.CLOSE;

					saveRecord(this.firstId, this.topicId, this.topic, title, this.uploadFile, this.description, this.typeIndex, this.loginString, this.albumTimestamp, privacyLevel);

					// Each checked share box reads the whole file into memory, with the buffer
					// sized by available(). It passes the caption and bytes to a_2.a with its own
					// constant. A missing file skips that share, and a read error is printed.
					if (this.sinaCheck.isChecked())
					{
						File file = new File(this.uploadFile);

						if (file.exists())
						{
							try
							{
								FileInputStream stream = new FileInputStream(file);
								byte[] bytes = new byte[stream.available()];

								stream.read(bytes);
								stream.close();

								com.umeng.api.c.a_2.a(this, com.umeng.api.c.j.SINA, title, bytes);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}

					// Same read-and-pass step as the block above, with the constant j.TENC.
					if (this.tencentCheck.isChecked())
					{
						File file = new File(this.uploadFile);

						if (file.exists())
						{
							try
							{
								FileInputStream stream = new FileInputStream(file);
								byte[] bytes = new byte[stream.available()];

								stream.read(bytes);
								stream.close();

								com.umeng.api.c.a_2.a(this, com.umeng.api.c.j.TENC, title, bytes);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}

					// Same read-and-pass step again, with the constant j.RENR.
					if (this.renrenCheck.isChecked())
					{
						File file = new File(this.uploadFile);

						if (file.exists())
						{
							try
							{
								FileInputStream stream = new FileInputStream(file);
								byte[] bytes = new byte[stream.available()];

								stream.read(bytes);
								stream.close();

								com.umeng.api.c.a_2.a(this, com.umeng.api.c.j.RENR, title, bytes);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		else if (v == this.tencentCheck)
		{
			// Runs only when the box becomes checked and a_2.b returns false for TENC; a_2.c then
			// receives PhotoPostTencentCallback. Unchecking does nothing here.
			if ((this.tencentCheck.isChecked()) && (!com.umeng.api.c.a_2.b(this, com.umeng.api.c.j.TENC)))
			{
				com.umeng.api.c.a_2.c(this, new PhotoPostTencentCallback(this));
			}
		}
		else if (v == this.sinaCheck)
		{
			// Same test for SINA, but with a_2.b taking PhotoPostSinaCallback.
			if ((this.sinaCheck.isChecked()) && (!com.umeng.api.c.a_2.b(this, com.umeng.api.c.j.SINA)))
			{
				com.umeng.api.c.a_2.b(this, new PhotoPostSinaCallback(this));
			}
		}
		else if (v == this.renrenCheck)
		{
			// Same test for RENR, but with a_2.a taking PhotoPostRenrenCallback.
			if ((this.renrenCheck.isChecked()) && (!com.umeng.api.c.a_2.b(this, com.umeng.api.c.j.RENR)))
			{
				com.umeng.api.c.a_2.a(this, new PhotoPostRenrenCallback(this));
			}
		}
		else if ((v == this.locationCheck) && (this.locationCheck.isChecked()))
		{
			// Location is read only when the box becomes checked. Unchecking keeps any latitude
			// and longitude already read, and submit still sends them.
			fetchLocation();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_post_activity);

		this.app = ((LorretixApplication)getApplication());
		// PhotoDao works on the database that the application object returns.
		this.recordDao = new PhotoDao(this.app.getDatabase());

		this.loginString = PrefsUtils.getString(this, "login_string");
		this.userEncodeId = PrefsUtils.getString(this, "user_encode_id");
		this.isPrivate = PrefsUtils.getBooleanDefault(this, "photo_private");
		// typeIndex must be a valid index into R.array.types. The default -1 for a missing extra
		// makes types[-1] throw ArrayIndexOutOfBoundsException when the summary is built below.
		this.typeIndex = getIntent().getIntExtra("types", -1);
		this.topicId = getIntent().getIntExtra("topic_id", -1);
		this.topic = getIntent().getStringExtra("topic");
		this.firstId = getIntent().getIntExtra("first_id", -1);
		this.uploadFile = getIntent().getStringExtra("upload_file");
		this.albumTimestamp = getIntent().getStringExtra("album_timestamp");
		this.typesDesc = getIntent().getStringExtra("types_desc");
		this.photoId = getIntent().getStringExtra("photo_id");

		this.closeButton = ((Button)findViewById(R.id.close_button));
		this.submitButton = ((Button)findViewById(R.id.post_submit_button));
		this.typeButton = ((Button)findViewById(R.id.post_type_button));

		this.closeButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.typeButton.setOnClickListener(this);

		this.contentEdit = ((EditText)findViewById(R.id.post_content_edit));
		this.locationCheck = ((CheckBox)findViewById(R.id.post_location_check));
		this.tencentCheck = ((CheckBox)findViewById(R.id.post_tencent_check));
		this.sinaCheck = ((CheckBox)findViewById(R.id.post_sina_check));
		this.renrenCheck = ((CheckBox)findViewById(R.id.post_renren_check));
		this.summaryText = ((TextView)findViewById(R.id.post_summary_text));
		this.topicText = ((TextView)findViewById(R.id.post_topic_text));

		this.tencentCheck.setOnClickListener(this);
		this.sinaCheck.setOnClickListener(this);
		this.renrenCheck.setOnClickListener(this);
		this.locationCheck.setOnClickListener(this);
		this.wifiManager = ((WifiManager)getSystemService("wifi"));

		// A null topic leaves the topic line empty.
		if (this.topic != null)
		{
			this.topicText.setText("参与到主题:" + this.topic);
		}
		else
		{
			this.topicText.setText("");
		}
		if (this.typesDesc != null)
			this.contentEdit.setText(this.typesDesc);
		String[] types = getResources().getStringArray(R.array.types);

		this.summaryText.setText("这是一张记录" + types[this.typeIndex] + "的照片");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		AnalyticsTracker.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		AnalyticsTracker.onResume(this);

		// onResume runs after onCreate and on every return to this screen. Each box is redrawn
		// from its flag, where 1 means checked and any other value means unchecked.
		if (this.tencentChecked == 1)
		{
			this.tencentCheck.setChecked(true);
		}
		else
		{
			this.tencentCheck.setChecked(false);
		}
		if (this.sinaChecked == 1)
		{
			this.sinaCheck.setChecked(true);
		}
		else
		{
			this.sinaCheck.setChecked(false);
		}
		if (this.renrenChecked == 1)
		{
			this.renrenCheck.setChecked(true);
		}
		else
		{
			this.renrenCheck.setChecked(false);
		}
	}
}
