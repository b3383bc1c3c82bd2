package com.fennotix.android.browser.browser;

import android.content.DialogInterface;

final class FileUrlDismissListener implements DialogInterface.OnDismissListener {
    final TabRestoreTask owner;

    FileUrlDismissListener(TabRestoreTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        // Runs on any dismissal, whether cancelled or confirmed, so the restore always completes
        // with at least one tab.
        if (TabsManager.getTabList(this.owner.tabsManager).isEmpty()) {
            this.owner.tabsManager.newTab(this.owner.activity, null, false);
        }
        TabsManager.finishRestore(this.owner.tabsManager);
        this.owner.callback.onComplete();
    }
}
