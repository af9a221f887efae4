/*
 * Shows the user's photo counts as an expandable list with one group per year. Under each year
 * sits an "all" row followed by month rows, built synchronously in onCreate from RecordManager's
 * calendar stats. Clicking a child turns the year or month it stands for into a start and end time
 * in seconds and a display title. These are stored in fields, and then message 1 is sent to the
 * handler created with this activity. groupList and childList are parallel: entry i of childList
 * holds the children of group i.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsTracker;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.api.RecordManager;
import com.lorretix.apps.record.model.RecordStat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecordSearchActivity extends ExpandableListActivity
{
  Handler handler = new SearchResultHandler(this);

  ArrayList dataList;
  List<Map> groupList;
  List<List<Map>> childList;
  int selectedIndex = -1;
  Map currentItem = null;
  EditText searchInput;
  Button searchButton;
  String groupTitle;
  /**
   * Search range in epoch seconds, set by onChildClick before message 1 is sent.
   */
  long startTime = 1L;
  long endTime = 1L;
  String keyword = "";
  TextView titleView;

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
  {
    String groupText = (String)((Map)this.groupList.get(groupPosition)).get("group");

    String childText = (String)((Map)((List)this.childList.get(groupPosition)).get(childPosition)).get("child");
    String year = "";
    String monthText = "";
    int month = 0;

    // the first child stands for the whole year, the others for single months
    if (childPosition == 0)
    {
      // The group text begins with the four-digit year, as built in onCreate.
      year = groupText.substring(0, 4);
      Calendar yearStart = Calendar.getInstance();
      // Raw Calendar field numbers: 1 YEAR, 2 MONTH (0 is January), 5 DAY_OF_MONTH, 11
      // HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14 MILLISECOND, so this is January 1 at 00:00:00.000
      // local time.
      yearStart.set(1, Integer.parseInt(year));
      yearStart.set(2, 0);
      yearStart.set(5, 1);
      yearStart.set(11, 0);
      yearStart.set(12, 0);
      yearStart.set(13, 0);
      yearStart.set(14, 0);
      // Dividing by 1000 turns milliseconds into seconds.
      this.startTime = (yearStart.getTimeInMillis() / 1000L);

      Calendar yearEnd = Calendar.getInstance();
      yearEnd.set(1, Integer.parseInt(year));
      yearEnd.set(2, 0);
      yearEnd.set(5, 1);
      yearEnd.set(11, 23);
      yearEnd.set(12, 59);
      yearEnd.set(13, 59);
      yearEnd.set(14, 0);
      // January 1 23:59:59 plus 12 months is January 1 of the next year; minus one day gives
      // December 31 23:59:59 of the chosen year.
      yearEnd.add(2, 12);
      yearEnd.add(5, -1);
      this.endTime = (yearEnd.getTimeInMillis() / 1000L);
      SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
      this.groupTitle = yearFormat.format(yearStart.getTime());
    }
    else if ((childPosition > 0) && (childPosition <= 3))
    {
      // two-digit months
      year = groupText.substring(0, 4);
      // Child text reads like "YYYY年MM月(n张)", so characters 5 and 6 are the month. Positions 1 to
      // 3 are labelled 12, 11 and 10 in onCreate, the months with two digits.
      childText = childText.substring(5, 7);
      month = Integer.parseInt(childText);
    }
    else if ((childPosition == 0) || (childPosition <= 3))
    {
      month = 1;
      year = "1";
    }
    else
    {
      // one-digit months
      year = groupText.substring(0, 4);
      // From position 4 on, the labels run from 9月 downward, so only character 5 is the month; for
      // example "YYYY年9月(3张)" gives 9.
      monthText = (String)childText.subSequence(5, 6);
      month = Integer.parseInt(monthText);
    }

    if (childPosition != 0)
    {
      Calendar monthStart = Calendar.getInstance();
      monthStart.set(1, Integer.parseInt(year));
      monthStart.set(2, month - 1);
      monthStart.set(5, 1);
      monthStart.set(11, 0);
      monthStart.set(12, 0);
      monthStart.set(13, 0);
      monthStart.set(14, 0);
      this.startTime = (monthStart.getTimeInMillis() / 1000L);

      Calendar monthEnd = Calendar.getInstance();
      monthEnd.set(1, Integer.parseInt(year));
      monthEnd.set(2, month - 1);
      monthEnd.set(5, 1);
      monthEnd.set(11, 23);
      monthEnd.set(12, 59);
      monthEnd.set(13, 59);
      monthEnd.set(14, 0);
      // Day 1 plus one month minus one day lands on the month's last day, so month 2 ends on the
      // last day of February, leap years included.
      monthEnd.add(2, 1);
      monthEnd.add(5, -1);
      this.endTime = (monthEnd.getTimeInMillis() / 1000L);
      SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
      this.groupTitle = monthFormat.format(monthStart.getTime());
    }

    // The message goes out only after startTime, endTime and groupTitle are set, so those fields
    // already hold the new range when it is sent.
    Message message = new Message();
    message.what = 1;
    this.handler.sendMessage(message);
    return super.onChildClick(parent, view, groupPosition, childPosition, id);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_photo_search);
    this.titleView = ((TextView)findViewById(R.id.search_text_view));
    this.searchButton = ((Button)findViewById(R.id.submit_search));
    this.searchInput = ((EditText)findViewById(R.id.search_body));

    PrefsUtils.getString(this, "login_string");
    String userEncodeId = PrefsUtils.getString(this, "user_encode_id");

    // Called on the main thread. Each element is a HashMap whose keys are timestamp strings in
    // seconds, each mapped to a list of RecordStat.
    this.dataList = RecordManager.getInstance(this).getCalendarStats(userEncodeId);

    this.groupList = new ArrayList();
    this.childList = new ArrayList();

    for (int i = 0; i < this.dataList.size(); i++)
    {
      Iterator iterator = ((HashMap)this.dataList.get(i)).entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();

        this.currentItem = new HashMap();

        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        // The key is parsed as seconds and scaled to milliseconds; a non-numeric key throws
        // NumberFormatException.
        String year = yearFormat.format(Long.valueOf(1000L * Long.parseLong((String)entry.getKey())));

        // This variable first holds the group label, then is reused for the children list.
        Object groupOrChildren = new StringBuilder(String.valueOf(year)).append("年").toString();

        this.currentItem.put("group", groupOrChildren);

        ArrayList stats = (ArrayList)entry.getValue();

        // The group row is added after the empty check. A year with no stats gets no group and
        // adds nothing to childList.
        if ((stats == null) || (stats.size() <= 0))
          continue;
        this.groupList.add(this.currentItem);
        groupOrChildren = new ArrayList();

        int month = 12;

        // The "all" row shows the first stat's sortOrder as the year's total.
        Map childItem = new HashMap();
        ((Map)childItem).put("child", "全部(" + ((RecordStat)stats.get(0)).sortOrder + "张)");
        ((List)groupOrChildren).add(childItem);

        // Month labels count down from 12 by position, not by the stat's timestamp: stat 0 is 12月,
        // stat 1 is 11月, and so on. The count shown is pageIndex.
        for (int k = 0; k < ((ArrayList)entry.getValue()).size(); k++)
        {
          int count = ((RecordStat)((ArrayList)entry.getValue()).get(k)).pageIndex;
          long timestamp = ((RecordStat)((ArrayList)entry.getValue()).get(k)).timestamp;
          String label = ((RecordStat)((ArrayList)entry.getValue()).get(k)).label;

          childItem = new HashMap();
          count = ((RecordStat)stats.get(k)).pageIndex;
          ((Map)childItem).put("child", year + "年" + month + "月" + "(" + count + "张)");

          ((List)groupOrChildren).add(childItem);

          month--;
        }

        // Appended only for non-empty years, in the same step as groupList, which keeps the two
        // lists aligned.
        this.childList.add((List) groupOrChildren);
      }
    }

    SearchExpandableAdapter adapter = new SearchExpandableAdapter(this, this);
    setListAdapter(adapter);

    this.titleView.setOnClickListener(new SearchClickListener(this));

    this.searchButton.setOnClickListener(new SearchCloseListener(this));
  }

  @Override
  public void onGroupCollapse(int groupPosition)
  {
    super.onGroupCollapse(groupPosition);
  }

  @Override
  public void onGroupExpand(int groupPosition)
  {
    super.onGroupExpand(groupPosition);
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

  @Override
  public boolean setSelectedChild(int groupPosition, int childPosition, boolean shouldExpandGroup)
  {
    return super.setSelectedChild(groupPosition, childPosition, shouldExpandGroup);
  }

  @Override
  public void setSelectedGroup(int groupPosition)
  {
    super.setSelectedGroup(groupPosition);
  }
}
