/*
 * Receives a URL from an RxJava stream and decides where to show it. It copies each open tab's URL
 * into a list, walks the list with positions, and stops at the first URL that is a start page. If
 * such a tab exists, the delegate switches to it when present, and the received URL is not opened.
 * Otherwise the URL opens in a new tab, and a null URL throws IllegalArgumentException.
 */
package com.fennotix.android.browser.browser.activity;

import com.fennotix.android.browser.browser.BrowserDelegate;
import com.fennotix.android.browser.utils.UrlUtils;
import com.fennotix.android.browser.view.TabItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

final class TabUrlConsumer implements Consumer<String> {
    final BrowserActivity activity;


    TabUrlConsumer(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public final void accept(String url) {
        IndexedValue<String> indexedTab;
        // 查找url符合条件的已打开tab，找到则切换过去，否则用新url打开

        Iterable<TabItem> tabs = BrowserActivity.getTabsManager(this.activity).getAllTabs();
        // collectionSizeOrDefault presizes the list to the tab count when the iterable is a
        // Collection, and to 10 otherwise.
        List<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabs, 10));
        Iterator<TabItem> it = tabs.iterator();
        while (it.hasNext()) {
            urls.add(it.next().getUrl());
        }
        Iterator<IndexedValue<String>> it2 = CollectionsKt.withIndex(urls).iterator();
        // Stops at the first tab whose URL is a start page; indexedTab stays null if none is.
        while (true) {
            if (!it2.hasNext()) {
                indexedTab = null;
                break;
            }
            indexedTab = it2.next();
            if (UrlUtils.isStartPageUrl(indexedTab.getValue())) {
                break;
            }
        }
        if (indexedTab != null) {
            BrowserDelegate delegate = BrowserActivity.getDelegate(this.activity);
            // With no delegate, a start-page tab still exists, so the method returns without
            // switching and without opening the URL.
            if (delegate != null) {
                delegate.switchToTab(indexedTab.getIndex());
                return;
            }
            return;
        }
        if (url != null) {
            BrowserActivity.openInNewTab(this.activity, url);
            return;
        }
        throw new IllegalArgumentException("Required value was null.");
    }
}
