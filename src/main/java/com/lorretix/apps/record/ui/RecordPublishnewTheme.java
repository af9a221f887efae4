/*
 * Lets the user create a new photo theme from a chosen photo and a typed name. A result with
 * request code 160 supplies the local path, photo id and type, and the image at that path is
 * decoded downsampled for the preview. The list under the name field starts with one header row,
 * and loadThemes runs a list-loading task with two strings on a background thread. The confirm,
 * cancel and image views each get a listener built with this activity. createTheme shows a
 * cancelable progress dialog, then starts the submit thread with a result handler.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.model.RecordAlbum;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordPublishnewTheme extends Activity
{
  TextView cancelView;
  TextView confirmView;
  ImageView imageView;
  EditText nameInput;
  ListView listView;
  int themeType;
  String loginString;
  List<Map<String, String>> themeItems;
  String localUrl = "";
  String photoId = "";
  String themeKey = "new_theme";
  Handler handler = new PublishThemeHandler(this);
  ThemeListAdapter themeAdapter;
  List<RecordAlbum> items;
  private ProgressDialog progressDialog;

  DrawableLoader helper;

  /**
   * Rounds the raw sample size: values up to 8 go up to the next power of two (3 becomes 4, 5
   * becomes 8), larger ones up to a multiple of 8. With the preview budget of 53824 pixels, a
   * 4000x3000 image gives ceil(sqrt(12000000/53824)) = 15, rounded to 16, decoding about 250x187
   * pixels.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
  {
    int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
    int roundedSize;
    if (initialSize <= 8)
    {
      // round up to a power of two
      for (roundedSize = 1; roundedSize < initialSize; roundedSize <<= 1) {}
      return roundedSize;
    }
    return (initialSize + 7) / 8 * 8;
  }

  final List loadThemes(String first, String second) {
    Thread thread = new Thread(new ThemeListLoadTask(this, first, second));
    thread.start();
    return this.themeItems;
  }

  private void showPreview(String path)
  {
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the sample
      // size can be chosen before the real decode.
      BitmapFactory.decodeFile(path, options);

      options.inSampleSize = calculateInSampleSize(options, -1, 53824);

      options.inJustDecodeBounds = false;

      // A missing file throws here, is caught below, and leaves the current preview untouched.
      FileInputStream in = new FileInputStream(path);
      Bitmap bitmap;
      try {
        bitmap = BitmapFactory.decodeStream(in, null, options);
      } finally {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      this.imageView.setImageBitmap(bitmap);
    } catch (FileNotFoundException e) {
      e.printStackTrace(); }
  }

  /**
   * Either limit can be -1 to mean none. lowerBound is the smallest factor that keeps the pixel
   * count within maxNumOfPixels; upperBound is the largest factor that keeps both sides at least
   * minSideLength, and is 128 when that limit is unset. For a 1000x800 image with only the pixel
   * limit 53824: ceil(sqrt(800000/53824)) = ceil(3.86) = 4, so 4 is returned.
   */
  private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
    double width = options.outWidth;
    double height = options.outHeight;
    int lowerBound = maxNumOfPixels == -1 ? 1 : (int)Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
    int upperBound = minSideLength == -1 ? 128 : (int)Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));

    // When the two limits conflict, the pixel limit wins.
    if (upperBound < lowerBound)
      return lowerBound;
    if ((maxNumOfPixels == -1) && (minSideLength == -1))
      return 1;
    if (minSideLength == -1) {
      return lowerBound;
    }
    return upperBound;
  }

  final void createTheme()
  {
    // The dialog is shown before the thread starts and is cancelable; cancelling it closes only
    // the dialog, not the thread.
    showProgress(null, "正在创建新主题!请稍后...", null, null, true, null, null);
    ThemeSubmitResultHandler resultHandler = new ThemeSubmitResultHandler(this);
    new ThemeSubmitThread(this, resultHandler).start();
  }

  private List initThemeList() {
    this.themeItems = new ArrayList();

    // Index 0 of the list always holds this header row map.
    HashMap header = new HashMap();
    header.put("photothemetitle", "目前已有类似主题：");
    this.themeItems.add(header);

    this.themeAdapter = new ThemeListAdapter(this, this);
    this.listView.setAdapter(this.themeAdapter);

    return this.themeItems;
  }

  public void dismissProgress()
  {
    if (this.progressDialog != null)
      this.progressDialog.dismiss();
  }

  public void showProgress(String title, String message, String positiveText, String negativeText, boolean cancelable, DialogInterface.OnCancelListener cancelListener, View.OnClickListener clickListener)
  {
    // Uses the activity itself as the dialog context, unlike RecordLovelvActivity and
    // RecordThemeActivity, which use getParent().
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setTitle(title);
    this.progressDialog.setMessage(message);
    this.progressDialog.setCancelable(cancelable);
    this.progressDialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request 160 with data is handled, so a null result leaves the current photo. "types"
    // defaults to 1 when absent. The photo is already uploaded; its photo_id is kept so the
    // publish sets the theme on it.
    if ((requestCode == 160) &&
      (data != null)) {
      this.localUrl = data.getStringExtra("local_url");
      this.photoId = data.getStringExtra("photo_id");
      this.themeType = data.getIntExtra("types", 1);
      showPreview(this.localUrl);
    }

    // super is called for every result, handled or not.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photo_theme);
    this.helper = new DrawableLoader();
    // Nothing loads when this screen opens, so the loading indicator is hidden.
    findViewById(R.id.loading_data).setVisibility(View.GONE);

    this.cancelView = ((TextView)findViewById(R.id.photo_theme_cail));
    this.confirmView = ((TextView)findViewById(R.id.photo_theme_confirm));
    this.imageView = ((ImageView)findViewById(R.id.photo_theme_image));
    this.listView = ((ListView)findViewById(R.id.photo_theme_listview));
    this.listView.setOnItemClickListener(new ThemeListItemClickListener(this));
    this.nameInput = ((EditText)findViewById(R.id.photo_theme_input));
    this.loginString = PrefsUtils.getString(this, "login_string");
    // initThemeList already assigns the field; this stores the same list again.
    this.themeItems = initThemeList();

    this.confirmView.setOnClickListener(new PublishThemeSubmitListener(this));

    this.cancelView.setOnClickListener(new PublishThemeCloseListener(this));

    this.imageView.setOnClickListener(new PublishThemeTakePhotoListener(this));

    this.nameInput.addTextChangedListener(new PublishThemeNameWatcher(this));
  }

  @Override
  public void onPause()
  {
    super.onPause();
    AnalyticsTracker.onPause(this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    AnalyticsTracker.onResume(this);
  }
}
