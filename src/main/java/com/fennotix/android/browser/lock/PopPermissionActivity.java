/*
 * Prompt started by LockStartActivity.openPermissionPopup. It shows the permission_lock layout,
 * finishes when its confirm text is clicked through PopPermissionClickListener, and reports page
 * start and end to analytics on resume and pause.
 */
package com.fennotix.android.browser.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fennotix.android.browser.R;
import com.umeng.analytics.MobclickAgent;

public class PopPermissionActivity extends Activity {

	private static final String tag = PopPermissionActivity.class.getSimpleName();
	private TextView confirmView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.permission_lock);
		confirmView = (TextView) findViewById(R.id.permission_ok_tv);
		confirmView.setOnClickListener(new PopPermissionClickListener(this));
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
