/*
 * Settings screen with three alert toggles kept in preferences, a cache-clear button, and a back
 * button. onResume reloads each toggle from preferences into its flag and check box. Each tap
 * flips the in-memory flag, writes it back, and forces the box to match. Clearing the cache shows
 * a progress dialog and then starts a SettingSystemSubmitThread, which receives this activity.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.a.a.a_2;
import com.lorretix.apps.comm.data.PrefsUtils;

public class SettingSystemActivity extends Activity implements View.OnClickListener {

	private CheckBox commentAlertCheckBox;
	private CheckBox followAlertCheckBox;
	private CheckBox recordAlertCheckBox;
	private Button clearCacheButton;
	private Button backButton;
	
	/**
	 * These flags, not the check boxes' own state, are the source each toggle flips. They are
	 * refreshed from preferences on every resume.
	 */
	boolean recordAlert = false;
	boolean commentAlert = false;
	boolean followAlert = false;
	
	String loginString;
	ProgressDialog progressDialog;
	
	/**
	 * Created during construction on the UI thread, so it exists before any worker thread can post
	 * to it.
	 */
	Handler handler = new SettingSystemHandler(this);
	
	@Override
	public void onResume() {
		super.onResume();
		
		a_2.b(this);
		
		// Reading in onResume rather than onCreate makes the boxes match the stored values each
		// time the screen returns.
		recordAlert = PrefsUtils.getBooleanDefault(this, "alert_record");
		commentAlert = PrefsUtils.getBooleanDefault(this, "alert_comment");
		followAlert = PrefsUtils.getBooleanDefault(this, "alert_follow");
		
		recordAlertCheckBox.setChecked(recordAlert);
		commentAlertCheckBox.setChecked(commentAlert);
		followAlertCheckBox.setChecked(followAlert);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		a_2.a(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_system);

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		recordAlertCheckBox = (CheckBox) findViewById(R.id.check_alert_record);
		commentAlertCheckBox = (CheckBox) findViewById(R.id.check_alert_comment);
		followAlertCheckBox = (CheckBox) findViewById(R.id.check_alert_follow);
		
		recordAlertCheckBox.setOnClickListener(this);
		commentAlertCheckBox.setOnClickListener(this);
		followAlertCheckBox.setOnClickListener(this);
		
		clearCacheButton = (Button) findViewById(R.id.btn_clear_cache);
		clearCacheButton.setOnClickListener(this);
		
		// Read once at creation and not refreshed on resume.
		loginString = PrefsUtils.getString(this, "login_string");
		
		findViewById(R.id.help).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
		
	}
	
	public void showProgressDialog(String aTitle, String aMessage, String aPositiveString, String aNegativeString,
			boolean aIsCancelable, DialogInterface.OnCancelListener cancelListener, final View.OnClickListener aPositiveListener) {
		// Each call replaces progressDialog with a new dialog, so the field always refers to the
		// one shown most recently.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(aTitle);
		progressDialog.setMessage(aMessage);
		progressDialog.setCancelable(aIsCancelable);
		progressDialog.show();
	}
	
	private void clearCache() {
		// The dialog is cancelable, so the user can dismiss it while the cleaning thread keeps
		// running.
		showProgressDialog(null, this.getResources().getString(R.string.cleaning_cache), null, null, true, null, null);
		
		SettingSystemSubmitThread thread = new SettingSystemSubmitThread(this);
		thread.start();
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
		case R.id.btn_back:
			finish();
			break;
		case R.id.check_alert_comment:
			// The click flips the stored flag, saves it, then sets the box explicitly. For
			// example, false becomes true, true is saved, and the box is checked, keeping box and
			// preference in step even if the box toggled itself.
			commentAlert = commentAlert ? false : true;
			PrefsUtils.putBoolean(this, "alert_comment", commentAlert);
			commentAlertCheckBox.setChecked(commentAlert);
			
			break;
		case R.id.check_alert_record:
			recordAlert = recordAlert ? false : true;
			PrefsUtils.putBoolean(this, "alert_record", recordAlert);
			recordAlertCheckBox.setChecked(recordAlert);
			
			break;
		case R.id.check_alert_follow:
			followAlert = followAlert ? false : true;
			PrefsUtils.putBoolean(this, "alert_follow", followAlert);
			followAlertCheckBox.setChecked(followAlert);
			
			break;
		case R.id.btn_clear_cache:
			
			clearCache();
			break;
			
		default:
			break;
		}//switch
	}
	
}
