/*
 * A callback that receives the bookmark chosen from a suggestion list.
 */
package com.fennotix.android.browser.browser.suggest;

import com.fennotix.android.browser.database.Bookmark;

public interface SuggestionListener {

    void onSelect(Bookmark bookmark);
}
