package com.fennotix.android.browser;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer that drops every item. One raw instance serves all element types.
 */
final class NoOpConsumer<T> implements Consumer<T> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(final T t) {
    }
}
