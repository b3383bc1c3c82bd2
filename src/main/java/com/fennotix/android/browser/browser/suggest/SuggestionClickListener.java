package com.fennotix.android.browser.browser.suggest;

import android.view.View;

final class SuggestionClickListener implements View.OnClickListener {
    final SuggestionPage suggestions;

    SuggestionClickListener(SuggestionPage suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the click only forwards onClose.
        SuggestionPage.getCallback(suggestions).onClose();
    }
}
