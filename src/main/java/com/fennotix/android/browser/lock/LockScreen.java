/*
 * Full-screen system overlay drawn over the keyguard, holding a two-page pager with a clock, date,
 * sliding dismiss area and ad slots 7 and 2001. show() builds one shared instance on its first
 * call, then, while enabled, adds the root view to the WindowManager, registers ClockReceiver and
 * starts RefreshTask on the main-thread handler. hide() reverses that: it removes the root view,
 * stops the refresh loop, unregisters the receiver and releases both ad slots. The listener
 * classes in this package hold the instance and call back into hide, recordShown, updateTime and
 * the click handlers; the static running flag is set once the overlay is added and cleared by
 * hide().
 */
package com.fennotix.android.browser.lock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hello.ads.external.common.AdConfig;
import com.hello.ads.internal.bean.LocationInfoBean;
import com.hello.ads.internal.service.AdCacheService;
import com.fennotix.android.browser.BrowserApp;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.lock.view.SlidingLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class LockScreen {

	private static final String TAG = LockScreen.class.getSimpleName();
	// Created by the first show() and reused afterwards; nothing in this class clears it, so later
	// shows reuse the same views and Context.
	public static LockScreen instance;
	// Set false at the end of each enabled show() and true at the start of hide().
	public static boolean shown = false;
	public static boolean running = false;
	// When false, show() skips attaching the overlay but still logs its show-count event.
	private static boolean enabled = true;
	private SlidingLayout slidingLayout;
	private LinearLayout rootView;
	private View contentView, secondaryView;
	private WindowManager windowManager;
	private LayoutParams layoutParams;

	// The Context given to the first show() call; kept for the life of the instance.
	Context context;
	private TextView hidingView, timeView, dateView;

	FrameLayout adContainer, adFrame;
	View adView;

	// Minimum gap between lastShown updates, set in show() from config value 4 in seconds, or
	// 120000 ms when that value is not positive.
	long intervalMillis;
	long lastShown = 0;

	long lastTick = 0;
	// While true, neither show() nor ClockReceiver advances lastShown.
	boolean suppressed = false;

	// Bound to the main looper so RefreshTask, which touches views, runs on the UI thread whatever
	// thread calls show().
	Handler handler = new Handler(Looper.getMainLooper());
	// Reposts itself every second once show() posts it; hide() removes it from handler.
	public Runnable refreshTask = new RefreshTask(this);

	private BroadcastReceiver receiver = new ClockReceiver(this);

	public LockScreen() {

	}

	// Only show() calls this. It prepares the window parameters once: a full-screen, non-focusable
	// system overlay that dismisses the keyguard, is drawn translucent and carries FLAG_SECURE,
	// which keeps its content out of screenshots.
	@SuppressWarnings("deprecation")
	private LockScreen(Context context) {
		this.context = context;
		layoutParams = new LayoutParams();
		layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.flags |= LayoutParams.FLAG_FULLSCREEN;
		layoutParams.flags |= LayoutParams.FLAG_DISMISS_KEYGUARD;

		// The translucent status and navigation flags exist only from API 19, so older devices
		// skip them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.flags |= LayoutParams.FLAG_TRANSLUCENT_STATUS;
			layoutParams.flags |= LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		}
		layoutParams.flags |= LayoutParams.FLAG_SECURE;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	}

	// Searches only the lock content page, not rootView or the landing page, so every id used with
	// it must live in the lockscreen layout.
	private View findView(int id) {
		return contentView.findViewById(id);
	}

	// Builds the views only when no instance exists; each call while enabled attaches the overlay
	// again. Every call, enabled or not, logs the show-count event at the end.
	public static void show(Context context) {
		if (instance == null) {
			LockScreen host = new LockScreen(context);
			instance = host;

			// initiate element
			host.rootView = (LinearLayout) LayoutInflater.from(host.context).inflate(R.layout.full_slides, null);
			ViewPager mPager = (ViewPager) host.rootView.findViewById(R.id.full_mv);
			host.contentView = LayoutInflater.from(host.context).inflate(R.layout.lockscreen, null);
			// Example: a config value of 30 gives 30000 ms; 0 or a negative value keeps the 120000
			// ms default.
			host.intervalMillis = 120000L;
			long interval = AdConfig.getConfigLong(host.context, 4);
			if (interval > 0) {
				host.intervalMillis = interval * 1000L;
			}
			host.timeView = (TextView) host.findView(R.id.time_msg);
			host.timeView.post(new EmptyRunnable(host));
			host.dateView = (TextView) host.findView(R.id.date_msg);
			host.adContainer = (FrameLayout) host.findView(R.id.ad_container);
			host.slidingLayout = (SlidingLayout) host.findView(R.id.sliding_layout);
			host.slidingLayout.setSlideListener(new SlideCallback(host));
			// The sliding layout handles its own touches and reports a completed slide through
			// SlideCallback, which hides the screen.
			host.slidingLayout.setOnTouchListener(host.slidingLayout);
			host.findView(R.id.turn_off).setOnClickListener(
					new HidingClickListener(host));
			host.findView(R.id.close).setOnClickListener(
					new TurnOffClickListener(host));
			// The close view is both the TurnOffClickListener target and hidingView, which the
			// turn_off button toggles.
			host.hidingView = (TextView) host.findView(R.id.close);

			// Slot 7 is requested once, when the views are built; slot 2001 is requested on a show
			// only when isAdDue() is true.
			AdCacheService.loadAd(7);
			host.findView(R.id.get_it).setOnClickListener(
					new OpenMainClickListener(host));
			
			host.secondaryView = LayoutInflater.from(host.context).inflate(R.layout.lock_landingpage, null);
			mPager.addOnPageChangeListener(new PageChangeListener(host, mPager));
			mPager.setAdapter(new LockPagerAdapter(host.contentView, host.secondaryView));
			// Item 1 is the lock content because LockPagerAdapter swaps the page order.
			mPager.setCurrentItem(1);
			
		}
		if (LockScreen.enabled) {
			LockScreen host = instance;
			// Stored so that hide() removes rootView from the same manager it was added to.
			host.windowManager = (WindowManager) host.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// Any exception here skips the rest of the block silently. A refused addView, or
			// calling show() again while rootView is still attached (addView then throws), leaves
			// the receiver unregistered and the refresh loop unstarted.
			try {
				host.windowManager.addView(host.rootView,
						host.layoutParams);
				// adView and adFrame stay null until the first show in which an ad is due;
				// RefreshTask and hide() check for that before using them.
				if (host.isAdDue()) {
					AdCacheService.loadAd(2001);
					host.adView = host.findView(R.id.lock_ad);
					host.adFrame = (FrameLayout) host.findView(R.id.ad_frame);
					host.adFrame.setVisibility(View.GONE);
					host.adView.setVisibility(View.GONE);
					host.adView
							.setOnClickListener(new ToggleClickListener(host));
				}
				MobclickAgent.onPageStart(TAG);
				MobclickAgent.onResume(host.context);
				host.updateTime();
				// The close label starts hidden on every show; the turn_off button toggles it.
				host.hidingView.setVisibility(View.GONE);
				LockScreen.running = true;
				host.lastTick = System.currentTimeMillis();
				// Same rule as in ClockReceiver, minus the running check, since running was just
				// set.
				if ((host.lastTick - host.lastShown) >= host.intervalMillis
						&& !host.suppressed) {
					host.lastShown = System.currentTimeMillis();
				}
				BrowserApp.instance.trackScreen(LockScreen.TAG);
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_BATTERY_CHANGED);
				filter.addAction(Intent.ACTION_TIME_TICK);
				filter.addAction("com.deep.clean.lite.ACTION_SCREEN_BOOST");
				// Registered on each successful show; hide() wraps the unregister in a try,
				// because unregistering a receiver that was never registered throws.
				host.context.registerReceiver(host.receiver, filter);
				// Starts the one-second RefreshTask loop.
				host.handler.post(host.refreshTask);
			} catch (Exception e) {
			}
			LockScreen.shown = false;
			
			// This enabled-only event uses the application Context, while the show-count event
			// below uses the caller's Context.
			LocationInfoBean locationInfo = new LocationInfoBean(BrowserApp.application);
			HashMap<String, String> ct = new HashMap<String, String>();
			ct.put("country", locationInfo.getCountry());
			MobclickAgent.onEvent(BrowserApp.application, "entry_lock_activity_count", ct);
		}
		
		LocationInfoBean locationInfo = new LocationInfoBean(context);
		HashMap<String, String> ct = new HashMap<String, String>();
		ct.put("country", locationInfo.getCountry());
		MobclickAgent.onEvent(context, "lock_activity_show_lock_count", ct);
		
	}

	public static void handleBatteryIntent(Intent intent) {
		@SuppressWarnings("unused")
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
		@SuppressWarnings("unused")
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		@SuppressWarnings("unused")
		int pluggedIn = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

		@SuppressWarnings("unused")
		long[] vibs = { 0, 0 };
	}

	// Enabling only sets the flag and shows nothing; disabling also hides the current instance,
	// and the try covers the case where show() has never created one.
	public static void setEnabled(boolean enabled) {
		LockScreen.enabled = enabled;
		if (!enabled) {
			try {
				instance.hide();
			} catch (Exception e) {
			}
		}
	}

	// True when the lock is enabled in AdConfig and more than the configured interval has passed
	// since the last recorded show. The interval is in seconds: with 60 and a last show 61000 ms
	// ago, 61000 > 60000 makes it due, while exactly 60000 ms does not.
	final boolean isAdDue() {
		boolean enabled = AdConfig.isLockEnabled(context);
		int interval = AdConfig.getIntervalSeconds(context) * 1000;
		long last = AdConfig.getLastShownTime(context);
		return enabled
				&& (System.currentTimeMillis() - last) > interval;
	}

	// Stores now as the time isAdDue() measures from; the ad callbacks and the open-main button
	// call it just before hide().
	final void recordShown() {
		AdConfig.setLastShownTime(context, System.currentTimeMillis());
	}

	// Tears down what show() set up. A failure anywhere in the window swap, such as when rootView
	// was never attached, skips the rest of that try, but the cleanup below still runs.
	@SuppressWarnings("deprecation")
	public final void hide() {
		LockScreen.shown = true;

		try {
			// short-lived overlay that is removed again after five seconds
			WindowManager wm = this.windowManager;
			FrameLayout view = new FrameLayout(context);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			// Untouchable and not touch-modal, so input reaches whatever lies beneath while the
			// window keeps the screen on.
			params.flags |= LayoutParams.FLAG_NOT_TOUCHABLE;
			params.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
			params.flags |= LayoutParams.FLAG_KEEP_SCREEN_ON;

			params.type = LayoutParams.TYPE_SYSTEM_ERROR;
			params.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
			params.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			params.flags |= LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			params.flags |= LayoutParams.FLAG_FULLSCREEN;
			params.flags |= LayoutParams.FLAG_DISMISS_KEYGUARD;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				params.flags |= LayoutParams.FLAG_TRANSLUCENT_STATUS;
				params.flags |= LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			}
			params.flags |= LayoutParams.FLAG_SECURE;
			params.format = PixelFormat.TRANSLUCENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.LEFT | Gravity.TOP;

			wm.addView(view, params);
			// RemoveViewTask gets the same manager, so the window is removed five seconds later
			// even if removing rootView below throws.
			view.postDelayed(new RemoveViewTask(this, view, wm), 5000L);

			this.windowManager.removeView(rootView);
		} catch (Exception e) {
		}

		// Cancels any pending RefreshTask post before the ad slots are released.
		handler.removeCallbacks(refreshTask);
		MobclickAgent.onPageEnd(LockScreen.TAG);
		MobclickAgent.onPause(context);
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		LockScreen.running = false;
		// Both slots are released on every hide, even if slot 2001 was never loaded.
		AdCacheService.releaseAd(7);
		AdCacheService.releaseAd(2001);
		// adFrame and adView exist only after an ad was due during some show(), hence the null
		// checks.
		if (this.adFrame != null) {
			this.adFrame.setVisibility(View.GONE);
		}
		if (this.adView != null) {
			this.adView.setVisibility(View.GONE);
		}
	}

	// Writes 24-hour HH:mm and a short weekday plus MM/dd in the default locale; for example, a
	// quarter past two in the afternoon shows 14:15. Called by show() and on every minute tick, it
	// needs the views from the first show().
	public final void updateTime() {
		Locale locale = Locale.getDefault();
		if (locale == null) {
			locale = Locale.ENGLISH;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(
				"HH:mm", locale);
		Date date = new Date(System.currentTimeMillis());
		timeView.setText(sdf.format(date));
		@SuppressWarnings("unused")
		float textSize = timeView.getTextSize();

		sdf = new SimpleDateFormat("E MM/dd", locale);
		dateView.setText(sdf.format(date));
		textSize = dateView.getTextSize();
	}

	// Toggles the close label between gone and visible; the view argument is never read, which
	// lets onTurnOffClick pass null.
	public void onHidingActionClick(View view) {
		if (hidingView.getVisibility() == View.GONE) {
			hidingView.setVisibility(View.VISIBLE);
		} else {
			hidingView.setVisibility(View.GONE);
		}
	}

	// Called from the close label, which it toggles back to gone. It then swaps a freshly inflated
	// lock_close layout into the iframe container, binding disable to UnlockClickListener and
	// cancel to CloseClickListener on the turnoff_helper panel, and shows that panel.
	// removeAllViews drops the copy from the previous click.
	@SuppressLint("InflateParams")
	public void onTurnOffClick(View view) {
		onHidingActionClick(null);
		RelativeLayout turnoff = (RelativeLayout) this
				.findView(R.id.turnoff_helper);
		FrameLayout iframe = (FrameLayout) findView(R.id.iframe_container);
		iframe.removeAllViews();
		View content = LayoutInflater.from(context).inflate(
				R.layout.lock_close, null);
		iframe.addView(content);
		content.findViewById(R.id.disable_tv).setOnClickListener(
				new UnlockClickListener(this, turnoff));
		content.findViewById(R.id.cancel_layout).setOnClickListener(
				new CloseClickListener(this, turnoff));
		turnoff.setVisibility(View.VISIBLE);
	}
	

}
