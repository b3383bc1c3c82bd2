// Stand-in for the Zenmefen native ads SDK (com.zenmefen.nativeads): no network, only what the app calls.
package com.zenmefen.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The renderer of an ad: creates its view, then fills it.
 */
public interface r {
    View a(Context context, ViewGroup parent);

    void a(View view, ad ad);
}
