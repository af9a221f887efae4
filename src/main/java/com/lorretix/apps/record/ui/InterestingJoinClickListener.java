/*
 * Click listener that InterestingAdapter sets on each row's primary button, which is shown when
 * the album is not marked interested. A click passes the album id captured at bind time and both
 * row buttons to the activity's likeTopic.
 */
package com.lorretix.apps.record.ui;

import android.view.View;
import android.widget.Button;

import com.lorretix.apps.record.model.RecordAlbum;

class InterestingJoinClickListener implements View.OnClickListener {
    InterestingJoinClickListener(InterestingAdapter adapter, RecordAlbum item, Button button1, Button button2) {
        this.adapter = adapter;
        this.item = item;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.likeTopic(this.item.id, this.button1, this.button2);
    }

    final InterestingAdapter adapter;
    private final RecordAlbum item;
    private final Button button1;
    private final Button button2;
}
