/*
 * Displays a fixed help page in a WebView, with a back control that closes the screen, and reports
 * pause and resume to analytics.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.record.R;

/**
 * 帮助界面
 */
public class HelpActivity extends Activity implements View.OnClickListener{

    private WebView webView;
    /**
     * The page loaded once in onCreate.
     */
    private final String helpUrl = "http://m.photo-help.example/app/myphoto/help.html";
    

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        // Back only finishes the activity; it does not step back through WebView history.
        case R.id.back:
            this.finish();
            break;
        }
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help);
        
        findViewById(R.id.back).setOnClickListener(this);
        
        webView = (WebView)findViewById(R.id.webview);
        webView.loadUrl(helpUrl);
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
