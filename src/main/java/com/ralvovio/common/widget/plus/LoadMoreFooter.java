/*
 * A load-more footer is told which of five states to show.
 */
package com.ralvovio.common.widget.plus;

public interface LoadMoreFooter {
    void onDisabled();

    void onComplete();

    void onLoading();

    void onError();

    void onNoMore();
}
