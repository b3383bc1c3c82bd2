/*
 * Activity that turns the lock screen on. The open button sets the lock-enabled flag and logs an
 * analytics event. Unless the device model contains one of three listed substrings, it checks
 * app-op 24 through reflection. When that op is not allowed it tries a vendor permission editor,
 * then a second vendor screen, then the app's system details page, and posts DelayedRunnable with
 * this activity one second later. The activity finishes in every case; the back control also
 * finishes, and onResume/onPause report page start and end.
 */
package com.fennotix.android.browser.lock;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.bean.LocationInfoBean;
import com.fennotix.android.browser.BrowserApp;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.activity.ThemableBrowserActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;

public class LockStartActivity extends ThemableBrowserActivity implements
		OnClickListener {
	private static final String tag = LockStartActivity.class.getSimpleName();
    private ImageView backButton;
	private TextView openButton;
	private LocationInfoBean locationInfo;

	/**
	 * Starts PopPermissionActivity in a new task from the given activity.
	 */
	static void openPermissionPopup(LockStartActivity activity) {
		Intent intent = new Intent(activity, PopPermissionActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * Looks up AppOpsManager.checkOp(int, int, String) by reflection on the appops service and
	 * reports whether op 24 is MODE_ALLOWED for the calling uid and this package. Outside an
	 * incoming binder call, Binder.getCallingUid() returns this process's uid. A missing service
	 * or any reflection failure yields false, which sends the user through the permission screens.
	 */
	private static boolean isAppOpsAllowed(Context context) {
		boolean allowed = false;
		try {
			Object object = context.getSystemService("appops");
			if (object == null) {
				allowed = false;
			} else {
				Method method = object.getClass().getMethod("checkOp", int.class,
						int.class, String.class);
				if (method == null) {
					allowed = false;
				} else {
					int mode = (Integer) method.invoke(object, 24, Binder.getCallingUid(),
							context.getPackageName());
					allowed = mode == AppOpsManager.MODE_ALLOWED;
				}
			}
		} catch (Exception e) {
		}

		return allowed;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_fl:
			onBackPressed();
			break;
		case R.id.open_tv:
			AdConfig.setLockEnabled(this, true);
			HashMap<String, String> ctClickOK = new HashMap<String, String>();
			ctClickOK.put("country", this.locationInfo.getCountry());
			MobclickAgent.onEvent(LockStartActivity.this, "entry_lockopen_activity_ok_btn_count", ctClickOK);
			// Models whose name contains any of the three substrings skip both the check and the
			// redirects.
			if (!Build.MODEL.contains("Nexus") && !Build.MODEL.contains("LG") && !Build.MODEL.contains("SM")) {
				if (!isAppOpsAllowed(LockStartActivity.this)) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
					intent.putExtra("extra_pkgname", this.getPackageName());
					// Each redirect falls through to the next when startActivity throws, as it
					// does when that component is not installed.
					try {
						LockStartActivity.this.startActivity(intent);
					} catch (Exception e3) {
						Intent intent2 = new Intent();
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent2.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
						intent2.putExtra("extra_pkgname", this.getPackageName());
						try {
							LockStartActivity.this.startActivity(intent2);
						} catch (Exception e2) {
							// The last fallback opens this app's page in system settings; an
							// exception here is not caught.
							Uri packageURI = Uri.parse("package:" + this.getPackageName());
							Intent intent3 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
							LockStartActivity.this.startActivity(intent3);
						}
					}
					// Bound to this thread's looper; the post still runs after finish() below,
					// because finishing does not clear the handler's queue.
					new Handler().postDelayed(new DelayedRunnable(this), 1000);
				}
			}
			LockStartActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.permission_open);
		// Built before the listeners are attached, so onClick can always read the country.
		this.locationInfo = new LocationInfoBean(this);
		backButton = (ImageView) findViewById(R.id.back_fl);
		openButton = (TextView) findViewById(R.id.open_tv);
		backButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		HashMap<String, String> ct = new HashMap<String, String>();
		ct.put("country", this.locationInfo.getCountry());
	    MobclickAgent.onEvent(LockStartActivity.this, "entry_lockopen_activity_count", ct);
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
