/*
 * Keeps the ordered list of open tabs for one browser activity, together with the index of the
 * current tab. Every tab shares the one ad blocker chosen from the preference at construction. The
 * tabs' state is written to and read from an app-private file as a single marshalled Bundle.
 * saveState writes only after finishRestore has set the restored flag, so an unrestored, possibly
 * empty list cannot overwrite the saved tabs. Generated pages are built on the io scheduler and
 * handed to tabs on the main thread.
 */
package com.fennotix.android.browser.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.fennotix.android.browser.adblock.AdBlocker;
import com.fennotix.android.browser.adblock.AdBlockerFactory;
import com.fennotix.android.browser.adblock.NoOpAdBlockerFactory;
import com.fennotix.android.browser.adblock.filter.HostsAdBlockerFactory;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.database.BrowserDatabase;
import com.fennotix.android.browser.database.hosts.HostsRepository;
import com.fennotix.android.browser.pages.start.StartPageFactory;
import com.fennotix.android.browser.preference.PreferenceManager;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The open tabs of one browser activity, their saved state and the ad blocker they ask.
 */
public final class TabsManager {
    /**
     * Kept in the app's files dir. One Bundle holds each tab's state under the keys TAB_0, TAB_1
     * and so on, in tab order.
     */
    private static final String STATE_FILE = "SAVED_TABS.parcel";

    private final List<TabItem> tabList = new ArrayList<>();
    private final Application application;
    private final PreferenceManager preferences;
    private final AdBlocker adBlocker;
    /**
     * Can become -1: finishRestore sets it so when there are no tabs, and showTab does for a tab
     * that is not in the list. getTabAt turns -1 into a null current tab.
     */
    private int currentIndex;
    /**
     * Set only by finishRestore; saveState does nothing while it is false.
     */
    private boolean restored;

    public TabsManager(Application application, PreferenceManager preferences) {
        this.application = application;
        this.preferences = preferences;
        // Read once, so a change to the ad-block preference reaches only tabs of a TabsManager
        // built afterwards.
        this.adBlocker = createAdBlocker(application, preferences.getAdBlockSource());
    }

    /**
     * The blocker the preference picks, each built through its factory.
     */
    private static AdBlocker createAdBlocker(Application application, int source) {
        if (source == PreferenceManager.AD_BLOCK_ASSETS) {
            return (AdBlocker) new AdBlockerFactory(() -> application).get();
        }
        if (source == PreferenceManager.AD_BLOCK_HOSTS) {
            // The repository and the scheduler are passed to the factory as suppliers rather than
            // built here.
            return (AdBlocker) new HostsAdBlockerFactory(() -> new HostsRepository(BrowserDatabase.get(application)), Schedulers::io).get();
        }
        // Any other source value, including an unknown one, falls back to the no-op factory's
        // blocker.
        return NoOpAdBlockerFactory.getInstance().get();
    }

    static List<TabItem> getTabList(TabsManager manager) {
        return manager.tabList;
    }

    static void finishRestore(TabsManager manager) {
        manager.restored = true;
        // Makes the last tab current; for example, with three tabs the index becomes 2.
        manager.currentIndex = manager.tabList.size() - 1;
    }

    /**
     * Restoring tabs, generated pages and the home page in BrowserActivity all run on this io
     * scheduler.
     */
    public Scheduler getScheduler() {
        return Schedulers.io();
    }

    /**
     * Restores the saved tabs (not in incognito) and opens the intent's URL; completes once at
     * least one tab is open.
     */
    public Completable initializeTabs(Activity activity, Intent intent, boolean incognito) {
        // An intent without data gives a null URL. In incognito, newTab turns that null into the
        // start page.
        String url = intent == null ? null : intent.getDataString();
        if (incognito) {
            // The action runs synchronously on the subscribing thread, which in
            // BrowserActivity.onCreate is the main thread where the tab's views are created.
            return Completable.fromAction(() -> {
                newTab(activity, url, true);
                finishRestore(this);
            });
        }
        // The file is read on the io scheduler. Each saved Bundle goes to TabRestoreTask on the
        // main thread, along with the URL and this emitter.
        return Completable.create(emitter -> restoreState().subscribeOn(getScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TabRestoreTask(this, activity, url, emitter)));
    }

    private Observable<Bundle> restoreState() {
        // Deferred, so the file is read only at subscription time on the io scheduler, not when
        // initializeTabs is called.
        return Observable.defer(() -> {
            File file = new File(application.getFilesDir(), STATE_FILE);
            List<Bundle> bundles = new ArrayList<>();
            if (file.exists()) {
                // The whole file is read into one array. A missing file gives an empty stream, and
                // an IO error becomes an error of the returned Observable.
                byte[] data = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(data);
                }
                Parcel parcel = Parcel.obtain();
                // unmarshall leaves the read position at the end, so it is reset to 0 before
                // readBundle.
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);
                Bundle saved = parcel.readBundle(getClass().getClassLoader());
                parcel.recycle();
                // Stops at the first missing index: keys TAB_0, TAB_1 and TAB_3 restore only two
                // tabs. A null saved bundle stops the loop at once.
                for (int i = 0; saved != null && saved.containsKey("TAB_" + i); i++) {
                    bundles.add(saved.getBundle("TAB_" + i));
                }
            }
            return Observable.fromIterable(bundles);
        });
    }

    /**
     * Saves each tab: a generated page by its URL, any other page as its WebView state. Nothing
     * is saved before the restore has finished.
     */
    public void saveState() {
        if (!restored) {
            return;
        }
        Bundle saved = new Bundle();
        for (int i = 0; i < tabList.size(); i++) {
            TabItem tab = tabList.get(i);
            Bundle state = new Bundle();
            // Generated pages are stored by URL under URL_KEY and other tabs through
            // WebView.saveState. A tab with neither still gets an empty bundle, so the TAB_i keys
            // stay contiguous for the restore loop.
            if (UrlUtils.isSpecialUrl(tab.getUrl())) {
                state.putString("URL_KEY", tab.getUrl());
            } else if (tab.getWebView() != null) {
                tab.getWebView().saveState(state);
            }
            saved.putBundle("TAB_" + i, state);
        }
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // The file is replaced whole on every save.
        try (FileOutputStream out = new FileOutputStream(new File(application.getFilesDir(), STATE_FILE))) {
            out.write(parcel.marshall());
        } catch (Exception e) {
            // The tabs are then not restored next time.
        }
        // Recycled only after its marshalled bytes have been written.
        parcel.recycle();
    }

    /**
     * Opens a tab: a null URL loads the start page, an empty one nothing.
     */
    public TabItem newTab(Activity activity, String url, boolean isIncognito) {
        // Every tab gets this manager's single ad blocker, plus the theme and desktop mode the
        // preferences hold at this moment.
        TabItem tab = new TabItem((BrowserActivity) activity, isIncognito, adBlocker);
        tab.setTheme(preferences.getTheme());
        tab.setDesktopMode(preferences.getBrowserSetting());
        // Appended at the end without changing the current index, so a caller such as openInNewTab
        // must call showTab to switch to it.
        tabList.add(tab);
        if (url == null) {
            loadPage(new StartPageFactory(activity).createPage(), tab);
        } else if (!url.isEmpty()) {
            tab.loadUrl(url);
        }
        return tab;
    }

    /**
     * Builds a generated page on the scheduler and loads it into the tab.
     */
    public void loadPage(Single<String> page, TabItem tab) {
        page.subscribeOn(getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultConsumer(tab));
    }

    public List<TabItem> getAllTabs() {
        return tabList;
    }

    public TabItem getTabAt(int index) {
        // An out-of-range index, including -1, gives null instead of throwing.
        return index >= 0 && index < tabList.size() ? tabList.get(index) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public TabItem getCurrentTab() {
        return getTabAt(currentIndex);
    }

    /**
     * Closes every tab.
     */
    public void closeAllTabs() {
        for (TabItem tab : tabList) {
            // Each tab's onDestroy runs before the list is cleared.
            tab.onDestroy();
        }
        tabList.clear();
        // Index 0 on an empty list still gives a null current tab until a new tab is added.
        currentIndex = 0;
    }
}
