// Stand-in for the Zenmefen native ads SDK (com.zenmefen.nativeads): no network, only what the app calls.
package com.zenmefen.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded ad: its title is the placement id, its text names the app it was requested for. A
 * click on a prepared view reports a click.
 */
public class ad implements View.OnClickListener {
    private final Context context;
    private final String placementId;
    private final r renderer;
    private AdEventListener listener;

    ad(Context context, String placementId, r renderer) {
        this.context = context;
        this.placementId = placementId;
        this.renderer = renderer;
    }

    // Sets the event listener.
    public void a(AdEventListener listener) {
        this.listener = listener;
    }

    // The renderer.
    public r b() {
        return renderer;
    }

    // Creates the ad view.
    public View a(Context context, ViewGroup parent) {
        return renderer.a(context, parent);
    }

    // Prepares the view: a click on it reports a click.
    public void b(View view) {
        view.setOnClickListener(this);
    }

    // Renders the ad into the view.
    public void a(View view) {
        renderer.a(view, this);
    }

    public String getTitle() {
        return placementId;
    }

    public String getText() {
        return "Ad for " + context.getPackageName();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
