/*
 * A screen that shows the locker-open tips layout. It wires the open button to
 * LockOpenClickListener and the close button to FinishClickListener, and it logs a count event on
 * each creation.
 */
package com.fennotix.android.browser.browser.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.hello.ads.external.common.Analytics;
import com.fennotix.android.browser.R;

public class LockOpenTipsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_open_tips);

        findViewById(R.id.open_button).setOnClickListener(new LockOpenClickListener(this));

        findViewById(R.id.close_button).setOnClickListener(new FinishClickListener(this));

        Analytics.logEvent("activity_count_lock_open");
    }
}
