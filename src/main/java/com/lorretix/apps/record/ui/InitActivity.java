/*
 * Entry screen offering sign-in or sign-up. Sign-in is started for a result under request code
 * 555, and only a RESULT_OK with that code opens MainActivity and closes this screen, so a
 * cancelled sign-in leaves the user here. Sign-up opens its screen and closes this one at once,
 * without waiting for a result.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.R;

public class InitActivity extends Activity implements View.OnClickListener {
    private Button loginButton;
    private Button registerButton;
    /**
     * Matched in onActivityResult to tell the login result apart from any other request.
     */
    private int loginRequestCode = 555;
    
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match; any other result is only passed to
        // super.
        if(resultCode == RESULT_OK) {
            if(requestCode == loginRequestCode) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override public void onClick(View v) {
        // Buttons are compared by reference with the fields set in onCreate.
        if(v == loginButton) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, loginRequestCode);
        }else if(v == registerButton) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            // Finishing here means leaving the registration screen does not return to this one.
            finish();
        }
    }
    
    /** Called when the activity is first created. */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_init);
        
        // 实例化控件
        loginButton = (Button)findViewById(R.id.login);
        registerButton = (Button)findViewById(R.id.reg);
        
        // 添加监听器
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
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
