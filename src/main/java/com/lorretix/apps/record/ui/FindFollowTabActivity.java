/*
 * Shows a screen of two tabs, each running EmptyActivity as its content and each with an indicator
 * inflated from find_tab_indicator and titled from a string resource. onCreate has to load the
 * layout, fetch the TabHost, call setup with the local activity manager and assign the inflater
 * before the two add methods run, since they use the host and the inflater. Tab changes and clicks
 * reach empty callbacks, so nothing responds to them.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class FindFollowTabActivity extends TabActivity
  implements View.OnClickListener, TabHost.OnTabChangeListener
{
  private LayoutInflater inflater;
  private TabHost tabHost;
  private TabWidget tabWidget;

  private void addFansTab()
  {
    View localView = this.inflater.inflate(R.layout.find_tab_indicator, null);
    ((TextView)localView.findViewById(R.id.tab_indicator_title)).setText(getResources().getString(R.string.find_tab_2));

    Intent localIntent = new Intent(this, EmptyActivity.class);

    // The tab tag is the same localized string as the indicator title, so the tag changes with the
    // device language.
    TabHost.TabSpec localTabSpec = this.tabHost.newTabSpec(getResources().getString(R.string.find_tab_2));
    localTabSpec.setIndicator(localView);
    localTabSpec.setContent(localIntent);

    this.tabHost.addTab(localTabSpec);
  }

  private void addFollowTab()
  {
    View localView = this.inflater.inflate(R.layout.find_tab_indicator, null);
    ((TextView)localView.findViewById(R.id.tab_indicator_title)).setText(getResources().getString(R.string.find_tab_1));

    Intent localIntent = new Intent(this, EmptyActivity.class);

    TabHost.TabSpec localTabSpec = this.tabHost.newTabSpec(getResources().getString(R.string.find_tab_1));
    localTabSpec.setIndicator(localView);
    localTabSpec.setContent(localIntent);

    this.tabHost.addTab(localTabSpec);
  }

  // Every tab index ends in the default case; nothing is changed on selection.
  private void onTabSelected(int paramInt, boolean paramBoolean)
  {
    switch (paramInt)
    {
    default:
      return;
    }
  }

  public void onClick(View paramView)
  {
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.find_follow_tab_activity);

    this.tabHost = getTabHost();
    // Tabs whose content is an Intent need this activity manager; without setup called with it,
    // adding such a tab throws IllegalStateException.
    this.tabHost.setup(getLocalActivityManager());
    this.tabWidget = this.tabHost.getTabWidget();
    this.inflater = LayoutInflater.from(this);

    // Call order fixes tab order: the follow tab becomes index 0 and the fans tab index 1.
    addFollowTab();
    addFansTab();

    this.tabHost.setOnTabChangedListener(this);
    onTabSelected(0, true);
  }

  public void onTabChanged(String paramString)
  {
  }
}
