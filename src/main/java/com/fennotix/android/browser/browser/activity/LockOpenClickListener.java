/*
 * Handles the open button of the lock tips screen. When LockManager reports the permission
 * granted, the lock feature is switched on through AdConfig, and an analytics event is sent with
 * the current country and a boost_charging flag. Otherwise a permission request is started
 * instead. In both branches the tips activity then finishes, so the screen closes after the click
 * either way.
 */
package com.fennotix.android.browser.browser.activity;

import android.view.View;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.bean.LocationInfoBean;
import com.fennotix.android.browser.lock.LockManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

final class LockOpenClickListener implements View.OnClickListener {
    final LockOpenTipsActivity activity;

    LockOpenClickListener(LockOpenTipsActivity lockOpenTipsActivity) {
        this.activity = lockOpenTipsActivity;
    }

    @Override
    public final void onClick(View view) {
        LockManager.getInstance();
        if (LockManager.isPermissionGranted(view.getContext())) {
            AdConfig.setLockEnabled(this.activity.getApplicationContext(), true);
            Map hashMap = new HashMap();
            hashMap.put("country", new LocationInfoBean(view.getContext()).getCountry());
            hashMap.put("boost_charging", "true");

            MobclickAgent.onEvent(view.getContext(), "activity_action_open_lock", hashMap);
        } else {
            LockManager.getInstance().requestPermission(view.getContext());
        }
        this.activity.finish();
    }
}
