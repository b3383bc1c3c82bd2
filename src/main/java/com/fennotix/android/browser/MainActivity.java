package com.fennotix.android.browser;

import android.support.v7.app.AppCompatActivity;

// SKELETON: the browser work makes this a BrowserActivity.
public class MainActivity extends AppCompatActivity {
}
