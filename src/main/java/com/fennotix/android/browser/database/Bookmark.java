package com.fennotix.android.browser.database;

/**
 * A bookmark or history row; a folder of the bookmarks list has no URL and its name as title.
 */
public final class Bookmark {
    public final String url;
    public final String title;
    public final String folder;

    public Bookmark(String url, String title, String folder) {
        this.url = url;
        this.title = title;
        this.folder = folder;
    }

    public boolean isFolder() {
        return url == null;
    }
}
