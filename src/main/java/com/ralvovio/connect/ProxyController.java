package com.ralvovio.connect;

import android.content.Context;

import rx.Observable;

import java.util.List;

public interface ProxyController {

    void prepare();

    Observable<List<Line>> loadLines(List<RequestConfig> configList);

    Observable<Long> insertLine(Line line);

    Observable<Boolean> checkStatus();

    /**
     * Calling with only a context passes an empty args array.
     */
    void start(Context context, Object... args);

    void disconnect();

    boolean isConnected();

    void onDestroy();
}
