/*
 * A predicate that decides whether a bookmark belongs in a suggestion list.
 */
package com.fennotix.android.browser.browser.suggest;

import com.fennotix.android.browser.database.Bookmark;

public interface SuggestionFilter {
    boolean matches(Bookmark bookmark);
}
