/*
 * Applies paged results to the follow screen on the UI thread. For what 1 it appends items to the
 * grid and advances its offset. For what 2 it appends items to the list and stores the result's
 * source as the current timestamp. In either case that page's more button is shown again and its
 * status text hidden. A non-zero code restores both pages' controls and reports the error text and
 * label.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;

import java.util.ArrayList;

class FindFollowGridHandler extends Handler {
    final FindFollowGridActivity activity;

    FindFollowGridHandler(FindFollowGridActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        // The holder is cast before what is checked, so every message sent here must carry a
        // ResultHolder in obj.
        ResultHolder holder = (ResultHolder) msg.obj;
        if (holder.code == 0) {
            if (msg.what == 1) {
                ArrayList items = (ArrayList) holder.data;
                if (items.size() > 0) {
                    // Both branches come to offset + items received, so the next page starts
                    // after the last item. Empty pages leave it unchanged.
                    if (this.activity.gridOffset != 0) {
                        FindFollowGridActivity findFollowGridActivity = this.activity;
                        findFollowGridActivity.gridOffset = findFollowGridActivity.gridOffset + items.size();
                    } else {
                        this.activity.gridOffset = items.size();
                    }
                    this.activity.gridItems.addAll(items);
                    this.activity.gridAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                this.activity.gridMoreButton.setVisibility(View.VISIBLE);
                this.activity.gridStatusText.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                ArrayList items2 = (ArrayList) holder.data;
                if (items2.size() > 0) {
                    this.activity.listItems.addAll(items2);
                    this.activity.listAdapter.notifyDataSetChanged();
                    // nowTimestamp is updated only when items arrived; an empty page keeps the
                    // previous value.
                    this.activity.nowTimestamp = holder.source;
                } else {
                    Toast.makeText(this.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                this.activity.listMoreButton.setVisibility(View.VISIBLE);
                this.activity.listStatusText.setVisibility(View.GONE);
            }
        } else {
            // A failed result resets the controls of both pages, whatever its what value.
            this.activity.gridMoreButton.setVisibility(View.VISIBLE);
            this.activity.gridStatusText.setVisibility(View.GONE);
            this.activity.listMoreButton.setVisibility(View.VISIBLE);
            this.activity.listStatusText.setVisibility(View.GONE);
            Toast.makeText(this.activity, holder.text, Toast.LENGTH_SHORT).show();
            ErrorUtils.showMessage(holder.label, this.activity);
        }
    }
}
