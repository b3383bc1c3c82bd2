package com.fennotix.android.browser.adblock;

import android.content.res.AssetManager;

import io.reactivex.functions.Action;

import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.io.TextStreamsKt;

/**
 * Reads the bundled hosts.txt asset and adds the parsed entries to the owner's host collection.
 */
final class HostsLoader implements Action {
    final AssetsAdBlocker owner;

    HostsLoader(AssetsAdBlocker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() throws Exception {
        AssetManager assetManager = AssetsAdBlocker.getApplication(this.owner).getAssets();
        InputStreamReader reader = new InputStreamReader(assetManager.open("hosts.txt"));
        StringBuilder stringBuilder = new StringBuilder();
        // Entries collect in a local list, so the owner's collection is touched only after the
        // whole file has been read.
        ArrayList<String> hosts = new ArrayList<>(1);
        try {
            // The parser reuses the builder for each line and adds each host to the list.
            TextStreamsKt.forEachLine(reader, new HostsLineParser(stringBuilder, hosts));
        } catch (Exception error) {
            // the original failure wins over one raised while closing
            try {
                reader.close();
            } catch (Exception closeError) {
            }
            // A read failure is rethrown to the caller, and no hosts are added.
            throw error;
        } catch (Throwable error) {
            reader.close();
            throw error;
        }
        reader.close();
        // Runs only after a complete read and a successful close.
        AssetsAdBlocker.getHosts(this.owner).addAll(hosts);
    }
}
