/*
 * Shows the link long-press menu with the URL as its title. The index of the chosen item picks a
 * NewTab value, which goes to the activity's handleNewTab.
 */
package com.fennotix.android.browser.dialog;

import android.support.v7.app.AlertDialog;

import com.fennotix.android.browser.R;
import com.fennotix.android.browser.browser.activity.BrowserActivity;

/**
 * The link long-press menu: the item order follows NewTab.
 */
public final class LightningDialogBuilder {

    public enum NewTab {
        FOREGROUND,
        BACKGROUND,
        INCOGNITO
    }

    private LightningDialogBuilder() {
    }

    public static void showLongPressLinkDialog(BrowserActivity activity, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(url);
        // which is the item's index in R.array.link_menu. That array must list the actions in the
        // order FOREGROUND, BACKGROUND, INCOGNITO; a fourth item would throw
        // ArrayIndexOutOfBoundsException.
        builder.setItems(R.array.link_menu, (dialog, which) -> activity.handleNewTab(NewTab.values()[which], url));
        BrowserDialog.show(builder);
    }
}
