/*
 * A mutable box for one nullable string, null at first; isNull tells whether a value is currently
 * set.
 */
package com.fennotix.android.browser.browser.state;

public final class StringHolder {
    private String value;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final boolean isNull() {
        return this.value == null;
    }
}
