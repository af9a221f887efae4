/*
 * Shows the signed-in user's message list and lets the user act on an entry. Without a stored
 * login string it opens LoaddingActivity and closes. Otherwise a PagedRecordList feeds a
 * RecordTimelineAdapter and, by position, the item click handler. A message of type '3' opens a
 * reply dialog whose confirm button is a NoticeReplyDialogClickListener given the text field and
 * the message; any other message opens the photo it refers to. sendComment shows progress and runs
 * a NoticeReplyThread that is given a NoticeListHandler.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordMessage;
import com.lorretix.apps.record.ui.adapter.RecordTimelineAdapter;
import com.lorretix.apps.record.ui.list.PagedRecordList;

import java.lang.reflect.Field;

/**
 * 消息列表
 */
public class NoticeListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Shared by the adapter and onItemClick; row positions index its getItems() list.
	 */
	PagedRecordList noticeSource;
	private PullToRefreshListView listView;
	private RecordTimelineAdapter listAdapter;
	String loginString;
	ProgressDialog progressDialog;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			// The close button explicitly reports RESULT_CANCELED to any caller waiting for a
			// result.
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notice_list);
		
		loginString = PrefsUtils.getString(this, "login_string");
		// Only null redirects; an empty string goes on to build the list.
		if (loginString == null) {
			Intent intent = new Intent(this, LoaddingActivity.class);
			startActivity(intent);
			finish();
			// Returning here keeps the list setup from running without a login.
			return;
		}
		
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		noticeSource = new PagedRecordList(this, loginString);
		
		listAdapter = new RecordTimelineAdapter(listView, this, R.layout.layout_record_timeline_item, R.layout.layout_record_timeline_loading, noticeSource);
		
		((ListView) listView.getRefreshableView()).setAdapter(listAdapter);
		((ListView) listView.getRefreshableView()).setOnScrollListener(listAdapter);
		listView.setOnRefreshListener(new NoticeListRefreshListener(this));
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);
		
		// 关闭按钮
		findViewById(R.id.close).setOnClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long mId) {
		// The position is used directly as an index into the list's items, each cast to
		// RecordMessage.
		RecordMessage notice = (RecordMessage) noticeSource.getItems().get(position);
		// The literal is the receiver, so a null type falls through to the photo branch without an
		// exception.
		if ("3".equals(notice.type)) {
			showReplyDialog(notice);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, RecordSinglePhoto.class);
			intent.putExtra("photo_id", notice.photoId);
			startActivity(intent);
		}
	}
	
	/**
	 * Each call builds its own handler and thread; the loginString parameter shadows the field of
	 * the same name.
	 */
	final void sendComment(String loginString, String photoId, String content) {
		this.showProgress(null, getResources().getString(R.string.loadding), null, null, true, null, null);
		
		NoticeListHandler handler = new NoticeListHandler(this);
		NoticeReplyThread refreshThread = new NoticeReplyThread(this, photoId, loginString, content, handler);
		refreshThread.start();
	}
	
	/**
	 * 显示评论对话框     
	 */
	public void showReplyDialog(final RecordMessage notice) {
		LayoutInflater factory = LayoutInflater.from(NoticeListActivity.this);
		final View commentView = factory.inflate(R.layout.layout_comment, null);
		final TextView commentField = (TextView) commentView.findViewById(R.id.comment_content);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("回复评论");
		builder.setView(commentView);
		
		// The listener is given the text view and the message, so it has both the reply field and
		// its target.
		DialogInterface.OnClickListener dialogButtonClickListner = new NoticeReplyDialogClickListener(NoticeListActivity.this, commentField, notice);
		
		builder.setPositiveButton("确定", dialogButtonClickListner);
		builder.setNegativeButton("取消", new NoticeDismissDialogListener(NoticeListActivity.this));
		
		AlertDialog dlg = builder.create();
		
		// 通过反射替换对话框内部的Handler
		try {
			// Reaches the dialog's private 'mAlert' and then its 'mHandler' by reflection; these
			// are platform-internal names, so where they differ the exception is printed and the
			// dialog shows with its usual handler.
			Field field = dlg.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			
			Object obj = field.get(dlg);
			field = obj.getClass().getDeclaredField("mHandler");
			field.setAccessible(true);
			// Replaces the handler the dialog's buttons post to, so button clicks go through
			// DialogHandler.
			field.set(obj, new DialogHandler(NoticeListActivity.this, dlg));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Shown after the swap, so the replaced handler is in place before any button can be
		// pressed.
		dlg.show();
	}
	
	public void showProgress(String title, String content, String positiveLabel, String nevigateLabel, boolean canCanceled, DialogInterface.OnCancelListener cancelListener, View.OnClickListener negativeListener) {
		
		// Each call replaces any earlier dialog reference held in the field.
		progressDialog = new ProgressDialog(NoticeListActivity.this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(content);
		progressDialog.setCancelable(canCanceled);
		progressDialog.show();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AnalyticsTracker.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.onResume(this);
	}
}
