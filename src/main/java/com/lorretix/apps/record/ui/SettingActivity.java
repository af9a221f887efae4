/*
 * Settings screen that shows the nickname and opens the baby-info edit, privacy, system, help and
 * about screens. It also shares the app, opens the store page and starts feedback. Account
 * switching (type 1) and cache clearing (type 2) go through a confirmation dialog whose positive
 * button gets that type. Cache clearing shows a progress dialog and runs SettingClearThread.
 * logout clears the stored user keys, sends an ExitApp broadcast and opens the login screen.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

public class SettingActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private Button editBabyButton;
    /**
     * Read once in onCreate from the can_modify_nickname preference, and consulted by
     * refreshNickname.
     */
    private boolean canModifyNickname = false;
    private Button switchAccountButton;
    private LinearLayout profileLayout;
    private LinearLayout privateLayout;
    private LinearLayout systemLayout;
    private LinearLayout notifyLayout;
    private LinearLayout shareLayout;
    private LinearLayout rateLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout helpLayout;
    private LinearLayout aboutLayout;
    private LinearLayout clearCacheLayout;
    private TextView nicknameView;
    Handler handler = new SettingClearHandler(this);

    /**
     * Shows the label alone when no nickname is stored. This method can only hide the edit button,
     * never make it visible.
     */
    private void refreshNickname() {
        String nickname = PrefsUtils.getString(this, "nickname");
        nicknameView.setText(nickname == null ? "用户昵称:" : "用户昵称:" + nickname);
        if (!canModifyNickname) {
            editBabyButton.setVisibility(View.GONE);
        }
    }

    /**
     * actionType is passed to the positive-button listener to choose the action. The negative
     * button only closes the dialog.
     */
    private void confirmAction(String message, int actionType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("操作提示");
        builder.setPositiveButton("确认", new SettingOptionClickListener(this, actionType));
        builder.setNegativeButton("取消", new SettingDialogDismissListener(this));
        Dialog dialog = builder.create();
        dialog.show();
        return;
    }

    /**
     * Stores null under the same ten keys that RegisterActivity.saveUser writes. The ExitApp
     * broadcast is sent before the login screen starts, and then this screen finishes.
     */
    final void logout() {
        PrefsUtils.putString(this, "user_encode_id", null);
        PrefsUtils.putString(this, "login_string", null);
        PrefsUtils.putString(this, "baby_name", null);
        PrefsUtils.putString(this, "baby_age", null);
        PrefsUtils.putString(this, "baby_birthday", null);
        PrefsUtils.putString(this, "fans_count", null);
        PrefsUtils.putString(this, "follow_count", null);
        PrefsUtils.putString(this, "avatar_url", null);
        PrefsUtils.putString(this, "nickname", null);
        PrefsUtils.putString(this, "can_modify_nickname", null);

        Intent intent = new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Uses the register_progress string as its message. The dialog is kept in progressDialog.
     */
    final void clearCache() {
        showProgress(null, getResources().getString(R.string.register_progress), null, null, true, null, null);
        Thread thread = new SettingClearThread(this);
        thread.start();
    }

    /**
     * Works depth first: each child is emptied by the recursive call and then deleted. The path
     * passed in is kept if it is a directory, but a plain file is deleted. For example, with a/
     * holding b/c.txt, the call deletes c.txt, then b, and leaves a.
     */
    public void deleteRecursively(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            for (int i = 0; i < subFiles.length; i++) {
                deleteRecursively(subFiles[i].toString());
                subFiles[i].delete();
            }
        } else {
            file.delete();
        }
    }

    ProgressDialog progressDialog;

    /**
     * Builds a new dialog on each call and stores it in progressDialog. Only the title, message
     * and cancelable flag are applied.
     */
    public void showProgress(String title, String message, String button, String secondButton, boolean cancleable,
                             android.content.DialogInterface.OnCancelListener onCancelListener, android.view.View.OnClickListener onClickListener) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancleable);
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The nickname is refreshed only after an OK return, such as from BabyInfoEditActivity.
        if (resultCode != RESULT_OK) {
            return;
        }
        refreshNickname();
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id selects the case. setting_profile and setting_notify have no case
        // and fall to default.
        switch (view.getId()) {
            case R.id.header_back:
                this.finish();
                break;
            case R.id.setting_info_edit:
                startActivityForResult(new Intent(this, BabyInfoEditActivity.class), 0);
                break;
            case R.id.setting_switch_account:
                confirmAction("确认切换帐号吗?", 1);
                break;
            case R.id.setting_private:
                startActivity(new Intent(this, SettingPrivateActivity.class));
                break;
            case R.id.setting_system:
                startActivity(new Intent(this, SettingSystemActivity.class));
                break;
            case R.id.setting_share:
                // Opens the system chooser with the plain-text share subject and body.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_hint)));
                break;
            case R.id.setting_rate:
                try {
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "你没有安装任何应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_feedback:
                com.umeng.fb.a_2.a(this);
                break;
            case R.id.setting_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_clear:
                confirmAction("确认清除缓存吗?", 2);
                break;
            default:
                break;
        }
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        String status = PrefsUtils.getString(this, "can_modify_nickname");
        // A missing or empty value means false. Boolean.valueOf gives true only for "true" in any
        // letter case.
        if (status == null || status.equals("")) {
            canModifyNickname = false;
        } else {
            canModifyNickname = Boolean.valueOf(status);
        }

        backButton = (Button) findViewById(R.id.header_back);
        editBabyButton = (Button) findViewById(R.id.setting_info_edit);
        switchAccountButton = (Button) findViewById(R.id.setting_switch_account);
        nicknameView = (TextView) findViewById(R.id.setting_nickname_view);
        backButton.setOnClickListener(this);
        editBabyButton.setOnClickListener(this);
        switchAccountButton.setOnClickListener(this);

        profileLayout = (LinearLayout) findViewById(R.id.setting_profile);
        privateLayout = (LinearLayout) findViewById(R.id.setting_private);
        systemLayout = (LinearLayout) findViewById(R.id.setting_system);
        notifyLayout = (LinearLayout) findViewById(R.id.setting_notify);
        shareLayout = (LinearLayout) findViewById(R.id.setting_share);
        rateLayout = (LinearLayout) findViewById(R.id.setting_rate);
        feedbackLayout = (LinearLayout) findViewById(R.id.setting_feedback);
        helpLayout = (LinearLayout) findViewById(R.id.setting_help);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_about);
        clearCacheLayout = (LinearLayout) findViewById(R.id.setting_clear);
        privateLayout.setOnClickListener(this);
        systemLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        // Called last because it reads canModifyNickname and the bound views.
        refreshNickname();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with pageStart in onResume, so the analytics tracker times each visible period.
        AnalyticsTracker.pageEnd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(this);
    }
}
