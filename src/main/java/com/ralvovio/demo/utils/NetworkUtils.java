/*
 * Measures reachability and latency. pingHost runs the system ping command on an io thread, parses
 * each reply's time and emits the integer average on the main thread. pingAverage falls back to
 * three PingTester probes against host and port. checkUrl times an HTTP GET with OkHttp, a manual
 * 10-second timer and retries, and checkGoogleNetwork and checkInternet build on it.
 */
package com.ralvovio.demo.utils;

import android.util.SparseBooleanArray;

import com.ralvovio.connect.PingTester;
import okhttp3.OkHttpClient;
import com.ralvovio.demo.Logger;
import rx.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import rx.android.schedulers.AndroidSchedulers;
import okhttp3.Callback;
import okhttp3.Response;
import rx.functions.Action0;
import rx.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    /**
     * 执行 ping 命令(3 次),返回平均延时,单位为毫秒(ms)
     */
    public static Observable<Integer> pingHost(String host) {
        // -c 3 sends three echo requests and -w 3 ends the command after at most three seconds, so
        // the list holds up to three times.
        String cmd = "ping -c 3 -w 3 " + host;

        return Observable.<Integer>create(emitter -> {
            try {
                List<Float> pingTimeList = new ArrayList<>();
                Process process = Runtime.getRuntime().exec(cmd);
                if (process == null) {
                    Logger.e(TAG, String.format("ping |%s| error : process is null", host));
                    emitter.onError(new NullPointerException("ping fail:process is null."));
                    return;
                }

                StringBuilder allText = new StringBuilder();
                String line;
                // Only stdout is read. Each line is kept in allText for the failure check below,
                // and if it holds "time=", its first number is collected; for example "time=12.3
                // ms" gives 12.3.
                BufferedReader successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while ((line = successReader.readLine()) != null) {
                    allText.append(line);
                    allText.append("\n");

                    String data = parseTime(line);
                    if (data != null) {
                        String reg = "(\\d+(\\.\\d+)?)"; // 匹配整数或浮点数
                        Pattern p = Pattern.compile(reg);
                        Matcher m = p.matcher(data);

                        if (m.find()) {
                            pingTimeList.add(Float.parseFloat(m.group(1)));
                        }
                    }
                }

                // Exit code 0 emits the average even when no time was parsed, in which case
                // averageLatency yields 0.
                int ret = process.waitFor();
                process.destroy();
                if (ret == 0) {
                    emitter.onNext(averageLatency(pingTimeList));
                    emitter.onCompleted();
                    return;
                } else {
                    // A nonzero exit, for example when some replies were lost, still succeeds if
                    // at least one time was parsed and the output contains "rtt", "min" or "max".
                    String output = allText.toString();
                    if (pingTimeList.size() > 0 && (output.contains("rtt") || (output.contains("min")) || output.contains(
                        "max"))) {
                        emitter.onNext(averageLatency(pingTimeList));
                        emitter.onCompleted();
                        return;
                    }
                }

                // Reached only when neither success case above matched.
                emitter.onError(new RuntimeException("exec cmd fail."));
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A port of zero or less skips minPing and just runs pingHost.
     */
    public static Observable<Integer> pingAverage(String host, int port) {
        if (port <= 0) {
            return pingHost(host);
        }
        // If pingHost errors, minPing(host, port) is subscribed. If that errors too, the last
        // onErrorResumeNext runs pingHost a second time, and its error then reaches the
        // subscriber.
        return pingHost(host)
                .onErrorResumeNext(minPing(host, port))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(pingHost(host));
    }

    private static Observable<Integer> minPing(String host, int port) {
        PingTester pingTester = PingTester.INSTANCE;
        // zip waits for one value from each of the three probes and emits their minimum. If any
        // probe errors, the zip errors.
        return Observable.zip(
                pingTester.pingOnce(host, port),
                pingTester.pingOnce(host, port),
                pingTester.pingOnce(host, port),
                (first, second, third) -> Math.min(Math.min(first, second), third)
        ).subscribeOn(Schedulers.newThread());
    }

    private static int averageLatency(List<Float> timeList) {
        float time = 0;
        for (float item : timeList) {
            time += item;
        }
        // The average is truncated toward zero: 10.5, 12.0 and 11.4 sum to 33.9, and 33.9 / 3 =
        // 11.3, emitted as 11. An empty list gives 0/0 = NaN, which the int cast turns into 0.
        return (int) (time / timeList.size());
    }

    /**
     * 解析ping包时,从包中提取time的响应时间
     *
     * @param pingTextContent : ping包其中的一条返回数据
     * @return 响应时间
     */
    private static String parseTime(String pingTextContent) {
        // readLine has already stripped line breaks, so the split usually yields one element. With
        // several, the last "time=" wins.
        String[] lines = pingTextContent.split("\n");
        String time = null;
        for (String line : lines) {
            if (line.contains("time=")) {
                // Keeps everything after "time=", units included, such as "12.3 ms"; the regex in
                // pingHost then drops the unit.
                time = line.substring(line.indexOf("time=") + 5);
                Logger.d(TAG, time);
            }
        }
        return time;
    }

    public static Observable<Long> checkGoogleNetwork(int retryCount) {
        // Any HTTP response counts as reachable, because onResponse never checks the status code.
        // A host set with the system property "app.host.url" (start command, tests) stands in.
        String host = System.getProperty("app.host.url");
        return checkUrl(host != null ? host + "generate_204" : "https://www.google.com/generate_204", retryCount);
    }

    public static Observable<Long> checkUrl(final String url, int retryCount) {
        // retry resubscribes this body, so each attempt builds a fresh client and call. A
        // retryCount of 2 allows up to three attempts.
        return Observable.<Long>create(emitter -> {
            // The 6-second connect and 3-second read and write limits apply to socket operations,
            // while the 10-second timer below bounds the whole call.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(6L, TimeUnit.SECONDS)
                    .readTimeout(3L, TimeUnit.SECONDS)
                    .writeTimeout(3L, TimeUnit.SECONDS)
                    .build();
            final Call httpCall = client
                    .newCall(new Request.Builder()
                            .url(url)
                            .get()
                            .build());

            Logger.d(TAG, "Testing start ...");

            // Slot 0 is a flag shared by both callbacks and the timer; either callback sets it to
            // true so the timer knows the call has answered.
            final SparseBooleanArray answered = new SparseBooleanArray();
            answered.put(0, false);
            final long startTime = System.currentTimeMillis();
            httpCall.enqueue(new Callback() {
                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    answered.put(0, true);
                    emitter.onNext(System.currentTimeMillis() - startTime);
                    emitter.onCompleted();
                    Logger.d(TAG, "Testing success ");
                }

                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    answered.put(0, true);
                    emitter.onError(e);
                    Logger.d(TAG, "Testing error " + e.getMessage());
                }
            });
            // 手动超时检测
            Observable
                    .timer(10L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // The timer fires on the main thread. If neither callback has run within
                        // 10 seconds, the call is cancelled and a TimeoutException is emitted,
                        // which retry counts as a failed attempt.
                        if (!answered.get(0)) {
                            httpCall.cancel();
                            emitter.onError(new TimeoutException("Time out"));
                        }
                    });
        }).retry(retryCount)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.newThread());
    }

    public static void checkInternet(Action0 action) {
        // Two retries give up to three attempts. The action runs on the main thread only on
        // success, and a final failure is only printed.
        NetworkUtils.checkGoogleNetwork(2)
                    .subscribe(aLong -> {
                        Logger.d(TAG, "外网测试成功！！！");
                        if (action != null) {
                            action.call();
                        }
                    }, Throwable::printStackTrace);
    }
}
