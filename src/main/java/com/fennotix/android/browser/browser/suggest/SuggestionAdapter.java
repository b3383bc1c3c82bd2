/*
 * Holds the bookmark rows that pass a filter and binds each one to a plain padded TextView.
 * SuggestionFragment passes the full bookmark list and a filter to setBookmarks on each refresh.
 * Tapping a folder row goes back to the fragment's openFolder, which changes the filter and
 * refreshes the list. Tapping any non-folder row goes to the activity returned by getCallback.
 */
package com.fennotix.android.browser.browser.suggest;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.android.browser.database.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows the filter lets through; a folder opens itself, a bookmark is handed to the listener.
 */
public final class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SuggestionFragment fragment;
    private final List<Bookmark> items = new ArrayList<>();

    SuggestionAdapter(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rebuilds items from scratch and keeps the input order, so calling it twice with the same
     * list gives the same rows, not duplicates.
     */
    void setBookmarks(List<Bookmark> bookmarks, SuggestionFilter filter) {
        items.clear();
        for (Bookmark bookmark : bookmarks) {
            if (filter.matches(bookmark)) {
                items.add(bookmark);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The padding is in raw pixels, not dp.
        view.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A folder row gets a trailing " /", so a folder titled "Work" shows as "Work /".
        Bookmark bookmark = items.get(position);
        ((TextView) holder.itemView).setText(bookmark.isFolder() ? bookmark.title + " /" : bookmark.title);
        holder.itemView.setOnClickListener(v -> {
            if (bookmark.isFolder()) {
                fragment.openFolder(bookmark);
            } else {
                SuggestionListener listener = SuggestionFragment.getCallback(fragment);
                listener.onSelect(bookmark);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
