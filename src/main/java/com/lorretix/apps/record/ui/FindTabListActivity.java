/*
 * Builds a four-tab discovery screen whose tabs host child activities, and gates two of those tabs
 * on stored baby info. initTabs reads the birthday and login values from PrefsUtils, adds the
 * follow, hot, interesting and like tabs in that order, and selects the follow tab when a birthday
 * exists or the hot tab otherwise. Tab changes reach onTabChanged, which either restyles the
 * indicators through selectTab or, for a gated tab without a birthday, opens the baby-info or
 * register screen and switches back to the tab held in currentTab. The friend button uses the same
 * gate, and onActivityResult reacts when a gate screen returns with success.
 */
package com.lorretix.apps.record.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.a.a.a_2;
import com.lorretix.apps.comm.data.PrefsUtils;
import com.lorretix.apps.record.R;

/**
 * Serves as its own click listener for the friend button and its own tab-change listener; onCreate
 * wires up both.
 */
public class FindTabListActivity extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener {

	private TabHost tabHost;

	private TabWidget tabWidget;

	private Button friendButton;

	private LayoutInflater inflater;

	/**
	 * Raw stored value of baby_birthday; null or empty counts as no baby info, which locks the
	 * follow and like tabs and the friend button.
	 */
	private String birthday;
	
	/**
	 * Index of the last tab styled by selectTab, 0 to 3 in the order the tabs are added;
	 * onTabChanged switches back to it when a gated tab is refused.
	 */
	private int currentTab;
	
	/**
	 * Stored login_string; the code only checks whether it is null, choosing BabyInfoActivity when
	 * set and RegisterActivity when null.
	 */
	private String loginString;
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the baby-info or register gate the main screen is built again from the stored
		// values, so the follow and like tabs get their screens.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// Every gate launch in this class uses request code 0, so only a successful return
			// from the baby-info or register screen reaches this branch.
			Intent intent = new Intent();
			intent.setAction("ExitApp");
			sendBroadcast(intent);
			startActivity(new Intent(FindTabListActivity.this, MainActivity.class));
		}
	}

	@Override
	public void onClick(View view) {
		if (view == friendButton) {
			// Same birthday test as in initTabs and onTabChanged: a null or empty value sends the
			// user through the gate instead of to FindFriendActivity.
			if (birthday != null && !birthday.equals("")) {
				a_2.b(this, "发现页", "找朋友");
				Intent intent = new Intent(FindTabListActivity.this, FindFriendActivity.class);
				startActivity(intent);
			} else {
				// no baby info yet: fill it in when logged in, otherwise register first
				Intent intent = null;
				if (loginString!=null) {
					intent = new Intent(FindTabListActivity.this, BabyInfoActivity.class);
				} else {
					intent = new Intent(FindTabListActivity.this, RegisterActivity.class);
				}
				// Every gate launch sets the extra t to true and uses request code 0, which
				// onActivityResult checks for.
				intent.putExtra("t", true);
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_list_layout);
		tabHost = getTabHost();
		// TabHost needs setup with the local activity manager before any tab whose content is an
		// Intent can be added.
		tabHost.setup(getLocalActivityManager());
		tabWidget = tabHost.getTabWidget();
		friendButton = (Button) findViewById(R.id.find_add_friend);
		friendButton.setOnClickListener(this);

		// The inflater must exist before initTabs, because each add method inflates its indicator
		// with it.
		inflater = LayoutInflater.from(FindTabListActivity.this);

		initTabs();

		// The listener is attached only after initTabs, so the setCurrentTab calls made there do
		// not reach onTabChanged; initTabs calls selectTab directly instead.
		tabHost.setOnTabChangedListener(this);

	}

	private void initTabs() {
		// The birthday must be read before the tabs are added, because addFollowTab and addLikeTab
		// choose their content from it, and that content stays fixed once the tab is added.
		birthday = PrefsUtils.getString(FindTabListActivity.this, "baby_birthday");
		loginString=PrefsUtils.getString(FindTabListActivity.this, "login_string");
		addFollowTab();
		addHotTab();
		addInterestingTab();
		addLikeTab();
		// Example: with an empty birthday, tab 1 (hot) is styled and shown and currentTab becomes
		// 1, so a later refused gated tab switches back to hot.
		if (birthday != null && !birthday.equals("")) {
			selectTab(0, true);
			tabHost.setCurrentTab(0);
			currentTab=0;
		} else {
			selectTab(1, true);
			tabHost.setCurrentTab(1);
			currentTab=1;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// Read again before each start, so that after returning from the baby-info or register
		// screen the gate checks see the new values; the tab contents built in initTabs are not
		// rebuilt here.
		birthday = PrefsUtils.getString(this, "baby_birthday");
		loginString=PrefsUtils.getString(this, "login_string");
		super.onStart();
	}

	/**
	 * Restyles the indicators for tab selectId: the chosen tab gets the tab_border background and
	 * the selected color, and the other three are cleared and get the normal color. It relies on
	 * exactly four children in add order, where child 0 has title, type and num views and children
	 * 1 to 3 have only a type view; any id outside 0 to 3 changes only currentTab.
	 */
	private void selectTab(int selectId, boolean anim) {
		currentTab=selectId;
		switch (selectId) {
		case 0:
			a_2.b(this, "发现页", "我的关注");
			// Tab 0 styles all three of its text views; the other cases style only the type view
			// of their tab.
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_title).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_border));
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_type).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_border));
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_num).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_border));

			tabWidget.getChildAt(1).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_title)).setTextColor(getResources()
					.getColor(R.color.find_title_selected_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_selected_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_num)).setTextColor(getResources().getColor(R.color.find_title_selected_color));
			
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(
					R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(
					R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(
					R.color.find_title_normal_color));
			break;
		case 1:
			a_2.b(this, "发现页", "每日热门");
			tabWidget.getChildAt(1).findViewById(R.id.find_tab_type).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_border));
			
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_title).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_num).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_title)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_num)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(
					R.color.find_title_selected_color));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(
					R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(
					R.color.find_title_normal_color));
			
			break;
		case 2:
			a_2.b(this, "发现页", "有趣的主题");
			tabWidget.getChildAt(2).findViewById(R.id.find_tab_type).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_border));
			
			tabWidget.getChildAt(1).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_title).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_num).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(3).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_title)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_num)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_selected_color));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			break;
		case 3:
			a_2.b(this, "发现页", "猜你喜欢");
			tabWidget.getChildAt(3).findViewById(R.id.find_tab_type).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.tab_border));
			
			tabWidget.getChildAt(1).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(2).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_title).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_num).setBackgroundDrawable(null);
			tabWidget.getChildAt(0).findViewById(R.id.find_tab_type).setBackgroundDrawable(null);
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_title)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_num)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(0).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(1).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(2).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_normal_color));
			((TextView) tabWidget.getChildAt(3).findViewById(R.id.find_tab_type)).setTextColor(getResources().getColor(R.color.find_title_selected_color));
			break;
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab ids are the same resource strings passed to newTabSpec in the add methods, and they
		// are matched here ignoring case.
		if (tabId.equalsIgnoreCase(getResources().getString(R.string.find_tab_follow))) {
			if (birthday != null && !birthday.equals("")) {
				selectTab(0, true);
			} else {
				Intent intent = null;
                if (loginString!=null) {
					intent = new Intent(FindTabListActivity.this, BabyInfoActivity.class);
				} else {
					intent = new Intent(FindTabListActivity.this, RegisterActivity.class);
				}
				intent.putExtra("t", true);
				startActivityForResult(intent, 0);
				// Switching back to currentTab makes TabHost fire onTabChanged again for that
				// earlier tab, which restyles it through selectTab.
				tabHost.setCurrentTab(currentTab);
			}
		} else if (tabId.equalsIgnoreCase(getResources().getString(R.string.find_tab_hot))) {
			// The hot and interesting tabs are never gated.
			selectTab(1, true);
		} else if (tabId.equalsIgnoreCase(getResources().getString(R.string.find_tab_interesting))) {
			selectTab(2, true);
		} else if (tabId.equalsIgnoreCase(getResources().getString(R.string.find_tab_like))) {
			// The like tab is gated exactly like the follow tab.
			if (birthday != null && !birthday.equals("")) {
				selectTab(3, true);
			} else {
				Intent intent = null;
                if (loginString!=null) {
					intent = new Intent(FindTabListActivity.this, BabyInfoActivity.class);
				} else {
					intent = new Intent(FindTabListActivity.this, RegisterActivity.class);
				}
				intent.putExtra("t", true);
				startActivityForResult(intent, 0);
				tabHost.setCurrentTab(currentTab);
			}
		}
	}

	// 关注
	private void addFollowTab() {
		// The follow indicator uses find_tab, which has title, type and num views, and all three
		// get the follow label.
		View indicator = inflater.inflate(R.layout.find_tab, null);
		((TextView) indicator.findViewById(R.id.find_tab_title)).setText(getResources().getString(
				R.string.find_tab_follow));
		((TextView) indicator.findViewById(R.id.find_tab_type)).setText(getResources().getString(
				R.string.find_tab_follow));
		((TextView) indicator.findViewById(R.id.find_tab_num)).setText(getResources().getString(
				R.string.find_tab_follow));
		Intent intent = null;
		// Without a birthday this tab hosts EmptyActivity, and because a tab's content is set
		// once, it stays that way until the screen is built again.
		if (birthday != null && !birthday.equals("")) {
			intent = new Intent(FindTabListActivity.this, FindFollowGridActivity.class);
		} else {
			intent = new Intent(FindTabListActivity.this, EmptyActivity.class);
		}
		// The tag is the label string, which onTabChanged compares against.
		TabHost.TabSpec spec = tabHost.newTabSpec(getResources().getString(R.string.find_tab_follow));
		spec.setIndicator(indicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	// 热门
	private void addHotTab() {
		// The hot, interesting and like indicators use find_tab_other, and selectTab reaches it
		// only through its type view.
		View indicator = inflater.inflate(R.layout.find_tab_other, null);
		((TextView) indicator.findViewById(R.id.find_tab_type)).setText(getResources().getString(
				R.string.find_tab_hot));
		Intent intent = new Intent(FindTabListActivity.this, FindHotActivity.class);
		TabHost.TabSpec spec = tabHost.newTabSpec(getResources().getString(R.string.find_tab_hot));
		spec.setIndicator(indicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	// 有趣
	private void addInterestingTab() {
		View indicator = inflater.inflate(R.layout.find_tab_other, null);
		((TextView) indicator.findViewById(R.id.find_tab_type)).setText(getResources().getString(
				R.string.find_tab_interesting));
		Intent intent = new Intent(FindTabListActivity.this, FindInterestingActivity.class);
		TabHost.TabSpec spec = tabHost.newTabSpec(getResources().getString(R.string.find_tab_interesting));
		spec.setIndicator(indicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

	// 猜你喜欢
	private void addLikeTab() {
		View indicator = inflater.inflate(R.layout.find_tab_other, null);
		((TextView) indicator.findViewById(R.id.find_tab_type)).setText(getResources().getString(R.string.find_tab_like));
		Intent intent = null;
		if (birthday != null && !birthday.equals("")) {
			intent = new Intent(FindTabListActivity.this, FindLikeActivity.class);
		} else {
			intent = new Intent(FindTabListActivity.this, EmptyActivity.class);
		}
		TabHost.TabSpec spec = tabHost.newTabSpec(getResources().getString(R.string.find_tab_like));
		spec.setIndicator(indicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

}
