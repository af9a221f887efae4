/*
 * Handles a tap on a day's thumbnail. It looks up the state code the adapter recorded for this
 * position and stores it as the activity's tabTitle. Only state "3", a past day with photos, opens
 * RecordAlbumActivity. Before launching, it makes sure a cache directory for that day exists under
 * external storage, then passes that path, the day's timestamps and the login data as extras.
 */
package com.lorretix.apps.record.ui;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lorretix.apps.comm.data.DateNetworkUtils;
import com.lorretix.apps.comm.data.PrefsUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * One instance is created for each cell bind in RecordAdapter.getView, so position is fixed to the
 * row that was bound.
 */
class AlbumItemClickListener implements View.OnClickListener {
  final RecordAdapter adapter;
  private final int position;

  AlbumItemClickListener(RecordAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * 查看大图
   */
  @Override
  public void onClick(View view) {
    if ((adapter.tagMaps != null) && (adapter.tagMaps.size() > 0)) {
      // Scans the map at index position for the key equal to this position as a string; the first
      // match's value ("1", "2" or "3") becomes tabTitle.
      for (Iterator it = ((Map) adapter.tagMaps.get(position)).entrySet().iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        if ((entry.getKey()).equals(String.valueOf(position))) {
          adapter.activity.tabTitle = (String) entry.getValue();
          break;
        }
      }
    }
    // tabTitle is a field on the activity, so when no entry matches it keeps whatever value an
    // earlier tap left there.
    if (adapter.activity.tabTitle == null || "".equals(adapter.activity.tabTitle)) {
    } else if (adapter.activity.tabTitle.equals("3")) {

      String timeStamp = (String) adapter.activity.recordList.get(position).get("imgdate");
      String timeStamp1 =
          (String) adapter.activity.recordList.get(position).get("imglastsynctime");
      // Dashes become slashes so each part of a dash-separated date turns into one nested
      // directory level under photo.
      String time = DateNetworkUtils.formatTimestamp(timeStamp).replaceAll("-", "/");

      String path = Environment.getExternalStorageDirectory() + "/.recordapp/cache//photo/" + time;
      File dir = new File(path);
      if (!dir.exists()) {
        // mkdirs also creates any missing parent folders; its boolean result is not checked.
        dir.mkdirs();
      }
        Intent intent = new Intent();
        intent.putExtra("imgtimemills",
            String.valueOf(adapter.activity.recordList.get(position).get("imgdate")));
        intent.putExtra("imgitemlasttime",
            String.valueOf(adapter.activity.recordList.get(position).get("imglastsynctime")));
        intent.putExtra("imgotheralbum", "otheralbum");
        intent.putExtra("loginstring",
            PrefsUtils.getString(adapter.activity, "login_string"));
        intent.putExtra("userecodeid", adapter.activity.otherEncodeId);
        intent.putExtra("path", path);
        intent.setClass(adapter.context, RecordAlbumActivity.class);
        adapter.context.startActivity(intent);
    }
  }
}
