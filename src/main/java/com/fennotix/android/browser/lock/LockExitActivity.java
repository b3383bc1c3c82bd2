/*
 * Activity that lets the user switch the lock screen off. The disable button clears the
 * lock-enabled flag in AdConfig, logs an analytics event with country and start_from, returns
 * result code 2 and finishes. The cancel row just finishes with the default result. onCreate logs
 * an entry event with the same two fields, and onResume/onPause pair page start and end reports
 * under the class's simple name.
 */
package com.fennotix.android.browser.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.bean.LocationInfoBean;
import com.fennotix.android.browser.BrowserApp;
import com.fennotix.android.browser.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LockExitActivity extends Activity implements OnClickListener {

    private static final String tag = LockExitActivity.class.getSimpleName();
    private LinearLayout cancelLayout;
    private TextView disableButton;
    private TextView titleView, subtitleView;
    private LocationInfoBean locationInfo;
    /**
     * Read from the start_from intent extra; it is null when the caller omits it, and is sent
     * unchanged in both events.
     */
    private String startFrom;
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.disable_tv:
			AdConfig.setLockEnabled(this, false);
			HashMap<String, String> ctObjClose = new HashMap<String, String>();
			ctObjClose.put("country", this.locationInfo.getCountry());
			ctObjClose.put("start_from", startFrom);
		    MobclickAgent.onEvent(this, "entry_lockclose_activity_disable_count", ctObjClose);
			Intent intent = new Intent();
			// Code 2 tells a caller that used startActivityForResult that the lock was disabled;
			// the cancel path leaves RESULT_CANCELED.
			setResult(2, intent);
			finish();
			break;
		case R.id.cancel_layout:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_close);
		// Built before the listeners are attached, so onClick can always read the country.
		this.locationInfo = new LocationInfoBean(this);
		this.startFrom = getIntent().getStringExtra("start_from");
		disableButton = (TextView) this.findViewById(R.id.disable_tv);
		cancelLayout = (LinearLayout) this.findViewById(R.id.cancel_layout);
		titleView = (TextView) this.findViewById(R.id.title);
		subtitleView = (TextView) this.findViewById(R.id.sub_title);
		disableButton.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		HashMap<String, String> ct = new HashMap<String, String>();
		ct.put("country", this.locationInfo.getCountry());
		ct.put("start_from", startFrom);
	    MobclickAgent.onEvent(LockExitActivity.this, "entry_lockclose_activity_count", ct);
	    BrowserApp.instance.trackScreen(tag);
	}
	
	@Override
	protected void onPause() { 
	    super.onPause(); 
	    MobclickAgent.onPause(this); 
	    MobclickAgent.onPageEnd(tag); 
	} 
	
	@Override
	protected void onResume() { 
		super.onResume();
		MobclickAgent.onResume(this); 
		MobclickAgent.onPageStart(tag);
	} 

}
