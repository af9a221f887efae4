/*
 * Feeds the records grid: each cell shows one day map from activity.records with its day text,
 * photo count, status icons and thumbnail. getView binds a PhotoViewHolder, stores it in
 * activity.dayItems and records a state digit for the cell in selectionList, which
 * RecordItemClickListener reads on a tap. It also attaches that listener and MoreClickListener to
 * the cell's views, and both reach back through this adapter. Thumbnails loaded later come in
 * through TagImageCallback, which finds the target view by its tag.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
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

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GridView列表的控制Adapter
 */
class RecordListAdapter extends BaseAdapter
{
	final RecordListActivity activity;
	public int selectedPosition = 0;
	List records;
	Context context;
	/**
	 * Points at the holder of the cell bound most recently; each getView call replaces it.
	 */
	PhotoViewHolder holder;
	private LayoutInflater inflater;
	/**
	 * getTodayDate sets this to the current time in seconds, and getView compares each day's
	 * imgdate against it.
	 */
	private long lastSyncSeconds;
	
	/**
	 * Each time a cell's state is set, the one selectionStates map is added again, so every entry
	 * is that same map, keyed by position text with the value 1, 2 or 3.
	 */
	List selectionList = new ArrayList();
	Map selectionStates = new HashMap();

	/**
	 * Read once at construction; RecordAdapterHandler checks it for the mounted state before
	 * opening the picker.
	 */
	String sdCardState = Environment.getExternalStorageState();
	final String sessionId = UUID.randomUUID().toString();
	/**
	 * Created with the adapter, so it is bound to the looper of the thread that builds the
	 * adapter.
	 */
	Handler handler = new RecordAdapterHandler(this);
	HttpURLConnection connection;
	
	/**
	 * 构造函数
	 */
	public RecordListAdapter(RecordListActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 返回当前时间的日期格式：yyyyMMdd，同时更新最后同步时间的全局变量
	 */
	private String getTodayDate()
	{
		StringBuilder date_builder = new StringBuilder();
		Calendar ca = Calendar.getInstance();
		// Each call refreshes lastSyncSeconds, which getView compares against right after calling
		// this.
		lastSyncSeconds = ca.getTimeInMillis()/1000;
		date_builder.append(ca.get(Calendar.YEAR));
		int month = (ca.get(Calendar.MONTH) + 1);
		int day = ca.get(Calendar.DAY_OF_MONTH);
		// Months and days under 10 get a leading zero, so month 3 and day 5 append as 03 and 05,
		// matching the text getView builds from imgdate.
		if (10 > month)
		{
			date_builder.append("0" + (ca.get(Calendar.MONTH) + 1));
		}
		else
		{
			date_builder.append((ca.get(Calendar.MONTH) + 1));
		}
		if (10 > day)
		{
			date_builder.append("0" + ca.get(Calendar.DAY_OF_MONTH));
		}
		else
		{
			date_builder.append(ca.get(Calendar.DAY_OF_MONTH));
		}
		return date_builder.toString();
	}
	
	/**
	 * 获取记录数量
	 */
	@Override
	public int getCount()
	{
		// The count follows whatever list the activity holds at each call; null gives an empty
		// grid.
		return activity.records != null ? activity.records.size()
				: 0;
	}
	
	/**
	 * 获取指定位置的记录
	 */
	@Override
	public Object getItem(int position)
	{
		// With no records, a new empty map is returned instead of null.
		return activity.records != null ? activity.records.get(position) : new HashMap();
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    // A recycled view already carries its holder as a tag; in both cases the child views are
	    // looked up again below.
	    if ( convertView == null) 
        {
            holder = new PhotoViewHolder(this);
            convertView = inflater.inflate(R.layout.record_list_item_1, null);
        }
        else
        {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        holder.photoView = (ImageView) convertView
        		.findViewById(R.id.record_list_item_photo);
        holder.nameView = (TextView) convertView
        		.findViewById(R.id.record_list_item_name);
        holder.dateView = (TextView) convertView
				.findViewById(R.id.record_list_item_date);
		holder.checkView = (ImageView) convertView
				.findViewById(R.id.record_list_item_check);
		holder.statusView = (ImageView) convertView
				.findViewById(R.id.record_list_item_status);
        holder.progressBar = (ProgressBar) convertView
        		.findViewById(R.id.record_list_item_progressbar);
		holder.countView = (TextView) convertView
				.findViewById(R.id.record_list_item_progressbartext);
		holder.actionButton = (Button) convertView
				.findViewById(R.id.record_list_item_action);
        convertView.setTag(holder);
        // The holder is kept at position + 2, the index MoreClickListener and RecordAdapterHandler use.
        while (activity.dayItems.size() <= position + 2) activity.dayItems.add(null);
        activity.dayItems.set(position + 2, holder);
        
        String fileCount = "";
        String messageCount = "";
        String imgUrl = "";
        String imgtime = "";
        String daystring = "";
        int status = 0;
		String todayDate = getTodayDate();
		fileCount = (String)((Map)activity.records.get(position)).get("imgcount");
		messageCount = (String)((Map)activity.records.get(position)).get("imgmsgcount");
		imgtime = (String)((Map)activity.records.get(position)).get("imgdate");
		// The casts need imgstatus stored as an Integer and imgcount, imgmsgcount and imgdate as
		// Strings; other types throw ClassCastException.
		status = (Integer) (((Map)activity.records.get(position)).get("imgstatus"));
		
		SimpleDateFormat dfdate = new SimpleDateFormat("yyyy-MM-dd");
        // imgdate is in seconds since the epoch; the local yyyy-MM-dd text with dashes removed can
        // be compared with todayDate.
        String   dateString = dfdate.format(new java.util.Date(Long.parseLong(imgtime)*1000));
        String   currentTiTime = dateString.replaceAll("-", "");
		SimpleDateFormat dfdate_2 = new SimpleDateFormat("yyyy/MM/dd");
		String   currentTiTime_2 = dfdate_2.format(new java.util.Date(Long.parseLong(imgtime)*1000));
		if(((Map)activity.records.get(position)).get("imgdaystring")!=null)
		{
			daystring=((Map)activity.records.get(position)).get("imgdaystring").toString();
			holder.nameView.setText(daystring);
		}
		holder.dateView.setText(fileCount);
		
        // The check and status views show only when the day's status is 1 and a network is
        // available.
        if (1 == status&&DateNetworkUtils.isNetworkAvailable(activity)) {
        	holder.checkView.setVisibility(View.VISIBLE);
    		holder.statusView.setVisibility(View.VISIBLE);
        } else {
        	holder.checkView.setVisibility(View.GONE);
    		holder.statusView.setVisibility(View.GONE);
        }
        
			// An empty count skips the background choice; text that is not a number makes parseInt
			// throw.
			if (!"".equals(fileCount)&&Integer.parseInt(fileCount) >= 0)
			{
				//最新照片
				if (todayDate.equals(currentTiTime) && Integer.parseInt(fileCount) == 0)
				{
					// A day whose date text equals today and that has zero photos gets the new-day
					// icon and state 1.
					holder.photoView.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.photo_icon_new_bad));
					selectionStates.put(String.valueOf(position), "1");
					selectionList.add(selectionStates);
				}
				//空记录
				else if(currentTiTime_2!=null&&lastSyncSeconds > Long.parseLong(imgtime)
						&& Integer.parseInt(fileCount) == 0)
				{
					// A day with imgdate before lastSyncSeconds and zero photos gets state 2.
					holder.photoView.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.photo_icon_old_bad));
					selectionStates.put(String.valueOf(position), "2");
					selectionList.add(selectionStates);
				}

				else if(currentTiTime_2!=null&&lastSyncSeconds > Long.parseLong(imgtime)
						&& Integer.parseInt(fileCount) > 0)
				{
					// Same icon as state 2; the click listener tells them apart by the stored
					// digit 3.
					holder.photoView.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.photo_icon_old_bad));
					selectionStates.put(String.valueOf(position), "3");
					selectionList.add(selectionStates);
				}
			}
			
			// The tag is the hash of the thumbnail URL; TagImageCallback finds its target with
			// findViewWithTag on the value the loader passes back.
			holder.photoView.setTag(HashUtil.hash((String)((Map)activity.records.get(position)).get("imgsmallurl")));
			imgUrl = (String)((Map)activity.records.get(position)).get("imgsmallurl");
			boolean downLoad = false;
			if (null != imgUrl&&!"".equals(imgUrl))
			{
				// 本地图片直接解码，否则异步加载
				if("/mnt/sdcard".equals(imgUrl.substring(0, 11)))
				{
					
                    // A path beginning with /mnt/sdcard is decoded synchronously on this thread.
                    Bitmap bm = BitmapFactory.decodeFile(imgUrl);
                    holder.photoView.setImageBitmap(bm);
				}
				else
				{
					Drawable dr = activity.helper.loadDrawable((String)((Map)activity.records.get(position)).get("imgsmallurl"), activity,
							downLoad, new TagImageCallback(this));
					// A non-null drawable from the helper is shown at once; results that arrive
					// later go through TagImageCallback.
					if (dr != null)
					{
						holder.photoView.setImageDrawable(dr);
					}
				}
			}
			
			// New listeners are attached on every bind so that they hold this cell's position.
			holder.photoView.setOnClickListener(new RecordItemClickListener(this, position));
			
			holder.checkView.setOnClickListener(new MoreClickListener(this, position));
			return convertView;
	}
}
