/*
 * A click listener that clears an active filter on the suggestion fragment and scrolls its list
 * back to the fragment's saved scroll position.
 */
package com.fennotix.android.browser.browser.suggest;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennotix.android.browser.R;

final class SuggestionScrollClickListener implements View.OnClickListener {
    final SuggestionFragment owner;

    SuggestionScrollClickListener(SuggestionFragment suggestionFragment) {
        this.owner = suggestionFragment;
    }

    @Override
    public final void onClick(View view) {
        // When no filter is set, nothing happens, so a repeated click leaves the scroll where it
        // is.
        if (!SuggestionFragment.getFilterHolder(this.owner).isNull()) {
            SuggestionFragment.setFilter(owner, null);
            RecyclerView recyclerView = (RecyclerView) this.owner.findViewById(R.id.suggestion_list);
            // If the list view or its layout manager is missing, the scroll is skipped, but the
            // filter has already been cleared.
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(SuggestionFragment.getScrollPosition(owner));
                }
            }
        }
    }
}
