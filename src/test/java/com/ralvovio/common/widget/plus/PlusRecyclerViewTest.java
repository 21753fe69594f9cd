/*
 * Drives a PlusDefaultRecyclerView inside a Robolectric activity through synthetic touch drags and
 * its state calls. setUp builds the widget in code, counts refresh and error-retry callbacks in
 * two fields, and idles the main looper before any test touches it. The first test checks that a
 * short pull does not refresh, that a long pull does, and that another pull is ignored until
 * showContent ends the refresh. The second test checks which of the loading, error and list views
 * are visible after each state call.
 */
package com.ralvovio.common.widget.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import com.ralvovio.demo.R;
import com.ralvovio.demo.widget.plus.PlusDefaultRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * The list screens' widget (activity_line_list, activity_orders ...): pull-to-refresh and the
 * loading, empty and error pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PlusRecyclerViewTest {

    private PlusDefaultRecyclerView list;
    private int refreshes;
    private int retries;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PlusDefaultRecyclerView(activity);
        list.onFinishInflate(); // as when the screen's layout is inflated
        list.setLoadMoreEnabled(false);
        list.setOnRefreshListener(() -> refreshes++);
        list.setOnErrorListener(() -> retries++);
        activity.setContentView(list);
        // Runs the main looper's pending tasks so the widget is attached and laid out before the
        // first touch event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pull(int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves in 20-pixel steps: pull(100, 400) sends 15 moves for y = 120 to 400, while
        // pull(100, 120) sends only one.
        for (int y = fromY + 20; y <= toY; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesOnceUntilTheListIsShown() {
        pull(100, 120);
        assertEquals("a short pull springs back", 0, refreshes);
        pull(100, 400);
        assertEquals(1, refreshes);
        pull(100, 400);
        assertEquals("no second refresh while one runs", 1, refreshes);

        list.showContent();
        // showContent ends the running refresh; a second of looper time lets any delayed work it
        // posted run, after which a new long pull counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(100, 400);
        assertEquals(2, refreshes);
    }

    @Test
    public void loadingEmptyAndErrorPagesAndRetry() {
        list.startLoad(LoadType.Get);
        assertEquals(View.VISIBLE, list.getLoadingView().getVisibility());

        list.showError();
        assertEquals(View.GONE, list.getLoadingView().getVisibility());
        assertEquals(View.VISIBLE, list.getErrorView().getVisibility());
        assertEquals(View.INVISIBLE, list.getRecycler().getVisibility());

        // The error page's retry button must reach the error listener set in setUp, not the
        // refresh listener.
        list.getErrorView().findViewById(R.id.btnRefresh).performClick();
        assertEquals(1, retries);
        list.startLoad(LoadType.Get);
        assertEquals(View.GONE, list.getErrorView().getVisibility());

        list.showEmpty();
        assertEquals(View.GONE, list.getLoadingView().getVisibility());
        list.showContent();
        assertEquals(View.VISIBLE, list.getRecycler().getVisibility());
    }
}
