/*
 * Declares proxy connection operations: loading lines, measuring latency and applying the current
 * line as rx Observables, plus start, connect, disconnect and teardown.
 */
package com.ralvovio.connect;

import android.content.Context;

import rx.Observable;

import java.util.List;

public interface ProxyController {

    void connect();

    Observable<List<Line>> loadLines(List<RequestConfig> configList);

    Observable<Long> measureLatency(Line line);

    Observable<Boolean> applyCurrentLine();

    void start(Context context, Object... args);

    void disconnect();

    boolean isConnected();

    void onDestroy();
}
