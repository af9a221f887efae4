/*
 * Registration screen with email/password sign-up and links to login, third-party account binding
 * and the home screen. Sign-up runs on RegisterThread behind a progress dialog. Binding goes
 * through requestRegister, which calls the API and posts the result to RegisterResultHandler as
 * message 2. When a later screen returns OK, the stored baby birthday decides whether to go to the
 * main screen or first to BabyInfoActivity. The boolean extra "t" controls the back button's
 * visibility and is passed on to LoginActivity.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.ShareChannel;
import com.lorretix.apps.record.model.UserInfo;
import com.lorretix.apps.record.util.PhotoUtils;

public class RegisterActivity extends Activity implements View.OnClickListener {
    private EditText emailInput;
    private EditText passwordInput;
    private Button registerButton;

    private LinearLayout loginLayout;
    private LinearLayout shareLayout1;
    private LinearLayout shareLayout2;
    private LinearLayout shareLayout3;
    private LinearLayout homeLayout;

    ProgressDialog progressDialog;
    Handler handler = new RegisterResultHandler(this);
    private RecordApi api;

    /**
     * Writes every user field to preferences under the same ten keys that SettingActivity.logout
     * clears. RecordThemeNextPageActivity reads login_string and user_encode_id back from here.
     */
    void saveUser(UserInfo userInfo) {
        PrefsUtils.putString(this, "user_encode_id", userInfo.encodeId);
        PrefsUtils.putString(this, "login_string", userInfo.loginString);
        PrefsUtils.putString(this, "baby_name", userInfo.babyName);
        PrefsUtils.putString(this, "baby_age", userInfo.babyAge);
        PrefsUtils.putString(this, "baby_birthday", userInfo.babyBirthday);
        PrefsUtils.putString(this, "fans_count", userInfo.fansCount);
        PrefsUtils.putString(this, "follow_count", userInfo.followCount);
        PrefsUtils.putString(this, "avatar_url", userInfo.avatarUrl);
        PrefsUtils.putString(this, "nickname", userInfo.userName);
        PrefsUtils.putString(this, "can_modify_nickname", userInfo.canModifyNickname);
    }

    void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new RegisterDialogDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Calls the API directly on the calling thread. The ResultHolder is then posted to the handler
     * with what = 2, so any UI change happens on the handler's thread.
     */
    void requestRegister(String avatarId, ShareChannel channel) {
        String deviceId = PhotoUtils.getAppName();
        ResultHolder resultHolder = api.bindThirdAccount(avatarId, channel, deviceId, null);
        Message message = new Message();
        message.obj = resultHolder;
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * Input arrives here already trimmed and non-empty. The progress dialog is shown before the
     * thread starts.
     */
    private void register(String email, String password) {
        showProgress(null, getResources().getString(R.string.register_progress), null, null, true, null, null);
        Thread registerThread = new RegisterThread(this, email, password);
        registerThread.start();
    }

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
        // Cancelled or failed returns are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For request 100, an OK result is passed straight back to this screen's caller and the
        // screen closes.
        if (requestCode == 100) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        String birthday = PrefsUtils.getString(this, "baby_birthday");
        // Precedence makes this (birthday non-null and non-empty) || flag. Either a stored
        // birthday or a true "flag" extra skips the baby-info step.
        if (birthday != null && !birthday.equals("") || data.getBooleanExtra("flag", false)) {
            // Without "t", the main screen simply replaces this one. With "t", this screen
            // finishes, an ExitApp broadcast is sent, and then the main screen starts.
            if (!data.getBooleanExtra("t", false)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
                Intent intent = new Intent();
                intent.setAction("ExitApp");
                sendBroadcast(intent);
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            // No birthday is stored yet, so baby info is collected first. Its OK result comes back
            // through this method with request 0.
            startActivityForResult(new Intent(this, BabyInfoActivity.class), 0);
        }
        return;
    }

    @Override
    public void onClick(View view) {
        // The back button is checked by id first. The other views are matched either by field
        // identity or by id.
        if (view.getId() == R.id.header_back) {
            finish();
            return;
        }
        if (view == registerButton) {
            String email = emailInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // Both checks run on trimmed text, so input made only of spaces is rejected with the
            // same message.
            if (email.equals("")) {
                showMessage("邮箱不能为空");
                return;
            }
            if (password.equals("")) {
                showMessage("密码不能为空");
                return;
            }
            register(email, password);
            return;
        }
        if (view == loginLayout) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("t", getIntent().getBooleanExtra("t", false));
            startActivityForResult(intent, 0);
            return;
        }
        // Each third-party button starts its own authorization call and passes in a matching
        // listener class.
        if (view.getId() == R.id.register_share_tx) {
            TxAuthListener listener = new TxAuthListener(this);
            com.umeng.api.c.a_2.c(this, listener);
            return;
        }
        if (view.getId() == R.id.register_share_sina) {
            SinaAuthListener listener = new SinaAuthListener(this);
            com.umeng.api.c.a_2.b(this, listener);
            return;
        }
        if (view.getId() == R.id.register_share_renren) {
            RenrenAuthListener listener = new RenrenAuthListener(this);
            com.umeng.api.c.a_2.a(this, listener);
            return;
        }
        if (view.getId() == R.id.home_header_layout) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        api = new RecordApi();
        emailInput = (EditText) findViewById(R.id.register_input_email);
        passwordInput = (EditText) findViewById(R.id.register_input_password);
        registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        shareLayout1 = (LinearLayout) findViewById(R.id.register_share_tx);
        shareLayout2 = (LinearLayout) findViewById(R.id.register_share_sina);
        shareLayout3 = (LinearLayout) findViewById(R.id.register_share_renren);
        loginLayout.setOnClickListener(this);
        shareLayout1.setOnClickListener(this);
        shareLayout2.setOnClickListener(this);
        shareLayout3.setOnClickListener(this);
        homeLayout = (LinearLayout) findViewById(R.id.home_header_layout);
        homeLayout.setOnClickListener(this);
        // The back button is shown only when the screen was opened with "t" set to true.
        if (getIntent().getBooleanExtra("t", false)) {
            findViewById(R.id.header_back).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header_back).setVisibility(View.GONE);
        }
        findViewById(R.id.header_back).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.pageEnd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(this);
    }
}
