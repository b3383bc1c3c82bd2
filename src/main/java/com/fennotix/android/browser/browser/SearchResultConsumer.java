package com.fennotix.android.browser.browser;

import com.anthonycr.a.z;
import com.fennotix.android.browser.view.TabItem;

public final class SearchResultConsumer extends z {
    final TabItem view;

    SearchResultConsumer(TabItem view) {
        this.view = view;
    }

    @Override
    public final void a(Object nextHtml) {
        String t = (String) nextHtml;
        // A null result fails at once instead of loading nothing.
        if (t == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        TabItem tabItem = this.view;
        // The emitted string is passed to loadUrl unchanged.
        tabItem.loadUrl(t);
    }
}
