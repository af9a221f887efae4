/*
 * Privacy settings screen with two checkboxes, each backed by a boolean preference: photo_private
 * and photo_show. onResume reloads both values and sets the boxes from them. Each click flips its
 * field, sets the box to match and saves the new value at once. The setting_private and
 * setting_profile views share the click handler but have no case of their own.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

public class SettingPrivateActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private CheckBox privateCheckBox;
    private CheckBox showCheckBox;

    private boolean isPrivate;
    private boolean isShow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                this.finish();
                break;
            case R.id.setting_check_private:
                // The field is the source of truth, not the box's own state. The box is set from
                // the flipped field, so the two stay equal.
                isPrivate = !isPrivate;
                privateCheckBox.setChecked(isPrivate);
                // Saved on every click, so leaving the screen needs no separate save step.
                PrefsUtils.putBoolean(this, "photo_private", isPrivate);
                break;
            case R.id.setting_check_show:
                isShow = !isShow;
                showCheckBox.setChecked(isShow);
                PrefsUtils.putBoolean(this, "photo_show", isShow);
                break;
            default:
                break;
        }
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_private);

        backButton = (Button) findViewById(R.id.header_back);
        privateCheckBox = (CheckBox) findViewById(R.id.setting_check_private);
        showCheckBox = (CheckBox) findViewById(R.id.setting_check_show);
        backButton.setOnClickListener(this);
        privateCheckBox.setOnClickListener(this);
        showCheckBox.setOnClickListener(this);

        findViewById(R.id.setting_private).setOnClickListener(this);
        findViewById(R.id.setting_profile).setOnClickListener(this);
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
        // Read in onResume rather than onCreate, so the boxes match the stored values each time
        // the screen comes to the front.
        isPrivate = PrefsUtils.getBooleanDefault(this, "photo_private");
        isShow = PrefsUtils.getBooleanDefault(this, "photo_show");
        privateCheckBox.setChecked(isPrivate);
        showCheckBox.setChecked(isShow);
    }
}
