/*
 * Hosts the main tabbed screen: a record tab, a hidden spacer tab, a find tab and a record button.
 * The stored baby birthday decides the flow. Without it, the record tab shows EmptyActivity, the
 * find tab opens first, and both the button and the record tab send the user to BabyInfoActivity,
 * or RegisterActivity when no login string is stored, under request code 1000. A successful 1000
 * result broadcasts 'ExitApp', which this instance's receiver listens for, and starts a fresh
 * MainActivity. With a birthday, the button offers a photo menu, and an album pick is handed to
 * PhotoTakeActivity.
 */
package com.lorretix.apps.record.ui;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

public class MainActivity extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener {
    private TabHost tabHost;
    private Button recordButton;
    /**
     * Its children are the tab indicators, indexed 0 to 2 in the order the tabs are added.
     */
    private TabWidget tabWidget;
    private LayoutInflater inflater;
    
    private String babyBirthday;
    /**
     * Index of the last selected tab; onTabChanged switches back to it when the record tab is
     * refused.
     */
    private int currentTab;
    private String loginString;
    
    /**
     * Registered in onCreate for the 'ExitApp' action and unregistered in onDestroy.
     */
    protected BroadcastReceiver exitReceiver = new MainFinishReceiver(this);  
    
    
    /**
     * Sets currentTab for any index but restyles only for 0 and 2; each handled case clears all
     * three indicator backgrounds and gives only the selected tab the click text colour, so index
     * 1 changes nothing visible.
     */
    private void selectTab(int tabIndex, boolean from) {
        currentTab = tabIndex;
        switch(tabIndex) {
            case 0:
                tabWidget.getChildAt(0).setBackgroundColor(0x00000000);
                tabWidget.getChildAt(1).setBackgroundColor(0x00000000);
                tabWidget.getChildAt(2).setBackgroundColor(0x00000000);
                ((TextView)tabWidget.getChildAt(0).findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.record_text_click));
                ((TextView)tabWidget.getChildAt(1).findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.record_text_normal));
                ((TextView)tabWidget.getChildAt(2).findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.record_text_normal));
                break;
            case 2:
                // Of the tab switches, only the switch to the find tab logs an analytics event.
                AnalyticsTracker.onEvent(this, "我的宝宝记录页", "发现");
                tabWidget.getChildAt(2).setBackgroundColor(0x00000000);
                tabWidget.getChildAt(1).setBackgroundColor(0x00000000);
                tabWidget.getChildAt(0).setBackgroundColor(0x00000000);
                ((TextView)tabWidget.getChildAt(0).findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.record_text_normal));
                ((TextView)tabWidget.getChildAt(1).findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.record_text_normal));
                ((TextView)tabWidget.getChildAt(2).findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.record_text_click));
                break;
            default:
                break;
        }
    }
    
    // 初始化tab
    private void initTabs() {
        // Read before the tabs are added, since addRecordTab chooses its content from
        // babyBirthday.
        babyBirthday = PrefsUtils.getString(this, "baby_birthday");
        loginString = PrefsUtils.getString(this, "login_string");
        // The add order fixes the indexes as 0 record, 1 hidden, 2 find, which selectTab and
        // setCurrentTab rely on.
        this.addRecordTab();
        this.addEmptyTab();
        this.addFindTab();
        
        // Null and empty are treated alike; for example a stored '' selects index 2, the find tab.
        if(babyBirthday == null || babyBirthday.equals("")) {
            selectTab(2, true);
            tabHost.setCurrentTab(2);
            currentTab = 2;
        } else {
            selectTab(0, true);
            tabHost.setCurrentTab(0);
            currentTab = 0;
        }
    }
    
    private void addRecordTab() {
        View recordTab = inflater.inflate(R.layout.tab_widget, null);
        TextView textView = (TextView)recordTab.findViewById(R.id.tv); 
        textView.setText(getResources().getString(R.string.label_my_record));
        
        Intent recordTabIntent = null;
        // The content intent is fixed when the tab is added, so a birthday saved later only takes
        // effect once a new MainActivity builds its tabs.
        if (babyBirthday == null || babyBirthday.equals("")) {
            recordTabIntent = new Intent(MainActivity.this, EmptyActivity.class);
        }else {
            recordTabIntent = new Intent(MainActivity.this, RecordActivity.class);
        }
        TabHost.TabSpec recordTabSpec = tabHost.newTabSpec(getResources().getString(R.string.label_my_record));
        recordTabSpec.setIndicator(recordTab);
        recordTabSpec.setContent(recordTabIntent);
        tabHost.addTab(recordTabSpec);
    }
    
    private void addEmptyTab() {
        View recordTab = inflater.inflate(R.layout.tab_widget, null);
        // The indicator is invisible but still holds its slot, which keeps the find tab at index
        // 2.
        recordTab.setVisibility(View.INVISIBLE);
        Intent recordTabIntent = new Intent(MainActivity.this, EmptyActivity.class);
        TabHost.TabSpec recordTabSpec = tabHost.newTabSpec(getResources().getString(R.string.label_other_tab));
        recordTabSpec.setIndicator(recordTab);
        recordTabSpec.setContent(recordTabIntent);
        tabHost.addTab(recordTabSpec);
    }
    
    
    private void addFindTab() {
        View recordTab = inflater.inflate(R.layout.tab_widget, null);
        TextView textView = (TextView)recordTab.findViewById(R.id.tv); 
        textView.setText(getResources().getString(R.string.label_finded_tab));
        
        Intent recordTabIntent = new Intent(MainActivity.this, FindTabListActivity.class);
        TabHost.TabSpec recordTabSpec = tabHost.newTabSpec(getResources().getString(R.string.label_finded_tab));
        recordTabSpec.setIndicator(recordTab);
        recordTabSpec.setContent(recordTabIntent);
        tabHost.addTab(recordTabSpec);
    }
    
    /**
     * Shown in this order, so the dialog's click listener receives index 0, 1 or 2 for these
     * items.
     */
    static final String[] menuItems = {"拍照", "相册","取消"};

    private void showPhotoMenu() {
        // 显示菜单对话框
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("操作");
        dialog.setItems(menuItems, new MainPhotoDialogClickListener(this));
        dialog.create().show();
    }
    
    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定要退出吗?");
        dialog.setTitle("操作提示");
        dialog.setPositiveButton("确认", new MainExitDialogClickListener(this));
        dialog.setNegativeButton("取消", new MainDismissDialogListener(this));
        dialog.create().show();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed to ask for confirmation. Every other key is passed on to super.
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the baby-info gate: on success the main screen is built again from
        // the stored values. Request code 2 with data forwards the picked item with request code 1.
        if(requestCode == 1000 && resultCode == RESULT_OK) {
            // This instance is itself registered for 'ExitApp', and the broadcast is sent before
            // the new instance is started.
            Intent intent = new Intent();
            intent.setAction("ExitApp");
            sendBroadcast(intent);
            startActivity(new Intent(this, MainActivity.class));
        } else if(requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            // The query may return null, in which case nothing is launched.
            Cursor cursor = cr.query(uri, null, null, null, null);
            String filePath = null;
            if(cursor != null) {
                // The column index is checked first because getColumnIndex returns -1 when the
                // column is absent.
                if(cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                    // The data column of the first row is taken as the path.
                    filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    Intent intent = new Intent(this, PhotoTakeActivity.class);
                    intent.putExtra("photo_path", filePath);
                    // This method has no branch for request code 1, so PhotoTakeActivity's result
                    // is not acted on here.
                    startActivityForResult(intent, 1);
                }
                // Closed whether or not a path was found.
                cursor.close();
            }
        }
    }
    
    @Override public void onClick(View v) {
        // Uses the values refreshed in onStart, so a birthday saved while this screen was stopped
        // is seen here.
        if(babyBirthday == null || babyBirthday.equals("") ) {
            // 跳转至宝宝信息填写界面
            Intent intent = null;
            // Any stored login string, even an empty one, leads to BabyInfoActivity; only null
            // leads to RegisterActivity.
            if(loginString != null) intent = new Intent(this, BabyInfoActivity.class);
            else intent = new Intent(this, RegisterActivity.class);
            // Both targets receive the extra 't' set to true.
            intent.putExtra("t", true);
            startActivityForResult(intent, 1000);
        }else {
            AnalyticsTracker.onEvent(this, "我的宝宝记录页", "拍照");
            showPhotoMenu();
        }
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.layout_main);
        
        // 创建MainTab对象
        tabHost = getTabHost();
        // Setup with the local activity manager is needed before tabs with intent content can be
        // added.
        tabHost.setup(getLocalActivityManager());
        tabWidget = tabHost.getTabWidget();
        inflater = LayoutInflater.from(this);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExitApp");
        // Registered before the tabs are built and undone in onDestroy.
        this.registerReceiver(exitReceiver, filter);
        
        initTabs();
        // Set after initTabs, so the initial tab selection is not routed through onTabChanged.
        tabHost.setOnTabChangedListener(this);
        
        recordButton = (Button)findViewById(R.id.record);
        recordButton.setOnClickListener(this); // 添加监听器
    }
    
    @Override protected void onDestroy() {
        this.unregisterReceiver(exitReceiver);
        super.onDestroy();
    } 
    
    @Override protected void onStart() {
        // Refreshed on every start, before super.onStart, so onClick and onTabChanged see values
        // saved by the baby-info or register screens.
        babyBirthday = PrefsUtils.getString(this, "baby_birthday");
        loginString = PrefsUtils.getString(this, "login_string");
        super.onStart();
    }

    @Override public void onTabChanged(String tag) {
        // Tags are compared case-insensitively with the same strings used in newTabSpec.
        if(tag.equalsIgnoreCase(getResources().getString(R.string.label_my_record))) {
            if(babyBirthday == null || babyBirthday.equals("")) {
                Intent intent = null;
                if(loginString != null) intent = new Intent(this, BabyInfoActivity.class);
                else intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("t", true);
                startActivityForResult(intent, 1000);
                // Switches back to the previously selected tab so the record tab is not left
                // showing while the user fills in details.
                tabHost.setCurrentTab(currentTab);
            }else {
                selectTab(0, false);
            }
        }  else if(tag.equalsIgnoreCase(getResources().getString(R.string.label_other_tab))) {
            selectTab(1, false);
        } else if(tag.equalsIgnoreCase(getResources().getString(R.string.label_finded_tab))) {
            selectTab(2, false);
        }
        
    }
}
