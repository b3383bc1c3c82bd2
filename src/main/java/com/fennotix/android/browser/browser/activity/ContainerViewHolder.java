/*
 * A RecyclerView holder that keeps a container ViewGroup next to the item view, which it passes to
 * the superclass constructor.
 */
package com.fennotix.android.browser.browser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    final ViewGroup container;


    ContainerViewHolder(ViewGroup viewGroup, View view) {
        super(view);
        this.container = viewGroup;
    }
}
