package com.fennotix.android.browser.adblock;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Parses one hosts-file line: "0.0.0.0 host" or "127.0.0.1 host" adds the host; blank lines,
 * comments and any other line add nothing.
 */
final class HostsLineParser implements Function1<String, Unit> {
    final StringBuilder builder;
    final List<String> hosts;

    HostsLineParser(StringBuilder builder, List<String> hosts) {
        this.builder = builder;
        this.hosts = hosts;
    }

    @Override
    public Unit invoke(String line) {
        // The builder is reused for every line; a '#' starts a comment to the end of the line.
        builder.setLength(0);
        builder.append(line);
        int comment = builder.indexOf("#");
        if (comment >= 0) {
            builder.setLength(comment);
        }
        String[] parts = builder.toString().trim().split("\\s+");
        if (parts.length == 2 && (parts[0].equals("0.0.0.0") || parts[0].equals("127.0.0.1"))) {
            hosts.add(parts[1]);
        }
        return Unit.INSTANCE;
    }
}
