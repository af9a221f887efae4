/*
 * Edits the baby profile already stored in PrefsUtils. onCreate fills the form from the saved
 * nickname, baby name, birthday and sex. onClick checks the edits, and startSave shows a progress
 * dialog before BabyInfoEditSaveThread runs with them. Problems are reported with short toasts
 * instead of dialogs. Package-visible fields such as birthday, dateFormat, progressDialog and
 * handler can be reached by the helpers this activity creates and passes itself to.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.Gender;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BabyInfoEditActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	private Button saveButton;
	private Button backButton;
	private EditText nicknameEdit;
	private EditText babyNameEdit;
	TextView birthdayText;
	private RadioGroup sexGroup;
	private RadioButton boyButton;
	private RadioButton girlButton;

	ProgressDialog progressDialog;
	String loginString;
	String nickname;
	String babyName;
	String birthday;
	Gender sex = Gender.NONE;
	/**
	 * Renders the stored birthday as yyyy-MM-dd in onCreate.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	boolean nicknameEditable = false;

	Handler handler = new BabyInfoSaveHandler(this);

	private void showDatePicker()
	{
		// Always opens on today's date, not on the stored birthday. The zero-based Calendar month
		// matches what DatePickerDialog expects.
		Calendar c = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				this,
				new BabyBirthdaySetListener(this),
				c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	private void startSave(String nickname, String babyName, String birthday, Gender sex)
	{
		// Cancelable, so the back key can close the dialog, but nothing here stops the save thread
		// when it is closed. The dialog is kept in progressDialog.
		showProgressDialog(null,
				getResources().getString(R.string.please_wait),
				null,
				null,
				true,
				null,
				null);
		new BabyInfoEditSaveThread(this,
				nickname,
				babyName,
				birthday,
				sex).start();
	}

	public void showProgressDialog(String title, String text, String cancelText,
			String okText, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener,
			View.OnClickListener okListener)
	{
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == R.id.gender_rb_male)
		{
			sex = Gender.BOY;
		}
		else if (checkedId == R.id.gender_rb_female)
		{
			sex = Gender.GIRL;
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v == backButton)
		{
			finish();
		}
		else if (v == saveButton)
		{
			// A missing birthday or sex falls through the if/else chain below instead of
			// returning, with the same result: a toast and no save. A locked nickname becomes null
			// so the display suffix is not sent.
			nickname = nicknameEdit.getText().toString().trim();
			babyName = babyNameEdit.getText().toString().trim();
			if (nicknameEditable)
			{
				if (nickname.equals(""))
				{
					Toast.makeText(BabyInfoEditActivity.this, "用户昵称不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			else
			{
				nickname = null;
			}
			if (birthday == null || "".equals(birthday))
			{
				Toast.makeText(BabyInfoEditActivity.this,
						"宝宝生日不能为空",
						Toast.LENGTH_SHORT)
						.show();
			}
			else if (sex == Gender.NONE)
			{
				Toast.makeText(BabyInfoEditActivity.this,
						"请选择宝宝性别",
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				startSave(nickname, babyName, birthday, sex);
			}
		}
		else if (v == birthdayText)
		{
			showDatePicker();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babyinfoedit);
		nicknameEdit = (EditText) findViewById(R.id.profile_et_first_name);
		babyNameEdit = (EditText) findViewById(R.id.profile_et_last_name);
		birthdayText = (TextView) findViewById(R.id.profile_tv_birthday);
		boyButton = (RadioButton) findViewById(R.id.gender_rb_male);
		girlButton = (RadioButton) findViewById(R.id.gender_rb_female);
		saveButton = (Button) findViewById(R.id.profile_btn_save);
		backButton = (Button) findViewById(R.id.common_back_button);
		sexGroup = (RadioGroup) findViewById(R.id.birthinfo_modify_gender_group);
		sexGroup.setOnCheckedChangeListener(this);

		loginString = PrefsUtils.getString(BabyInfoEditActivity.this,
				"login_string");
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		birthdayText.setOnClickListener(this);

		// Each of these is null when it was never saved, and each setText below is skipped for
		// null.
		nickname = PrefsUtils.getString(BabyInfoEditActivity.this,
				"nickname");
		babyName = PrefsUtils.getString(BabyInfoEditActivity.this,
				"baby_name");
		birthday = PrefsUtils.getString(BabyInfoEditActivity.this,
				"baby_birthday");
		String sexString = PrefsUtils.getString(BabyInfoEditActivity.this,
				"baby_sex");
		String canModifyNickname = PrefsUtils.getString(
				BabyInfoEditActivity.this,
				"can_modify_nickname");
		if (canModifyNickname == null || canModifyNickname.equals(""))
		{
			nicknameEditable = false;
		}
		else
		{
			nicknameEditable = Boolean.valueOf(canModifyNickname);
		}

		// setChecked also fires onCheckedChanged, which was registered above and sets the same
		// value. An unknown or missing sex string leaves sex at NONE with no radio button checked,
		// so save will then ask for a sex.
		if ("boy".equals(sexString))
		{
			sex = Gender.BOY;
			boyButton.setChecked(true);
		}
		else if ("girl".equals(sexString))
		{
			sex = Gender.GIRL;
			girlButton.setChecked(true);
		}
		else if ("none".equals(sexString))
		{
			sex = Gender.NONE;
		}

		if (nickname != null)
		{
			nicknameEdit.setText(nickname);
		}
		if (babyName != null)
		{
			babyNameEdit.setText(babyName);
		}
		if (birthday != null)
		{
			Calendar birthdayCal = Calendar.getInstance();
			// The stored birthday is read as whole seconds since the epoch and scaled to
			// milliseconds, then shown in the device time zone. For example, "86400" becomes
			// 86400000 ms, exactly one day after the epoch.
			birthdayCal.setTimeInMillis(Long.parseLong(birthday) * 1000L);
			birthdayText.setText(dateFormat.format(birthdayCal.getTime()));
		}

		// 如果不允许更改，便在昵称框后面添加括号说明
		if (!nicknameEditable)
		{
			// The suffix is appended after the loaded nickname, so it shows even when no nickname
			// was stored.
			nicknameEdit.setEnabled(false);
			nicknameEdit.setText(nicknameEdit.getText() + "(不能修改)");
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		AnalyticsTracker.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AnalyticsTracker.onResume(this);
	}
}
