package com.fennotix.android.browser.browser;

import com.fennotix.android.browser.view.TabItem;

import io.reactivex.functions.Consumer;

public final class SearchResultConsumer implements Consumer<String> {
    final TabItem view;

    SearchResultConsumer(TabItem view) {
        this.view = view;
    }

    @Override
    public final void accept(String url) {
        // A null result fails at once instead of loading nothing.
        if (url == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The emitted string is passed to loadUrl unchanged.
        this.view.loadUrl(url);
    }
}
