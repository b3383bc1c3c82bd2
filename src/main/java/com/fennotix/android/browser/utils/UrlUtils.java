package com.fennotix.android.browser.utils;

/**
 * Recognises the generated pages by the file name of their file:// URL.
 */
public final class UrlUtils {
    public static final String START_PAGE = "homepage.html";
    public static final String BOOKMARK_PAGE = "bookmarks.html";
    public static final String HISTORY_PAGE = "history.html";
    public static final String DOWNLOAD_PAGE = "downloads.html";

    private UrlUtils() {
    }

    private static boolean isPage(String url, String fileName) {
        // The leading slash keeps a name such as "myhistory.html" from matching "history.html"; a
        // null URL gives false.
        return url != null && url.startsWith("file://") && url.endsWith("/" + fileName);
    }

    public static boolean isStartPageUrl(String url) {
        return isPage(url, START_PAGE);
    }

    public static boolean isBookmarkUrl(String url) {
        return isPage(url, BOOKMARK_PAGE);
    }

    public static boolean isHistoryUrl(String url) {
        return isPage(url, HISTORY_PAGE);
    }

    public static boolean isDownloadUrl(String url) {
        return isPage(url, DOWNLOAD_PAGE);
    }

    /**
     * TabItem uses this to keep generated pages out of history.
     */
    public static boolean isSpecialUrl(String url) {
        return isStartPageUrl(url) || isBookmarkUrl(url) || isHistoryUrl(url) || isDownloadUrl(url);
    }
}
