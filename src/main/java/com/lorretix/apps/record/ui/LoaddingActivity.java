/*
 * Splash screen that starts the analytics agent with error reporting and debug mode on. It then
 * starts a LoaddingDelayThread, giving it a LoaddingHandler bound to this activity, so what
 * happens after the delay is left to that handler.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Bundle;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.R;

/**
 * 启动界面
 */
public class LoaddingActivity extends Activity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loadding);
        // 统计初始化
        AnalyticsTracker.init(this);
        // 错误统计
        AnalyticsTracker.reportErrors(this);
        AnalyticsTracker.setDebugMode(true);
        
        // 延迟
        LoaddingHandler handler = new LoaddingHandler(this);
        LoaddingDelayThread delay = new LoaddingDelayThread(this, handler);
        delay.start();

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
