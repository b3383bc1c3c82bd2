// Stand-in for the Zenmefen native ads SDK (com.zenmefen.nativeads): no network, only what the app calls.
package com.zenmefen.nativeads;

import android.view.View;

public interface AdEventListener {
    void onClick(View view);
}
