/*
 * Shows another user's records in a grid and updates single rows when photo screens report back.
 * onCreate reads the "other_encode_id" extra and the saved "login_string", shows the progress
 * circle, and starts LoadRecordsTask on a new thread. It also registers a RefreshReceiver for
 * "other.gone_title_tab_one", which onDestroy unregisters. In onResult, code 102 turns a picked
 * image into a file path and starts PhotoTakeActivity through the parent with code 143. Codes 140,
 * 141 and 143 write a thumbnail URL into the recordList row whose "imgdate" equals currentDate and
 * then set a fresh RecordAdapter.
 */
package com.lorretix.apps.record.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.DrawableLoader;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;
import com.lorretix.apps.record.model.RecordDaySummary;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherUserRecordListActivity extends Activity implements ActivityResultListener
{
	ArrayList<RecordDaySummary> dateList;
	/**
	 * Rows are maps keyed by "imgdate", "imgcount" and "imgsmallurl"; onResult reads the first key
	 * and writes the other two.
	 */
	List<Map<String, Object>> recordList;
	String otherEncodeId;
	String loginString;

	GridView gridView;
	ProgressBar progressBar;
	TextView emptyView;

	boolean loading;
	int pageIndex;

	List items=new ArrayList();

	/**
	 * Compared with each row's "imgdate" in onResult to pick the single row that gets the new
	 * thumbnail.
	 */
	String currentDate;
	/**
	 * Sent as the string extra "album_timestamp" when onResult starts PhotoTakeActivity.
	 */
	long albumTimestamp;

	DrawableLoader helper;
	RecordAdapter adapter;

	RefreshReceiver goneTitleReceiver;

	public static boolean sFirstLaunch=true;

	String tabTitle="";

	Handler handler=new OtherUserRecordListHandler(OtherUserRecordListActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_record_list_activity);


		 otherEncodeId=getIntent().getStringExtra("other_encode_id");
		 helper=new DrawableLoader();
		 loginString = PrefsUtils.getString(this, "login_string");

		 gridView=(GridView)findViewById(R.id.grid_record);
		 // The column count is a string resource, so it must parse as an integer; otherwise
		 // Integer.valueOf throws NumberFormatException and onCreate fails.
		 gridView.setNumColumns(Integer.valueOf(this.getResources().getString(R.string.grid_view_clomn_number)));
		 gridView.setOnItemClickListener(new ItemClickNoOp(this));
		 findViewById(R.id.progress_circle).setVisibility(View.VISIBLE);
		 loadRecords();

		 goneTitleReceiver=new RefreshReceiver(this);
			IntentFilter filter=new IntentFilter();
			filter.addAction("other.gone_title_tab_one");

			registerReceiver(goneTitleReceiver, filter);
			// These calls run after the receiver is registered, so the grid takes no taps or
			// pressed state while this screen is shown.
			gridView.setClickable(false);
			gridView.setPressed(false);
			gridView.setEnabled(false);


	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(goneTitleReceiver);
		finish();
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

	final void loadRecords()
	{
		// Returns at once, because LoadRecordsTask runs on its own thread rather than the UI
		// thread.
		new Thread(new LoadRecordsTask(this)).start();
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent intent)
	{
		// resultCode -1 is Activity.RESULT_OK. Code 102 with any other resultCode matches none of
		// the branches and is ignored.
		if ((requestCode==102)&&(resultCode==-1))
		{
			try
			{
				Intent i=new Intent(this,PhotoTakeActivity.class);
				Uri originalUri=intent.getData();
				ContentResolver cr=getContentResolver();
				Cursor cursor=cr.query(originalUri, null, null, null, null);

				File file=null;
				String filePath=null;
				try
				{
				// A null or empty cursor leaves filePath null, and PhotoTakeActivity is still
				// started with a null "photo_path".
				if ((cursor!=null)&&(cursor.moveToFirst()))
				{
					 filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

					 file = new File(filePath);
				}
				} finally
				{
					if (cursor!=null)
					{
						// The cursor is closed in finally, so it is released even when
						// getColumnIndexOrThrow throws because the DATA column is missing.
						cursor.close();
					}
				}

				i.putExtra("album_timestamp",String.valueOf(albumTimestamp));
				i.putExtra("photo_path",filePath);

				// Uses request code 143, the code that the 143 branch below handles.
				getParent().startActivityForResult(i,143);

			} catch (Exception e)
			{
				// Any exception from the query or the launch is only printed, and no screen is
				// started.
				e.printStackTrace();
			}
		}
		else if (requestCode==140)
		{
			// resultCode is not checked, so any non-null intent updates a row. Only the first row
			// whose imgdate equals currentDate changes. For rows dated A, B, B with currentDate B,
			// only the second row changes; with no match nothing changes.
			if ((intent!=null))
			{

				String photoId=intent.getStringExtra("photo_id");
				String bigUrl=intent.getStringExtra("big_url");
				String smallUrl=intent.getStringExtra("small_url");
				for (int i=0;i<recordList.size();++i)
				{
					if(((String)((Map)recordList.get(i)).get("imgdate")).equals(currentDate))
					{

						((Map)recordList.get(i)).put("imgcount","1");
						((Map)recordList.get(i)).put("imgsmallurl",smallUrl);
						// A new adapter is built and set, not a notify on the old one, so the
						// whole grid is rebuilt after the row changes.
						adapter=null;
						adapter=new RecordAdapter(this,OtherUserRecordListActivity.this);
						gridView.setAdapter(adapter);
						break;

					}
				}
			}
		}
		else if (requestCode==141)
		{
			// Same first-match update as code 140, with small_url as the thumbnail.
			if ((intent!=null))
			{
				String photoId=intent.getStringExtra("photo_id");
				String bigUrl=intent.getStringExtra("big_url");
				String smallUrl=intent.getStringExtra("small_url");
				for (int i=0;i<recordList.size();++i)
				{
					if(((String)((Map)recordList.get(i)).get("imgdate")).equals(currentDate))
					{

						((Map)recordList.get(i)).put("imgcount","1");
						((Map)recordList.get(i)).put("imgsmallurl",smallUrl);
						adapter=null;
						adapter=new RecordAdapter(this,OtherUserRecordListActivity.this);
						gridView.setAdapter(adapter);
						break;

					}
				}
			}
		}
		else if ((requestCode==143))
		{
			if ((intent!=null))
			{
				String photoId=intent.getStringExtra("photo_id");
				String bigUrl=intent.getStringExtra("big_url");
				String smallUrl=intent.getStringExtra("small_url");
				String localUrl=intent.getStringExtra("local_url");
				for (int i=0;i<recordList.size();++i)
				{

					// A photoId that is null or the literal text "null" makes the row show
					// local_url; any other value makes it show small_url. The test does not depend
					// on i, so every pass of the loop takes the same branch.
					if ((photoId==null)||("null".equals(photoId)))
					{
						if(((String)((Map)recordList.get(i)).get("imgdate")).equals(currentDate))
						{

							((Map)recordList.get(i)).put("imgcount","1");
							((Map)recordList.get(i)).put("imgsmallurl",localUrl);
							adapter=null;
							adapter=new RecordAdapter(this,OtherUserRecordListActivity.this);
							gridView.setAdapter(adapter);
							break;
						}
					} 
					else
					{
						if(((String)((Map)recordList.get(i)).get("imgdate")).equals(currentDate))
						{

							((Map)recordList.get(i)).put("imgcount","1");
							((Map)recordList.get(i)).put("imgsmallurl",smallUrl);
							adapter=null;
							adapter=new RecordAdapter(this,OtherUserRecordListActivity.this);
							gridView.setAdapter(adapter);

							break;
						}
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Nothing is handled here. The request codes above are processed only in
		// onResult.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
