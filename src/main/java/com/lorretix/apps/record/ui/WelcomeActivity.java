/*
 * Shows the welcome screen: a scroll layout of pages and a start button whose taps go to
 * WelcomeClickListener. The activity registers itself for page changes but its onViewChange does
 * nothing. It calls a_2.b on resume and a_2.a on pause.
 */
package com.lorretix.apps.record.ui;

import com.lorretix.apps.record.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.a.a.a_2;
import com.lorretix.apps.comm.widget.MyScrollLayout;
import com.lorretix.apps.comm.widget.OnViewChangeListener;

public class WelcomeActivity extends Activity implements OnViewChangeListener {

	private MyScrollLayout scrollLayout;
	
	private Button startButton;
	
	/**
	 * The listener is created with the activity instance, before onCreate sets the layout.
	 * initViews attaches it once the button exists.
	 */
	private View.OnClickListener clickListener = new WelcomeClickListener(this);
	
	private void initViews() {
		scrollLayout = (MyScrollLayout) findViewById(R.id.scrollLayout);
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(clickListener);
		scrollLayout.setOnViewChangeListener(this);
	}
	
	@Override
	public void onViewChange(int index) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		a_2.b(this);
	}
}
