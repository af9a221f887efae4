/*
 * Shows one theme's page: its title, the viewer's own photo, and a four-column grid under a header
 * reading "theme photos taken by other mothers". onCreate reads the topic, photo and title from
 * the launching intent and picks whose identity to use. For the user's own page it uses the stored
 * login; otherwise it uses the id passed in. It then binds the views and starts the photo load on
 * a worker thread, whose results come back through the handler. onActivityResult handles returns
 * from the photo picker and the photo-taking screen, either reloading the list or showing the new
 * photo directly.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

public class RecordThemeNextPageActivity extends Activity {

    private TextView titleView;
    TextView subtitleView;
    TextView seriesView;
    TextView countView;
    ImageView photoView;
    ImageView addButton;
    GridView gridView;
    private TextView actionView;
    ImageView coverView;
    private TextView otherHeaderView;

    Handler handler = new RecordThemeNextPageHandler(this);

    List photoList;
    List themeList;
    OtherRecordAdapter adapter;

    String userEncodeId;
    String photoId;
    String topicId;
    String themeTitle;
    String loginString;

    String originUrl;
    String themeDesc;
    String themeUrl;
    String unusedText;
    String extraText;

    ProgressDialog progressDialog;
    DrawableLoader dataLoader;

    // Loading runs on a worker thread; the loaded list is delivered through the handler.
    private List loadPhotos(String topicId, String photoId) {
        new Thread(new ThemeDataLoadTask(this, topicId, photoId)).start();
        return photoList;
    }

    String pageStart = "0";
    String pageSize = "10";
    String themeType = "new_theme";

    int pageIndex = 1;

    /**
     * Shows a cancelable "loading, please wait" dialog before the fetch thread starts. The dialog
     * is kept in progressDialog, which dismissProgress closes.
     */
    final void startLoading() {
        ThemeResultHandler resultHandler = new ThemeResultHandler(this);
        showProgress(null, "加载中，请稍后...", null, null, true, null, null);
        Thread thread = new ThemeFetchThread(this, resultHandler);
        thread.start();
    }

    /**
     * Menu items in order: take photo, album, cancel. The listener gets the tapped item's index in
     * this same order.
     */
    static final String[] dialogOptions = {"拍照", "相册", "取消"};

    /**
     * Asks the user to confirm deleting the theme. The positive button goes to
     * ConfirmDialogClickListener, and the negative button goes to a listener that closes the
     * dialog.
     */
    final void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示：");
        builder.setMessage("确定要删除该主题吗？");
        builder.setPositiveButton("确定", new ConfirmDialogClickListener(this));
        builder.setNegativeButton("取消", new ThemeNextPageDismissDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    final void showActionMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("操作");
        builder.setItems(dialogOptions, new PhotoSourceDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Does nothing if no progress dialog has been created yet; otherwise it dismisses the one
     * created most recently.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call and stores it in progressDialog. Only the title, message
     * and cancelable flag are applied to it.
     */
    public void showProgress(String title, String message, String button, String secondButton, boolean cancleable, android.content.DialogInterface.OnCancelListener onCancelListener,
                             android.view.View.OnClickListener onClickListener) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancleable);
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 155 with returned data shows the loading overlay again and reloads the photo
        // list.
        if (requestCode == 155 && data != null) {
            findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
            photoList = loadPhotos(topicId, photoId);
        } else if (resultCode == 1000) {
            if (requestCode == 0) {
                findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
                photoList = loadPhotos(topicId, photoId);
            } else if (requestCode == 900) {
                String path = data.getStringExtra("local_url");
                originUrl = data.getStringExtra("origin_url");
                photoId = data.getStringExtra("photo_id");
                // The new photo is decoded from the local file and shown at once, with no list
                // reload.
                photoView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        } else if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            ContentResolver resolver = getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            // Goes on only if the query returned a row that has the media data column. Otherwise
            // the cursor is just closed.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                // The data column is passed on as the photo path.
                String originPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // The cursor is closed before the next screen starts, because it is not needed
                // after the path is read.
                cursor.close();

                Intent intent = new Intent(this, PhotoThemeTakeActivity.class);
                intent.putExtra("photo_path", originPath);
                // topic_id is sent as an int, so topicId must hold a decimal integer; otherwise
                // parseInt throws NumberFormatException.
                intent.putExtra("topic_id", Integer.parseInt(topicId));
                intent.putExtra("topic", themeTitle);
                // Request code 900 sends that screen's result back into the 900 branch above.
                startActivityForResult(intent, 900);
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.record_next_page);

        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        photoId = intent.getStringExtra("photo_id");
        themeTitle = intent.getStringExtra("theme_title");
        // On the user's own page, the stored login string and encoded id are used. On someone
        // else's page, no login string is kept and the id comes from the intent.
        if (intent.getBooleanExtra("isMine", false)) {
            loginString = PrefsUtils.getString(this, "login_string");
            userEncodeId = PrefsUtils.getString(this, "user_encode_id");
        } else {
            loginString = null;
            userEncodeId = intent.getStringExtra("user_encode_id");
        }

        gridView = (GridView) findViewById(R.id.next_page_grid);
        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new EmptyItemClickListener(this));

        addButton = (ImageView) findViewById(R.id.next_page_button);
        photoView = (ImageView) findViewById(R.id.photo_image);

        titleView = (TextView) findViewById(R.id.record_next_title);
        titleView.setText(themeTitle);

        subtitleView = (TextView) findViewById(R.id.record_next_subtitle);
        countView = (TextView) findViewById(R.id.record_next_count);
        otherHeaderView = (TextView) findViewById(R.id.record_next_other);
        otherHeaderView.setText("其他妈妈拍的主题照片");
        seriesView = (TextView) findViewById(R.id.next_page_series);

        actionView = (TextView) findViewById(R.id.record_next_action);
        coverView = (ImageView) findViewById(R.id.record_next_cover);

        dataLoader = new DrawableLoader();
        // The first load starts only after dataLoader exists and every view is bound.
        photoList = loadPhotos(topicId, photoId);

        actionView.setOnClickListener(new CloseBroadcastClickListener(this));
        coverView.setOnClickListener(new DetailRefreshClickListener(this));
        addButton.setOnClickListener(new ThemeNextPageAvatarClickListener(this));
        photoView.setOnClickListener(new BigPhotoClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with pageStart in onResume, so the analytics tracker records each period the page
        // is in the foreground.
        AnalyticsTracker.pageEnd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(this);
    }
}
