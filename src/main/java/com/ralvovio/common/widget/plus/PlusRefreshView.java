package com.ralvovio.common.widget.plus;

/**
 * A header or footer of PlusRefreshLayout. The layout reports the pull through onPullProgress,
 * onThresholdReached, onRelease, onFinishStart and onFinishEnd; the defaults hand these on to the
 * state callbacks that the views implement.
 */
public interface PlusRefreshView {
    void setIsHeaderOrFooter(boolean isHeader);

    /**
     * @param fraction the pull as a fraction of the view's height; 1 or more means releasing
     *                 starts a refresh
     */
    void onPull(float fraction);

    void onRefreshing();

    void onReset();

    default void onPrepare() {
    }

    default void onComplete() {
        onRefreshComplete();
    }

    default void onRefreshComplete() {
    }

    default void onRelease() {
    }

    default void onThresholdReached() {
    }

    default void onPullProgress(float fraction) {
        onPull(fraction);
    }

    default void onFinishStart() {
        onComplete();
    }

    default void onFinishEnd() {
        onReset();
    }
}
