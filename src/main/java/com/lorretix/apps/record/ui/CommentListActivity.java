/*
 * Lists the comments on one photo, whose id arrives as the photo_id extra, and lets the user post
 * new comments or act on existing ones. RecordListPresenter loads the items, CommentAdapter shows
 * them in a pull-to-refresh list, and CommentRefreshListener handles the pull. Tapping a row opens
 * an action menu chosen by ownership; its choices run through listener classes that receive this
 * activity, the comment and the row position. Each network call first shows a progress dialog and
 * then starts a thread with a handler created for that call.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.comm.widget.PullToRefreshListView;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordComment;
import com.lorretix.apps.record.ui.adapter.CommentAdapter;
import com.lorretix.apps.record.ui.list.RecordListPresenter;

import java.lang.reflect.Field;

public class CommentListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Owners of a comment get delete as well as reply; everyone else gets reply only.
	 */
	private static final String[] ownerMenu = { "删除", "回复", "取消" };
	private static final String[] otherMenu = { "回复", "取消" };
	private String userEncodeId;
	String photoId;
	String loginString;
	EditText commentEdit;
	ProgressDialog progressDialog;
	RecordListPresenter commentLoader;

	private PullToRefreshListView listView;
	private CommentAdapter adapter;

	/**
	 * Left empty, so results from launched activities are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	private void showCommentMenu(RecordComment comment, int position)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("操作");
		String[] menu = null;
		// The owner menu is chosen when the signed-in user wrote the comment, or when the photo id
		// equals the comment's authorLocation field.
		if (comment.authorId.equals(userEncodeId) || photoId.equals(comment.authorLocation))
		{
			menu = ownerMenu;
		}
		else
		{
			menu = otherMenu;
		}
		// The chosen array is also given to the click listener, together with the comment and its
		// position.
		builder.setItems(menu, new CommentDialogClickListener(this, menu, comment, position));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	private void confirmDelete(String commentId, int position)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage("确定删除吗?");
		alertDialog.setTitle("操作提示");
		alertDialog.setPositiveButton("确认", new CommentDeleteClickListener(this, commentId, position));
		alertDialog.setNegativeButton("取消", new CommentDialogDismissListener(this));
		alertDialog.create().show();
	}

	final void sendComment(String photoId, String comment, String replyId)
	{
		showProgressDialog(null,
				getResources().getString(R.string.please_wait),
				null,
				null,
				true,
				null,
				null);
		// A new CommentListHandler is made on each call and passed to the send thread. The send
		// button passes null as replyId.
		CommentListHandler handler = new CommentListHandler(this);
		new CommentSendThread(this,
				comment,
				photoId,
				replyId,
				handler).start();
	}

	final void deleteComment(String userEncodeId, int replyId)
	{
		showProgressDialog(null,
				getResources().getString(R.string.please_wait),
				null,
				null,
				true,
				null,
				null);
		CommentRefreshHandler handler = new CommentRefreshHandler(this);
		new CommentLoadThread(this, userEncodeId, handler).start();
	}

	@Override
	public void onClick(View v)
	{
		// 返回
		if (v.getId() == R.id.common_back_button)
		{
			finish();
		}
		// 发送信息
		else if (v.getId() == R.id.addcomment_btn_send)
		{
			// Trimmed text is checked, so input made only of spaces counts as empty and gets a
			// toast instead of a send.
			String comment = commentEdit.getText().toString().trim();
			if (comment.equals(""))
			{
				Toast.makeText(CommentListActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			}
			else
			{
				sendComment(photoId, comment, null);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcomment_list);

		photoId = this.getIntent().getStringExtra("photo_id");
		loginString = PrefsUtils.getString(this, "login_string");
		userEncodeId = PrefsUtils.getString(this, "user_encode_id");

		listView = (PullToRefreshListView) findViewById(R.id.listView);

		commentEdit = (EditText) findViewById(R.id.addcomment_et_content);

		// One presenter instance is shared: the adapter is built on it, and onItemClick reads its
		// item list by position.
		commentLoader = new RecordListPresenter(this, photoId);

		adapter = new CommentAdapter(listView, this, R.layout.listitem_loading, R.layout.listitem_more, commentLoader);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		((ListView) listView.getRefreshableView()).setOnScrollListener(adapter);

		listView.setOnRefreshListener(new CommentRefreshListener(this));
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);

		findViewById(R.id.common_back_button).setOnClickListener(this);
		findViewById(R.id.addcomment_btn_send).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The row position is used directly as an index into the presenter's items.
		showCommentMenu((RecordComment) commentLoader.getItems().get(position), position);
	}

	public void showReplyDialog(RecordComment comment)
	{
		View view = LayoutInflater.from(this).inflate(R.layout.comment_reply, null);
		TextView replyContentText = (TextView) view.findViewById(R.id.addcomment_et_content);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("回复评论");
		builder.setView(view);
		builder.setPositiveButton("确定", new ReplyDialogClickListener(this, replyContentText, comment));
		builder.setNegativeButton("取消", new CommentListDismissListener(this));
		AlertDialog deleteDialog = builder.create();
		// 替换对话框内部的 Handler，以便控制按钮点击后是否关闭对话框
		try
		{
			// mAlert and mHandler are private framework fields reached by reflection. If either is
			// missing, the exception is printed and the dialog still shows with its default button
			// handling.
			Field field = deleteDialog.getClass().getDeclaredField("mAlert");
			field.setAccessible(true);
			Object obj = field.get(deleteDialog);
			field = obj.getClass().getDeclaredField("mHandler");
			field.setAccessible(true);
			field.set(obj, new DialogHandler(this, deleteDialog));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		deleteDialog.show();
	}

	public void showProgressDialog(String title,
			String text,
			String cancelText,
			String okText,
			boolean cancelable,
			DialogInterface.OnCancelListener cancelListener,
			View.OnClickListener okListener)
	{
		// Each call builds a new dialog and overwrites progressDialog. Only the title, message and
		// cancelable arguments are applied.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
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
