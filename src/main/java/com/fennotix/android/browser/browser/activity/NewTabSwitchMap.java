/*
 * Case numbers start at 1, so the array's default 0 marks any constant left out of the table as
 * having no case.
 */
package com.fennotix.android.browser.browser.activity;

import com.fennotix.android.browser.dialog.LightningDialogBuilder;

/**
 * Maps each NewTab constant to its switch case index.
 */
public final class NewTabSwitchMap {
    /**
     * The array has one slot per enum constant and is indexed by ordinal.
     */
    public static final int[] CASE_INDEX = new int[LightningDialogBuilder.NewTab.values().length];

    static {
        CASE_INDEX[LightningDialogBuilder.NewTab.FOREGROUND.ordinal()] = 1;
        CASE_INDEX[LightningDialogBuilder.NewTab.BACKGROUND.ordinal()] = 2;
        CASE_INDEX[LightningDialogBuilder.NewTab.INCOGNITO.ordinal()] = 3;
    }
}
