/*
 * Counts null and a zero-length string alike as empty, while whitespace counts as content.
 */
package com.hello.ads.external.common;

public final class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
