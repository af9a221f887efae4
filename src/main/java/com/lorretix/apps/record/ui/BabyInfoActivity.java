/*
 * Collects the user's nickname and the baby's name, birthday and sex, checks them and saves them
 * on a background thread, or lets the user leave for the login or main screen. onCreate reads the
 * login string and the nickname-permission flag from PrefsUtils and wires the views. onClick
 * checks the fields in a fixed order and then calls startSave, which shows a progress dialog
 * before it starts BabyInfoSaveThread. savePreferences writes the entered values back and locks
 * the nickname. Package-visible fields such as birthday, handler and progressDialog can be reached
 * by the helper classes created here, each of which receives this activity.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.Gender;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BabyInfoActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	private Button saveButton;
	private Button mainButton;
	private Button loginButton;

	private EditText nicknameEdit;
	private EditText babyNameEdit;
	TextView birthdayText;
	private RadioGroup sexGroup;
	private LinearLayout skipLayout;

	ProgressDialog progressDialog;
	String loginString;
	private String nickname;
	private String babyName;
	String birthday;
	/**
	 * Starts as NONE. onCheckedChanged only ever sets BOY or GIRL, so the save check for sex
	 * passes once either radio button has been tapped.
	 */
	private Gender sex = Gender.NONE;
	/**
	 * Set from the can_modify_nickname preference in onCreate. When false, the nickname box is
	 * disabled and onClick throws away the typed nickname on save.
	 */
	private boolean nicknameEditable = false;

	Handler handler = new BabyInfoHandler(this);

	private void showDatePicker()
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Opens on today's date. Calendar.MONTH is zero-based, which is the convention
		// DatePickerDialog expects, so the month needs no adjustment.
		Calendar c = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				this,
				new BirthdayDateSetListener(this, dateFormat),
				c.get(Calendar.YEAR),
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	/**
	 * Modal notice with a fixed title and one confirm button. The save checks in onClick use it to
	 * name the missing field.
	 */
	final void showMessage(String msg)
	{
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("提示");
		build.setMessage(msg);
		build.setPositiveButton("确定", new BabyInfoDialogClickListener(this));
		build.create().show();
	}

	private void startSave(String nickname, String babyName, String birthday, Gender sex)
	{
		// Shown before the thread starts and kept in progressDialog, replacing any earlier
		// reference. It is cancelable, so the back key can close it while the save thread runs on.
		showProgressDialog(null, getResources().getString(R.string.please_wait), null, null, true, null, null);
		new BabyInfoSaveThread(this,
				nickname,
				babyName,
				birthday,
				sex).start();
	}

	/**
	 * Writes the values last read by onClick into preferences. The nickname is written only while
	 * it is editable, because onClick nulls a locked one. Sex is stored as boy, girl or none.
	 * can_modify_nickname is then forced to false, so the next onCreate here or in
	 * BabyInfoEditActivity locks the nickname box.
	 */
	final void savePreferences()
	{
		// 新创建的用户信息
		if (nicknameEditable) PrefsUtils.putString(BabyInfoActivity.this, "nickname", nickname);
		PrefsUtils.putString(BabyInfoActivity.this, "baby_name", babyName);
		PrefsUtils.putString(BabyInfoActivity.this, "baby_birthday", birthday);
		if (sex == Gender.BOY)
		{
			PrefsUtils.putString(BabyInfoActivity.this, "baby_sex", "boy");
		}
		else if (sex == Gender.GIRL)
		{
			PrefsUtils.putString(BabyInfoActivity.this, "baby_sex", "girl");
		}
		else if (sex == Gender.NONE)
		{
			PrefsUtils.putString(BabyInfoActivity.this, "baby_sex", "none");
		}
		PrefsUtils.putString(BabyInfoActivity.this, "can_modify_nickname", "false");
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
		// Any other id leaves sex unchanged instead of resetting it to NONE.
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
		if (v == loginButton)
		{
			Intent intent = new Intent(BabyInfoActivity.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		else if (v == mainButton)
		{
			Intent intent = new Intent(BabyInfoActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		else if (v == saveButton)
		{
			// Checks run nickname, then birthday, then sex. The first failure shows a message and
			// returns, so nothing is saved. A locked nickname field holds the (不能修改) suffix added
			// in onCreate, so it is replaced with null and the suffix is never sent.
			nickname = nicknameEdit.getText().toString().trim();
			babyName = babyNameEdit.getText().toString().trim();
			if (nicknameEditable)
			{
				if (nickname.equals(""))
				{
					showMessage("用户昵称不能为空");
					return;
				}
			}
			else
			{
				nickname = null;
			}
			if (birthday == null || "".equals(birthday))
			{
				showMessage("宝宝生日不能为空");
				return;
			}
			if (sex == Gender.NONE)
			{
				showMessage("请选择宝宝性别");
				return;
			}
			startSave(nickname,
					babyName,
					birthday,
					sex);
		}
		else if (v == birthdayText)
		{
			showDatePicker();
		}
		else if (v.getId() == R.id.babyinfo_skip_layout)
		{
			// The skip row leads to the same place as mainButton and also finishes this screen.
			Intent intent = new Intent(BabyInfoActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babyinfo);

		nicknameEdit = (EditText) findViewById(R.id.profile_et_first_name);
		babyNameEdit = (EditText) findViewById(R.id.profile_et_last_name);
		birthdayText = (TextView) findViewById(R.id.profile_tv_birthday);
		saveButton = (Button) findViewById(R.id.profile_btn_save);
		mainButton = (Button) findViewById(R.id.common_back_button);
		loginButton = (Button) findViewById(R.id.babyinfo_btn_login);
		sexGroup = (RadioGroup) findViewById(R.id.birthinfo_modify_gender_group);
		sexGroup.setOnCheckedChangeListener(this);

		loginString = PrefsUtils.getString(BabyInfoActivity.this, "login_string");
		String canModifyNickname = PrefsUtils.getString(BabyInfoActivity.this, "can_modify_nickname");
		// A missing flag means the nickname is locked. Otherwise Boolean.valueOf gives true only
		// for a case-insensitive "true", so a value such as "yes" also locks it.
		if (canModifyNickname == null || canModifyNickname.equals(""))
		{
			nicknameEditable = false;
		}
		else
		{
			nicknameEditable = Boolean.valueOf(canModifyNickname);
		}

		nickname = PrefsUtils.getString(this, "nickname");
		// Only a non-empty stored nickname is put into the box; null or empty leaves it blank.
		if (!(nickname == null || nickname.equals("")))
		{
			nicknameEdit.setText(nickname);
		}

		saveButton.setOnClickListener(this);
		mainButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		birthdayText.setOnClickListener(this);

		skipLayout = (LinearLayout) findViewById(R.id.babyinfo_skip_layout);
		skipLayout.setOnClickListener(this);
		// 如果不允许更改，便在昵称框后面添加括号说明
		if (!nicknameEditable)
		{
			// This runs after the stored nickname was set, so the suffix is appended to it. For
			// example, "abc" shows as "abc(不能修改)", and an empty box shows the suffix alone.
			nicknameEdit.setEnabled(false);
			nicknameEdit.setText(nicknameEdit.getText() + "(不能修改)");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back event is handled: it returns RESULT_OK with a flag extra of true to
		// the caller, finishes, and consumes the key. Repeated back events and all other keys
		// return false without calling the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			Intent intent = new Intent();
			intent.putExtra("flag", true);
			BabyInfoActivity.this.setResult(RESULT_OK, intent);
			BabyInfoActivity.this.finish();
			return true;
		}
		else
		{
			return false;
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
