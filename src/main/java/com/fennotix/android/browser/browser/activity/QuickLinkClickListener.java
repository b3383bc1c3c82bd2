/*
 * Opens the URL of the quick link under the clicked holder in the adapter's browser activity.
 */
package com.fennotix.android.browser.browser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

final class QuickLinkClickListener implements View.OnClickListener {
    final QuickLinkAdapter adapter;

    final RecyclerView.ViewHolder viewHolder;


    QuickLinkClickListener(QuickLinkAdapter quickLinkAdapter, RecyclerView.ViewHolder holder) {
        this.adapter = quickLinkAdapter;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        BrowserActivity activity = this.adapter.activity;
        List<QuickLink> quickLinks = QuickLinkAdapter.getQuickLinks(this.adapter);
        // The position is read at click time through getAdapterPosition, so it follows later
        // changes to the list; a null list yields no link.
        QuickLink quickLink = quickLinks != null ? quickLinks.get(this.viewHolder.getAdapterPosition()) : null;
        // A missing link or a null URL falls back to an empty string, so null is never passed to
        // openUrl.
        BrowserActivity.openUrl(activity, quickLink != null && quickLink.url != null ? quickLink.url : "");
    }
}
