/*
 * Feeds the quick-links grid in the browser's left drawer from the list returned by
 * QuickLink.getDefaultLinks. Each item is a centred TextView with the link's icon above its name.
 * Its click goes to a QuickLinkClickListener built from the adapter and the holder; the listener
 * can reach the list through getQuickLinks and the activity through the package-visible field.
 */
package com.fennotix.android.browser.browser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The default quick links, an icon over a name each; a click opens the link.
 */
public final class QuickLinkAdapter extends RecyclerView.Adapter<ContainerViewHolder> {
    final BrowserActivity activity;
    private final List<QuickLink> quickLinks = QuickLink.getDefaultLinks();

    QuickLinkAdapter(BrowserActivity activity) {
        this.activity = activity;
    }

    static List<QuickLink> getQuickLinks(QuickLinkAdapter adapter) {
        return adapter.quickLinks;
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // The holder receives both the parent and the view it wraps.
        return new ContainerViewHolder(parent, view);
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        QuickLink link = quickLinks.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(link.name);
        // The icon resource goes in the top drawable slot, so it appears above the name.
        view.setCompoundDrawablesWithIntrinsicBounds(0, link.iconRes, 0, 0);
        // Set on every bind, which replaces the listener from the recycled view's previous use.
        view.setOnClickListener(new QuickLinkClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return quickLinks.size();
    }
}
