package com.fennotix.android.browser.browser.suggest;

import android.support.v7.widget.RecyclerView;

import com.fennotix.android.browser.R;

final class SuggestionScrollRunnable implements Runnable {
    final SuggestionAdapter adapter;

    final SuggestionPage fragment;

    SuggestionScrollRunnable(SuggestionAdapter suggestionAdapter, SuggestionPage suggestionFragment) {
        this.adapter = suggestionAdapter;
        this.fragment = suggestionFragment;
    }

    @Override
    public final void run() {
        ((RecyclerView) this.fragment._$_findCachedViewById(R.id.recycler_view)).smoothScrollToPosition(this.adapter.getItemCount() - 1);
    }
}
