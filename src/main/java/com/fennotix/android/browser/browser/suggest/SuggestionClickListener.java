/*
 * A click listener that tells the suggestion fragment's callback to close. The callback is fetched
 * anew on each click, whatever view was clicked.
 */
package com.fennotix.android.browser.browser.suggest;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener {
    final SuggestionFragment suggestions;

    SuggestionClickListener(SuggestionFragment suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public final void onClick(View view) {
        SuggestionFragment.getCallback(suggestions).onClose();
    }
}
