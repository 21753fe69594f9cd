package com.ralvovio.common.widget.plus;

/**
 * Told when the user asks to load again after an error, for example with the error page's retry
 * button.
 */
public interface OnPullStateListener {
    void onError();

    default void onRefresh() {
        onError();
    }
}
