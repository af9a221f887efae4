/*
 * Main-thread handler for the other user's record grid. It turns the activity.dateList summaries
 * into map rows for the adapter, sizes the grid to fit them, and broadcasts the resulting height
 * with action other.get.hight and getkey "record", which ScrollHeightReceiver stores as
 * recordHeight. It also sets the shared static OtherUserRecordListActivity.sFirstLaunch, which
 * RecordScrollTouchListener checks before sending its tab broadcasts. It also handles progress
 * updates, a two-button dialog and launching PhotoTakeActivity.
 */
package com.lorretix.apps.record.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorretix.apps.record.model.RecordDaySummary;

import java.util.ArrayList;
import java.util.HashMap;

class OtherUserRecordListHandler extends Handler {

    final OtherUserRecordListActivity activity;

    OtherUserRecordListHandler(OtherUserRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Progress message: the bundle holds text under "tv", shown in emptyView, and a float
            // under "leng", truncated for the progress bar, e.g. 42.9 becomes 42.
            case 100: // 'd'
                Bundle b = msg.getData();
                String str = b.getString("tv");
                Float bar = Float.valueOf(b.getFloat("leng"));
                activity.emptyView.setText(str);
                activity.progressBar.setProgress(bar.intValue());
                break;

            case 105: // 'i'
                if (activity.dateList != null && activity.dateList.size() > 0) {
                    FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
                    // Two items fill a row of 240 px plus 50: up to 2 items give 240, 4 give
                    // 2*240+50=530, and 5 round up to 3 rows for 770.
                    if (activity.dateList.size() <= 2)
                        params.height = 240;
                    else if (activity.dateList.size() > 2 && activity.dateList.size() % 2 == 0)
                        params.height = (activity.dateList.size() / 2) * 240 + 50;
                    else if (activity.dateList.size() > 2 && activity.dateList.size() % 2 != 0)
                        params.height = (activity.dateList.size() / 2 + 1) * 240 + 50;
                    activity.gridView.setLayoutParams(params);
                    // recordList is rebuilt from scratch with one HashMap per summary, keyed by
                    // the img* names.
                    activity.recordList = new ArrayList();
                    for (int i = 0; i < activity.dateList.size(); i++) {
                        HashMap map = new HashMap();
                        map.put("imgdate", ((RecordDaySummary) activity.dateList.get(i)).day);
                        map.put("imgcount", ((RecordDaySummary) activity.dateList.get(i)).count);
                        map.put("imgmsgcount", ((RecordDaySummary) activity.dateList.get(i)).messageCount);
                        map.put("imgstatus", ((RecordDaySummary) activity.dateList.get(i)).status);
                        map.put("imglastsynctime", ((RecordDaySummary) activity.dateList.get(i)).lastSyncTimestamp);
                        map.put("imgsmallurl", ((RecordDaySummary) activity.dateList.get(i)).smallUrl);
                        activity.recordList.add(map);
                    }

                    // ScrollHeightReceiver stores getheight as recordHeight for getkey "record"
                    // and then restores lastScrollY.
                    Intent record = new Intent();
                    record.putExtra("getkey", "record");
                    record.putExtra("getheight", params.height);
                    record.setAction("other.get.hight");
                    activity.sendBroadcast(record);
                    // A new RecordAdapter replaces any earlier one, and setting sFirstLaunch to
                    // true lets RecordScrollTouchListener send the tab-one broadcast again.
                    if (activity.recordList != null) {
                        activity.adapter = new RecordAdapter(activity, activity);
                        activity.gridView.setAdapter(activity.adapter);
                        OtherUserRecordListActivity.sFirstLaunch = true;
                    }

                    activity.findViewById(0x7f0500b4).setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty dateList clears sFirstLaunch, which blocks the scroll
                    // broadcasts, and shows a toast instead of the grid.
                    OtherUserRecordListActivity.sFirstLaunch = false;
                    Toast toast = Toast.makeText(activity.getApplicationContext(), "\u6682\u65e0\u8bb0\u5f55", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;

            // Message 180 resizes the grid for the rows already in recordList and only refreshes
            // the existing adapter.
            case 180:
                if (activity.recordList != null && activity.recordList.size() > 0) {
                    FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
                    // Even counts add 100, e.g. 6 items give 3*240+100=820; odd counts round up
                    // and subtract 30 per pageIndex, e.g. 7 items at pageIndex 2 give
                    // 4*240+125-60=1025.
                    if (activity.recordList.size() <= 2)
                        params.height = 240;
                    else if (activity.recordList.size() > 2 && activity.recordList.size() % 2 == 0)
                        params.height = (activity.recordList.size() / 2) * 240 + 100;
                    else if (activity.recordList.size() > 2 && activity.recordList.size() % 2 != 0)
                        params.height = (activity.recordList.size() / 2 + 1) * 240 + 125 - activity.pageIndex * 30;
                    activity.gridView.setLayoutParams(params);
                    Intent record = new Intent();
                    record.putExtra("getkey", "record");
                    record.putExtra("getheight", params.height);
                    record.setAction("other.get.hight");
                    activity.sendBroadcast(record);
                } else {
                    Toast toast2 = Toast.makeText(activity.getApplicationContext(), "\u6682\u65e0\u8bb0\u5f55", Toast.LENGTH_SHORT);
                    toast2.show();
                }
                if (activity.recordList != null)
                    activity.adapter.notifyDataSetChanged();
                // View 0x7f0500ca is hidden, and sFirstLaunch is set to true, whether or not any
                // rows exist.
                activity.findViewById(0x7f0500ca).setVisibility(View.GONE);
                OtherUserRecordListActivity.sFirstLaunch = true;
                break;

            // Message 181 re-broadcasts the current height unchanged with isOver true, which
            // ScrollHeightReceiver copies into activity.isActive, so RecordScrollTouchListener
            // stops sending tab broadcasts.
            case 181:
                activity.findViewById(0x7f0500ca).setVisibility(View.GONE);
                Toast toast3 = Toast.makeText(activity, "\u5df2\u65e0\u66f4\u591a!", Toast.LENGTH_SHORT);
                toast3.show();
                FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) activity.gridView.getLayoutParams();
                Intent record = new Intent();
                record.putExtra("getkey", "record");
                record.putExtra("getheight", params.height);
                record.putExtra("isOver", true);
                record.setAction("other.get.hight");
                activity.sendBroadcast(record);
                OtherUserRecordListActivity.sFirstLaunch = true;
                break;

            case 2: // '\002'
                // The dialog is built on the parent activity, so this activity must be embedded in
                // another one; the positive button uses CancelClickListener and the negative uses
                // ConfirmClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
                builder.setMessage(activity.getResources().getString(0x7f090074));
                builder.setPositiveButton(0x7f090075, new CancelClickListener(this));
                builder.setNegativeButton(0x7f090076, new ConfirmClickListener(this));
                builder.show();
                break;

            case 140: // '\214'
                // msg.obj must be a String and goes to PhotoTakeActivity as album_timestamp; 140
                // is also the request code for startActivityForResult.
                Intent takePhone = new Intent(activity, PhotoTakeActivity.class);
                takePhone.putExtra("album_timestamp", (String) msg.obj);
                activity.startActivityForResult(takePhone, 140);
                break;
        }
    }
}
