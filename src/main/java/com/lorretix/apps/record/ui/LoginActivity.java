/*
 * Signs a user in by email and password or through one of three third-party account options, or
 * lets them skip straight to MainActivity. Email sign-in shows a progress dialog and starts a
 * LoginThread. Third-party options hand a listener to an external helper, and doLogin binds the
 * chosen account through RecordApi and posts the result to LoginResultHandler. saveLoginInfo
 * writes the returned user's fields to preferences under keys other screens read, such as
 * 'user_encode_id' and 'login_string'. progressDialog is kept in a field, not a local, so code
 * outside showProgress can reach it.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.api.RecordApi;
import com.lorretix.apps.record.model.ShareChannel;
import com.lorretix.apps.record.model.UserInfo;
import com.lorretix.apps.record.util.PhotoUtils;
import com.lorretix.apps.record.service.LorretixApplication;
import com.analytics.agent.AnalyticsTracker;
import com.umeng.api.c.a_2;

/**
 * 登录窗口
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private LorretixApplication app;
    /**
     * Set from the application object in onCreate, so it is null until onCreate has run.
     */
    RecordApi accountService;
    private Button submitButton;
    
    private LinearLayout loginOptionOne;
    private LinearLayout loginOptionTwo;
    private LinearLayout loginOptionThree;
    private LinearLayout skipLayout;
    private EditText emailField;
    private EditText passwordField;
    ProgressDialog progressDialog;
    
    /**
     * Created at field initialisation, before onCreate; doLogin posts its result here.
     */
    Handler handler = new LoginResultHandler(this);;
    
    /**
     * Every field is stored as a string, the counts included, under keys that other screens such
     * as FollowedListActivity, MainActivity and NoticeListActivity read back.
     */
    final void saveLoginInfo(UserInfo userInfo) {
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
    
    // 供其他类调用私有的doLogin
    static void access$200(LoginActivity activity, String userName, ShareChannel sChannel) {
        // Static entry point that forwards to doLogin for callers holding only an activity
        // reference.
        activity.doLogin(userName, sChannel);
    }
    
    /**
     * 登录，并把结果交给handler处理
     * @param userName
     * @param sChannel
     */
    void doLogin(String userName, ShareChannel sChannel) {
        // bindThirdAccount returns its result synchronously, so doLogin must not run on the main thread.
        // Views are left to the handler.
        String deviceId = PhotoUtils.getAppName();
        // The value from PhotoUtils.getAppName() is sent as the device id, with null as the last
        // argument.
        ResultHolder result = accountService.bindThirdAccount(userName, sChannel, deviceId, null);
        Message message = new Message();
        message.obj = result;
        // The handler receives the ResultHolder in obj and 2 in what.
        message.what = 2;
        handler.sendMessage(message);
    }

    private void startLogin(String userName, String password) {
        // The dialog is cancelable, and nothing here stops LoginThread if the user dismisses it.
        showProgress(null, getResources().getString(R.string.loadding), null, null, true, null, null);
        LoginThread loginThread = new LoginThread(this, userName, password);
        loginThread.start();
    }
    
    public void showProgress(String title, String content, String positiveLabel, String nevigateLabel, boolean canCanceled, DialogInterface.OnCancelListener cancelListener,
            View.OnClickListener negativeListener) {
        
        // Each call creates a new dialog and replaces the field's reference.
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(content);
        progressDialog.setCancelable(canCanceled);
        progressDialog.show();
    }
    
    @Override
    public void onClick(View v) {
        
        if(v.getId() == R.id.close) {
            finish();
        }else if(v.getId() == R.id.loginBtn) {
            // Both inputs are trimmed, so whitespace-only entries count as empty; for example '  '
            // becomes '' and is rejected below.
            String userEmail = emailField.getText().toString().trim();
            String password = passwordField.getText().toString().trim();
            if(userEmail.equals("")) {
                Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
            } else if(password.equals("")) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // 开始登录
                startLogin(userEmail, password);
            }
        } else if(v.getId() == R.id.log_in_one) {
            // Each third-party option passes a listener bound to this activity, one listener class
            // per option.
            a_2.c(this, new LoginTencentListener(this));
        } else if(v.getId() == R.id.log_in_two) {
            a_2.b(this, new LoginSinaListener(this));
        } else if(v.getId() == R.id.log_in_three) {
            a_2.a(this, new LoginRenrenListener(this));
        } else if(v.getId() == R.id.skip) {
            // Skip opens MainActivity without storing any login values, so 'login_string' keeps
            // whatever was stored before.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // 获得全局变量
        app = (LorretixApplication)getApplication();
        // Must run before any login starts, since doLogin calls accountService.
        accountService = app.getRecordManager();
        
        // 实例化控件
        emailField = (EditText)findViewById(R.id.email); // 邮箱
        passwordField = (EditText)findViewById(R.id.password); // 密码
        submitButton = (Button)findViewById(R.id.loginBtn);// 确认按钮
        
        loginOptionOne = (LinearLayout)findViewById(R.id.log_in_one);// 登录
        loginOptionTwo = (LinearLayout)findViewById(R.id.log_in_two);// 登录
        loginOptionThree = (LinearLayout)findViewById(R.id.log_in_three);// 登录

        // 添加监听器
        submitButton.setOnClickListener(this); // 确认按钮监听器
        loginOptionOne.setOnClickListener(this);
        loginOptionTwo.setOnClickListener(this);
        loginOptionThree.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        
        // 直接进入主页面
        skipLayout = (LinearLayout)findViewById(R.id.skip);
        skipLayout.setOnClickListener(this);
    }
    
    @Override public void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this);
    }
    
    @Override public void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }
}
