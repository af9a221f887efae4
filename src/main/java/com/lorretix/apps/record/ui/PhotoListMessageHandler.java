/*
 * On message 3, shows a toast and binds gridView to a SimpleAdapter of 15 fixed entries. Each
 * entry has the placeholder drawable and a label from "name0" to "name14". Every other code is
 * ignored.
 */
package com.lorretix.apps.record.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.lorretix.apps.record.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PhotoListMessageHandler extends Handler {
	final RecordPhotoListActivity activity;

	PhotoListMessageHandler(RecordPhotoListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			Toast.makeText( activity, "ad", Toast.LENGTH_SHORT).show();

			ArrayList<Map<String, Object>> meumItem = new ArrayList<Map<String, Object>>();
			for (int iii = 0; iii < 15; iii++) {
				HashMap<String, Object> imgmap = new HashMap<String, Object>();

                // SimpleAdapter treats an Integer bound to an ImageView as a drawable resource id.
                imgmap.put("itemimg", R.drawable.photo_item_placeholder);
                imgmap.put("itemdatetv", "name" + iii);
				meumItem.add(imgmap);
			}
			// Keys and view ids are paired by index, so the two arrays must stay in the same
			// order.
			SimpleAdapter adapter = new SimpleAdapter( activity, meumItem,
					R.layout.getalbum_item, new String[] {
							"itemimg", "itemdatetv" }, new int[] {
							R.id.itemimg, R.id.itemdatetv });

            activity.gridView.setAdapter(adapter);

			break;
		default:
			break;
		}
	}
}
