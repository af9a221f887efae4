/*
 * Merges paged results into FindLikeActivity's two lists. Message 2 appends to hotItems and
 * message 1 to commentItems, matching the what a LikeListLoadThread was started with. After a
 * successful reply that list's empty text is hidden and its more button shown. On any non-zero
 * code both lists get that treatment, the error text is toasted and the label goes to
 * ErrorUtils.showMessage.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorretix.apps.comm.data.ErrorUtils;
import com.lorretix.apps.comm.data.ResultHolder;
import com.lorretix.apps.record.model.RecordPhoto;

import java.util.ArrayList;

class LikeListHandler extends Handler {
    LikeListHandler(FindLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // holder.data is read only on code 0; with code 0 and a what other than 1 or 2, nothing
        // happens.
        ResultHolder holder = (ResultHolder) msg.obj;

        if (holder.code == 0) {
            if (msg.what == 2) {
                ArrayList<RecordPhoto> itemList = (ArrayList<RecordPhoto>) holder.data;
                // An empty page leaves the offset and the list unchanged, and the user is told
                // there is no more data. The more button stays available.
                if (itemList.size() > 0) {
                    // the offset advances by the items received
                    if (this.activity.hotPage != 0) {
                        // For example, the offset goes 0, then 8 after a first page of 8, then 28
                        // after a page of 20.
                        this.activity.hotPage += itemList.size();
                    } else {
                        // Adding to zero gives the same value, so both branches amount to adding
                        // the page size to hotPage.
                        this.activity.hotPage = itemList.size();
                    }
                    this.activity.hotItems.addAll(itemList);
                    this.activity.hotAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                this.activity.hotEmptyText.setVisibility(View.GONE);
                this.activity.moreHotButton.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                ArrayList<RecordPhoto> itemList = (ArrayList<RecordPhoto>) holder.data;
                if (itemList.size() > 0) {
                    // commentPage follows the same offset rule as hotPage.
                    if (this.activity.commentPage != 0) {
                        this.activity.commentPage += itemList.size();
                    } else {
                        this.activity.commentPage = itemList.size();
                    }
                    this.activity.commentItems.addAll(itemList);
                    this.activity.commentAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                this.activity.commentEmptyText.setVisibility(View.GONE);
                this.activity.moreCommentButton.setVisibility(View.VISIBLE);
            }
        } else {
            // The failure branch does not check which list was requested, so both lists'
            // placeholders are hidden and both more buttons are shown.
            this.activity.hotEmptyText.setVisibility(View.GONE);
            this.activity.moreHotButton.setVisibility(View.VISIBLE);
            this.activity.commentEmptyText.setVisibility(View.GONE);
            this.activity.moreCommentButton.setVisibility(View.VISIBLE);

            Toast.makeText(this.activity, holder.text, Toast.LENGTH_SHORT).show();
            ErrorUtils.showMessage(holder.label, this.activity);
        }
    }

    final FindLikeActivity activity;
}
