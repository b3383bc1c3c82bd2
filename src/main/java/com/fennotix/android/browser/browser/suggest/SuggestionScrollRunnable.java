/*
 * A runnable that smoothly scrolls the suggestion list to the adapter's last item. It reads the
 * item count when it runs, not when it is created, so an empty adapter gives a target position of
 * -1.
 */
package com.fennotix.android.browser.browser.suggest;

import android.support.v7.widget.RecyclerView;

import com.fennotix.android.browser.R;

final class SuggestionScrollRunnable implements Runnable {
    final SuggestionAdapter adapter;

    final SuggestionFragment fragment;

    SuggestionScrollRunnable(SuggestionAdapter suggestionAdapter, SuggestionFragment suggestionFragment) {
        this.adapter = suggestionAdapter;
        this.fragment = suggestionFragment;
    }

    @Override
    public final void run() {
        ((RecyclerView) this.fragment.findViewById(R.id.suggestion_list)).smoothScrollToPosition(this.adapter.getItemCount() - 1);
    }
}
