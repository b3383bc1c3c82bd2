package com.fennotix.android.browser.browser;

import android.content.DialogInterface;

final class FileUrlClickListener implements DialogInterface.OnClickListener {
    final TabRestoreTask owner;

    FileUrlClickListener(TabRestoreTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        // Only opens the tab. The dismiss listener finishes the restore afterwards.
        this.owner.tabsManager.newTab(this.owner.activity, this.owner.url, false);
    }
}
