/*
 * Shows the bookmarks drawer as a list whose rows depend on a folder filter. An empty or unset
 * filter shows the folder rows plus the bookmarks stored with an empty folder. A folder name shows
 * only the bookmarks stored under that name. The filter lives in filterHolder, and each change
 * goes through refresh, which rereads every bookmark from BrowserDatabase and hands them to
 * SuggestionAdapter with the filter. onCreateView must run before refresh, since refresh uses the
 * adapter it creates.
 */
package com.fennotix.android.browser.browser.suggest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.activity.BrowserActivity;
import com.fennotix.android.browser.browser.state.StringHolder;
import com.fennotix.android.browser.database.Bookmark;
import com.fennotix.android.browser.database.BrowserDatabase;

/**
 * The bookmarks drawer: the folders and top-level bookmarks, or the bookmarks of the folder the
 * filter names.
 */
public final class SuggestionFragment extends Fragment {
    private final StringHolder filterHolder = new StringHolder();
    /**
     * Set by openFolder and read through getScrollPosition.
     */
    private int scrollPosition;
    private SuggestionAdapter adapter;

    /**
     * The adapter treats the result as its SuggestionListener, so a host activity that is not a
     * BrowserActivity throws ClassCastException here.
     */
    static BrowserActivity getCallback(SuggestionFragment fragment) {
        return (BrowserActivity) fragment.getActivity();
    }

    static StringHolder getFilterHolder(SuggestionFragment fragment) {
        return fragment.filterHolder;
    }

    static int getScrollPosition(SuggestionFragment fragment) {
        return fragment.scrollPosition;
    }

    /**
     * Every folder change goes through here so the list is redrawn at once; a null folder reads as
     * the top level in refresh.
     */
    static void setFilter(SuggestionFragment fragment, String folder) {
        fragment.filterHolder.setValue(folder);
        fragment.refresh();
    }

    /**
     * Returns null before onCreateView has produced a view and after that view is destroyed.
     */
    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestions, container, false);
        RecyclerView list = view.findViewById(R.id.suggestion_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestionAdapter(this);
        list.setAdapter(adapter);
        view.findViewById(R.id.suggestion_back).setOnClickListener(new SuggestionScrollClickListener(this));
        view.findViewById(R.id.suggestion_close).setOnClickListener(new SuggestionClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // First fill of the list, now that onCreateView has made the adapter.
        refresh();
    }

    private void refresh() {
        // An unset filter counts as the top level, the empty folder.
        String folder = filterHolder.isNull() ? "" : filterHolder.getValue();
        // Folder rows carry folder "", so at the top level they show alongside the bookmarks
        // stored with no folder. Inside folder "Work", only rows whose folder equals "Work"
        // remain, and no folder rows.
        adapter.setBookmarks(BrowserDatabase.get(getContext()).getBookmarks(), bookmark -> folder.equals(bookmark.folder));
    }

    /**
     * Opens the folder, remembering where the list was scrolled to.
     */
    void openFolder(Bookmark folder) {
        RecyclerView list = (RecyclerView) findViewById(R.id.suggestion_list);
        // Remembers the first visible row before the list is replaced by the folder's contents; it
        // is 7 if rows 7 onward were on screen.
        scrollPosition = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        setFilter(this, folder.title);
    }

    /**
     * Adds the page to the folder shown and scrolls to it.
     */
    public void addBookmark(String url, String title) {
        // The new bookmark goes into the folder on display, or into the top level when the filter
        // is unset.
        BrowserDatabase.get(getContext()).addBookmark(new Bookmark(url, title, filterHolder.isNull() ? "" : filterHolder.getValue()));
        refresh();
        // Posted so the scroll runs later on the UI thread, after refresh has handed the new rows
        // to the list.
        findViewById(R.id.suggestion_list).post(new SuggestionScrollRunnable(adapter, this));
    }
}
