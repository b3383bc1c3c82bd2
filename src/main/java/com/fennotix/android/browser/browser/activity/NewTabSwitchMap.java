package com.fennotix.android.browser.browser.activity;

import com.fennotix.android.browser.dialog.LightningDialogBuilder;

/**
 * Maps each NewTab constant to its switch case index.
 */
public final class NewTabSwitchMap {
    public static final int[] $SwitchMap$com$tiny$android$browser$dialog$LightningDialogBuilder$NewTab = new int[LightningDialogBuilder.NewTab.values().length];

    static {
        // Values start at 1 because 0 is the array default for unlisted constants.
        $SwitchMap$com$tiny$android$browser$dialog$LightningDialogBuilder$NewTab[LightningDialogBuilder.NewTab.FOREGROUND.ordinal()] = 1;
        $SwitchMap$com$tiny$android$browser$dialog$LightningDialogBuilder$NewTab[LightningDialogBuilder.NewTab.BACKGROUND.ordinal()] = 2;
        // A NewTab constant added later maps to 0 until listed here.
        $SwitchMap$com$tiny$android$browser$dialog$LightningDialogBuilder$NewTab[LightningDialogBuilder.NewTab.INCOGNITO.ordinal()] = 3;
    }
}
