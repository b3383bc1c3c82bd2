/*
 * Runs the browser screen shared by the normal and incognito activities. onCreate builds a
 * TabsManager and BrowserDelegate from the preferences and wires up both drawers, the quick-links
 * grid, the home and menu buttons and the suggestion fragment. It then asks the manager to restore
 * or open tabs and posts RestoreTabRunnable when that completes. Tab switches go through showTab,
 * which marks the current tab, swaps its WebView into the content frame and redraws the address
 * bar and tab list through onTabChanged. Subclasses decide incognito mode and the cookie action,
 * and the static accessors give package helpers access to private state.
 */
package com.fennotix.android.browser.browser.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fennotix.android.browser.IncognitoActivity;
import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.BrowserDelegate;
import com.fennotix.android.browser.browser.TabsManager;
import com.fennotix.android.browser.browser.suggest.SuggestionFragment;
import com.fennotix.android.browser.browser.suggest.SuggestionListener;
import com.fennotix.android.browser.database.Bookmark;
import com.fennotix.android.browser.dialog.BrowserDialog;
import com.fennotix.android.browser.dialog.LightningDialogBuilder;
import com.fennotix.android.browser.lock.LockExitActivity;
import com.fennotix.android.browser.pages.bookmark.BookmarkPageFactory;
import com.fennotix.android.browser.pages.download.DownloadPageFactory;
import com.fennotix.android.browser.pages.history.HistoryPageFactory;
import com.fennotix.android.browser.pages.start.StartPageFactory;
import com.fennotix.android.browser.utils.ColorUtils;
import com.fennotix.android.browser.view.TabItem;
import com.fennotix.android.browser.view.UiHandler;
import com.hello.ads.external.common.AdConfig;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The browser screen: tabs in the content frame, the tab list and quick links in the left drawer,
 * the bookmarks in the right one.
 */
public abstract class BrowserActivity extends ThemableBrowserActivity implements SuggestionListener, PopupMenu.OnMenuItemClickListener {
    /**
     * The starting colour of the toolbar and window background. changeToolbarBackground also
     * passes it to ToolbarColorListener.
     */
    private static final int DEFAULT_COLOR = 0xffeeeeee;

    private TabsManager tabsManager;
    private BrowserDelegate delegate;
    private SuggestionFragment suggestions;
    /**
     * Shared with ToolbarAnimation, which recolours it on each frame while tabs are in the drawer.
     */
    private final ColorDrawable windowBackground = new ColorDrawable(DEFAULT_COLOR);
    /**
     * Package-visible so ToolbarAnimation can store each frame's colour here. The next animation
     * then starts from that colour.
     */
    int uiColor = DEFAULT_COLOR;

    public abstract boolean isIncognito();

    /**
     * Applies this activity's cookie preference.
     */
    protected abstract void updateCookiePreference();

    static View getLeftDrawer(BrowserActivity activity) {
        return activity.findViewById(R.id.left_drawer);
    }

    static View getRightDrawer(BrowserActivity activity) {
        return activity.findViewById(R.id.right_drawer);
    }

    public static TabsManager getTabsManager(BrowserActivity activity) {
        return activity.tabsManager;
    }

    static BrowserDelegate getDelegate(BrowserActivity activity) {
        return activity.delegate;
    }

    static ColorDrawable getWindowBackground(BrowserActivity activity) {
        return activity.windowBackground;
    }

    /**
     * The tabs always live in the left drawer here.
     */
    static boolean isTabsInDrawer(BrowserActivity activity) {
        return true;
    }

    static int getUiColor(BrowserActivity activity) {
        return activity.uiColor;
    }

    /**
     * The address bar colour for a toolbar colour: white for the default, else a light tint.
     */
    static int getAdjustedColor(BrowserActivity activity, int color, int defaultColor) {
        // A colour equal to the default, such as 0xffeeeeee against 0xffeeeeee, gives pure white;
        // any other colour goes through ColorUtils.mixColors with white.
        return color == defaultColor ? Color.WHITE : ColorUtils.mixColors(color, Color.WHITE, 0.75f);
    }

    /**
     * Opens the URL (the start page when null) in a new tab and shows it.
     */
    static void openInNewTab(BrowserActivity activity, String url) {
        // newTab appends the tab and starts loading it; showTab then makes it the current, visible
        // tab.
        activity.showTab(activity.tabsManager.newTab(activity, url, activity.isIncognito()));
    }

    /**
     * Loads the URL into the current tab.
     */
    static void openUrl(BrowserActivity activity, String url) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
        // Needs a current tab, because getCurrentTab returns null when there is none.
        activity.tabsManager.getCurrentTab().loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the views below are looked up.
        setContentView(R.layout.activity_browser);
        // preferenceManager was set by ThemableBrowserActivity.onCreate during the super call
        // above, so it is ready here.
        tabsManager = new TabsManager(getApplication(), preferenceManager);
        delegate = new BrowserDelegate(this, tabsManager, preferenceManager);
        // Starts at the default colour until a favicon recolours it.
        findViewById(R.id.toolbar_layout).setBackgroundColor(uiColor);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening one drawer locks the other closed.
                if (drawerView == getRightDrawer(BrowserActivity.this)) {
                    // Posted, so the lock change runs after this callback returns rather than
                    // inside it.
                    drawer.post(new LockDrawerRunnable(BrowserActivity.this));
                } else {
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getRightDrawer(BrowserActivity.this));
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Which runnable is posted depends on whether the right drawer or the left one
                // closed.
                drawer.post(drawerView == getRightDrawer(BrowserActivity.this) ? new UnlockDrawerRunnable(BrowserActivity.this) : new UnlockAltDrawerRunnable(BrowserActivity.this));
            }
        });
        RecyclerView quickLinks = findViewById(R.id.quick_links);
        // Four quick links per row.
        quickLinks.setLayoutManager(new GridLayoutManager(this, 4));
        quickLinks.setAdapter(new QuickLinkAdapter(this));
        findViewById(R.id.home_button).setOnClickListener(v -> goHome());
        findViewById(R.id.menu_button).setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, v);
            menu.inflate(R.menu.browser);
            menu.setOnMenuItemClickListener(this);
            menu.show();
        });
        suggestions = new SuggestionFragment();
        // The suggestion fragment fills the right drawer; the menu's add-bookmark action calls its
        // addBookmark.
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, suggestions).commit();
        // The completion callback does not show a tab itself; it posts RestoreTabRunnable to the
        // main handler. In incognito the single tab is opened synchronously here.
        tabsManager.initializeTabs(this, getIntent(), isIncognito()).subscribe(() -> UiHandler.mainHandler.post(new RestoreTabRunnable(this)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry data open a tab, and that tab becomes the current one.
        if (intent.getDataString() != null) {
            openInNewTab(this, intent.getDataString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the current tab resumes; the subclass decides which cookie
        // action runs.
        updateCookiePreference();
        if (tabsManager.getCurrentTab() != null) {
            tabsManager.getCurrentTab().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Incognito windows never write the saved-tabs file, so their tabs are not restored later.
        delegate.onPause();
        if (!isIncognito()) {
            tabsManager.saveState();
        }
    }

    @Override
    protected void onDestroy() {
        // The tabs are closed before the activity's own teardown.
        tabsManager.closeAllTabs();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        TabItem tab = tabsManager.getCurrentTab();
        // Back first closes an open drawer, then steps back in the tab's history, and only then
        // leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START) || drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawers();
        } else if (tab != null && tab.canGoBack()) {
            tab.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts the tab's page in the content frame and marks it the current tab.
     */
    public void showTab(TabItem tab) {
        for (TabItem other : tabsManager.getAllTabs()) {
            // Only the given tab is put in the foreground. A tab that is not in the list gets
            // index -1, and getCurrentTab returns null afterwards.
            other.setForeground(other == tab);
        }
        tabsManager.setCurrentIndex(tabsManager.getAllTabs().indexOf(tab));
        FrameLayout content = findViewById(R.id.content_frame);
        // The frame holds only the shown tab's WebView at any time.
        content.removeAllViews();
        content.addView(tab.getWebView());
        tab.onResume();
        onTabChanged(tab);
    }

    /**
     * Refreshes the address bar and the tab list after a tab changed.
     */
    public void onTabChanged(TabItem tab) {
        TabItem current = tabsManager.getCurrentTab();
        // Only the current tab writes its URL into the address bar; a change in a background tab
        // still redraws the tab list.
        if (tab == current) {
            ((TextView) findViewById(R.id.url_bar)).setText(tab.getUrl());
        }
        LinearLayout list = findViewById(R.id.tab_list);
        list.removeAllViews();
        List<TabItem> tabs = tabsManager.getAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            // Copied into an effectively final local so the click lambda can use it.
            int index = i;
            TextView row = new TextView(this);
            row.setPadding(24, 24, 24, 24);
            row.setText(tabs.get(i).getTitle());
            // The current tab's row is bold.
            row.setTypeface(null, tabs.get(i) == current ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(v -> {
                delegate.switchToTab(index);
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
            });
            list.addView(row);
        }
    }

    /**
     * Colours the toolbar from the current tab's icon when the colour preference is on.
     */
    public void changeToolbarBackground(Bitmap favicon) {
        // Does nothing when there is no icon or the colour preference is off.
        if (favicon != null && preferenceManager.getColorModeEnabled()) {
            // Palette works in the background and calls ToolbarColorListener with the result.
            Palette.from(favicon).generate(new ToolbarColorListener(this, DEFAULT_COLOR, windowBackground));
        }
    }

    /**
     * Home: switches to the start-page tab, or opens the start page in a new one.
     */
    void goHome() {
        // The page is built on the io scheduler, and TabUrlConsumer receives its result on the
        // main thread.
        new StartPageFactory(this).createPage().subscribeOn(tabsManager.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TabUrlConsumer(this));
    }

    /**
     * The choice of the link long-press menu.
     */
    public void handleNewTab(LightningDialogBuilder.NewTab newTab, String url) {
        // NewTabSwitchMap turns the enum ordinal into a case number. Case 1 opens and shows a new
        // tab, case 2 adds one without switching to it, case 3 starts an incognito activity with
        // the URL as its data, and any other value does nothing.
        switch (NewTabSwitchMap.CASE_INDEX[newTab.ordinal()]) {
            case 1:
                openInNewTab(this, url);
                break;
            case 2:
                tabsManager.newTab(this, url, isIncognito());
                // The current tab is passed, so the address bar keeps its URL and the new tab only
                // joins the list.
                onTabChanged(tabsManager.getCurrentTab());
                break;
            case 3:
                startActivity(new Intent(this, IncognitoActivity.class).setData(Uri.parse(url)));
                break;
        }
    }

    /**
     * Closes every tab and opens one start-page tab.
     */
    public void reset(Function0 callback) {
        // closeAllTabs resets the index to 0, and the showTab inside openInNewTab then points it
        // at the single new tab.
        tabsManager.closeAllTabs();
        openInNewTab(this, null);
        // The callback is optional and runs after the new tab is shown.
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every action except close-all and lock needs a current tab.
        TabItem tab = tabsManager.getCurrentTab();
        int id = item.getItemId();
        if (id == R.id.action_add_bookmark) {
            // The right drawer opens next, so the suggestion fragment holding the new bookmark is
            // visible.
            suggestions.addBookmark(tab.getUrl(), tab.getTitle());
            ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END);
        } else if (id == R.id.action_bookmarks) {
            // Bookmarks, history and downloads are generated pages loaded into the current tab
            // through loadPage.
            tabsManager.loadPage(new BookmarkPageFactory().createPage(), tab);
        } else if (id == R.id.action_history) {
            tabsManager.loadPage(new HistoryPageFactory().createPage(), tab);
        } else if (id == R.id.action_downloads) {
            tabsManager.loadPage(new DownloadPageFactory().createPage(), tab);
        } else if (id == R.id.action_close_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.close_all_tabs);
            builder.setNegativeButton(android.R.string.no, null);
            // The yes button posts BrowserResetRunnable to the main handler. The no button has no
            // listener, so it only closes the dialog.
            builder.setPositiveButton(android.R.string.yes, new ActionClickListener(() -> {
                UiHandler.mainHandler.post(new BrowserResetRunnable(this));
                return Unit.INSTANCE;
            }));
            BrowserDialog.show(builder);
        } else if (id == R.id.action_lock) {
            // When the lock setting is off, a tips screen opens instead. Otherwise
            // LockExitActivity starts with request code 1 and start_from set to browser.
            if (!AdConfig.isLockEnabled(this)) {
                startActivity(new Intent(this, LockOpenTipsActivity.class));
            } else {
                startActivityForResult(new Intent(this, LockExitActivity.class).putExtra("start_from", "browser"), 1);
            }
        }
        // Every item counts as handled, unknown ids included.
        return true;
    }

    /**
     * A bookmark chosen in the right drawer.
     */
    @Override
    public void onSelect(Bookmark bookmark) {
        // Loads in the current tab after closing the drawers rather than opening a new tab.
        openUrl(this, bookmark.url);
    }

    /**
     * The bookmarks drawer's close button.
     */
    public void onClose() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
    }
}
