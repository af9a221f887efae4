/*
 * Binds each day summary in activity.recordList to a grid cell and holds the state shared by the
 * cell listeners and upload threads. getView fills a RecordCellViewHolder, registers it in
 * activity.items at position + 2 and picks a background from the day and its photo count. It loads
 * the thumbnail either straight from a file path or through activity.helper with
 * ThumbLoadCallback. A tap on the thumbnail goes to AlbumItemClickListener, and a tap on the
 * status icon goes to UploadClickListener, which starts PhotoUploadTask. Upload threads post to
 * handler, a RecordHandler, which updates cells by their items index.
 */
package com.lorretix.apps.record.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.HashUtil;
import com.lorretix.apps.record.R;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class RecordAdapter extends BaseAdapter {

  final OtherUserRecordListActivity activity;

  /**
   * 其他人资料库的适配器
   * 
   * @param activity
   */
  public RecordAdapter(OtherUserRecordListActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
    inflater = LayoutInflater.from(context);

  }

  private LayoutInflater inflater;

  public int count = 0;

  /**
   * Reassigned on every getView call, so it always points at the most recently bound cell's
   * holder.
   */
  RecordCellViewHolder holder;

  /**
   * 创建一个url连接对象
   */
  HttpURLConnection connection;

  Context context;

  /**
   * Filled by PhotoUploadTask with the local paths of the day being uploaded.
   */
  List<String> uploadPaths;

  /**
   * getView appends positionStates here each time it assigns a state; AlbumItemClickListener reads
   * the entry at the tapped position.
   */
  List tagMaps = new ArrayList();

  /**
   * Maps a position string to a state code: "1" is today with no photos, "2" a past day with none,
   * "3" a past day with photos.
   */
  Map positionStates = new HashMap();
  // 判断当前sdcard存在
  String storageState = Environment.getExternalStorageState();

  /**
   * Refreshed by getTodayKey to the current time in seconds and compared with each row's imgdate.
   */
  private long nowSeconds;
  /**
   * One random boundary per adapter, used in the Content-Type header and in every part of each
   * upload body.
   */
  final String boundary = UUID.randomUUID().toString();

  /**
   * The handler is built with the default constructor, so it is bound to the thread creating the
   * adapter, and upload threads' messages run there.
   */
  Handler handler = new RecordHandler(this);

  @Override
  public int getCount() {
    return activity.recordList.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.recordList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Builds today as yyyyMMdd with a zero-padded month and day; for example, month index 2 and date
   * 7 give "03" and "07". As a side effect it also refreshes nowSeconds.
   */
  private String getTodayKey() {
    StringBuilder todayKey = new StringBuilder();
    Calendar cd = Calendar.getInstance();
    nowSeconds = cd.getTimeInMillis() / 1000;
    todayKey.append(cd.get(Calendar.YEAR));
    int mm = cd.get(Calendar.MONTH) + 1;

    int dd = cd.get(Calendar.DATE);
    if (10 > mm) {
      todayKey.append("0" + (cd.get(Calendar.MONTH) + 1));
    } else {
      todayKey.append(cd.get(Calendar.MONTH) + 1);
    }

    if (10 > dd) {
      todayKey.append("0" + cd.get(Calendar.DATE));
    } else {
      todayKey.append(cd.get(Calendar.DATE));
    }

    return todayKey.toString();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A layout is inflated only when no view is recycled; otherwise the holder stored in the
    // view's tag is reused.
    if (convertView == null) {
      holder = new RecordCellViewHolder(this);
      convertView = inflater.inflate(R.layout.other_record_item_layout, null);
      holder.thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
      holder.dateText = (TextView) convertView.findViewById(R.id.geshiyue);
      holder.countText = (TextView) convertView.findViewById(R.id.geshishu);
      holder.statusImage = (ImageView) convertView.findViewById(R.id.statusicon);
      holder.uploadImage = (ImageView) convertView.findViewById(R.id.sendsmall);
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
      holder.progressText = (TextView) convertView.findViewById(R.id.progressText);
      holder.actionButton = (Button) convertView.findViewById(R.id.actionbtn);
      convertView.setTag(holder);
    } else {
      holder = (RecordCellViewHolder) convertView.getTag();
    }
    // The holder is kept at position + 2, the index RecordHandler and UploadClickListener use.
    while (activity.items.size() <= position + 2) activity.items.add(null);
    activity.items.set(position + 2, holder);
    String todayKey = getTodayKey();

    String countStr = (String) activity.recordList.get(position).get("imgcount");
    String messageCount = (String) activity.recordList.get(position).get("imgmsgcount");
    String timeStamp = (String) activity.recordList.get(position).get("imgdate");
    int status = (Integer) activity.recordList.get(position).get("imgstatus");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // imgdate is in seconds, hence the * 1000; ymd is the row's day as yyyyMMdd, comparable with
    // todayKey.
    String ymd = sdf.format(Long.parseLong(timeStamp) * 1000).replaceAll("-", "");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
    String dateStringn = sdf2.format(Long.parseLong(timeStamp) * 1000);
    holder.dateText.setText(dateStringn);
    holder.countText.setText(countStr);
    holder.statusImage.setVisibility(View.GONE);
    holder.uploadImage.setVisibility(View.GONE);
    // Status 1 shows the upload icons, but only while the network is available; every other status
    // leaves them hidden.
    if (1 == status) {
      if (DateNetworkUtils.isNetworkAvailable(activity)) {
        holder.statusImage.setVisibility(View.VISIBLE);
        holder.uploadImage.setVisibility(View.VISIBLE);
      }
    }
    // An empty or negative count leaves the thumbnail background cleared. A non-numeric count
    // throws NumberFormatException.
    holder.thumb.setBackgroundDrawable(null);
    if ("".equals(countStr) || Integer.parseInt(countStr) < 0) {
    } else if ((todayKey.equals(ymd)) && Integer.parseInt(countStr) == 0) {
      // 如果为当天没有记录显示空白iocn
      holder.thumb.setBackgroundDrawable(context.getResources().getDrawable(
          R.drawable.img_outline_white));
      // Today with a count of 0 is state "1"; the same positionStates map is added to tagMaps on
      // every bind that sets a state.
      positionStates.put(String.valueOf(position), "1");
      tagMaps.add(positionStates);
    } else if ((dateStringn != null)
        && (nowSeconds > Long.parseLong(timeStamp))
        && Integer.parseInt(countStr) == 0) {
      // A day before nowSeconds with a count of 0 is state "2"; a future day matches no branch and
      // keeps no background.
      holder.thumb.setBackgroundDrawable(context.getResources().getDrawable(
          R.drawable.album_date_has_no_img));
      positionStates.put(String.valueOf(position), "2");
      tagMaps.add(positionStates);
    } else if ((dateStringn != null) && (nowSeconds > Long.parseLong(timeStamp))
        && Integer.parseInt(countStr) > 0) {
      holder.thumb.setBackgroundDrawable(context.getResources().getDrawable(
          R.drawable.album_date_has_img));
      // State "3" is the only state for which AlbumItemClickListener opens an album.
      positionStates.put(String.valueOf(position), "3");
      tagMaps.add(positionStates);
    }
    // The tag is the hash of the thumbnail URL, so ThumbLoadCallback can find this ImageView by
    // tag after an asynchronous load.
    holder.thumb.setTag(HashUtil.hash((String) activity.recordList.get(position)
        .get("imgsmallurl")));
    // The placeholder is set first, so a recycled cell does not keep showing the previous row's
    // image.
    holder.thumb.setImageResource(R.drawable.photo_item_placeholder);
    if (!((activity.recordList.get(position)).get("imgsmallurl") == null || "".equals(activity.recordList
        .get(position).get("imgsmallurl")))) {
      // Values starting with /mnt/sdcard are decoded directly as a file; anything else goes
      // through the helper.
      if ("/mnt/sdcard".equals(((String) activity.recordList.get(position).get("imgsmallurl")).substring(
          0, 11))) {
        String name = (String) activity.recordList.get(position).get("imgsmallurl");
        Bitmap bitmap = BitmapFactory.decodeFile(name);
        holder.thumb.setImageBitmap(bitmap);
      } else {
        // A non-null return is shown at once; otherwise the image can arrive later through
        // ThumbLoadCallback, matched by tag.
        Drawable thumb =
            activity.helper.loadDrawable((String) activity.recordList.get(position).get("imgsmallurl"),
                activity, true, new ThumbLoadCallback(this));
        if (thumb != null) {
          holder.thumb.setImageDrawable(thumb);
        }
      }
    }
    // 为图片设置点击事件
    holder.thumb.setOnClickListener(new AlbumItemClickListener(this, position));
    // 为上传按钮绑定监听事件
    holder.statusImage.setOnClickListener(new UploadClickListener(this, position));
    return convertView;
  }

}
