/*
 * Shows the state of a pull gesture with a title, an arrow and a progress bar, driven by the
 * PlusRefreshView callbacks. onPull switches the title between the pull and release text and plays
 * a rotate-up or rotate-down animation; the rotated flag records which one last ran. onRefreshing
 * shows only the progress bar, onComplete shows only the completion text, and onReset hides both
 * the arrow and the progress bar. Each of the four texts has a getter and a setter.
 */
package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvovio.common.widget.plus.PlusRefreshView;
import com.ralvovio.demo.AnimRes;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.LayoutRes;

/**
 * Text-and-arrow refresh view. The arrow turns once each time the pull fraction crosses 1.0.
 */
public class ClassicRefreshView extends FrameLayout implements PlusRefreshView {
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * Tracks the animation last played, so repeated onPull calls on the same side of 1.0 don't
     * restart it. Example: 0.8 then 1.2 plays rotate-up, 1.3 plays nothing, 0.9 plays rotate-down.
     */
    private boolean rotated = false;

    /**
     * Defaults used until a setter replaces them; a new value is only shown on the next state
     * callback, as the title is set only there.
     */
    private CharSequence completeStr = "加载完成";
    private CharSequence refreshingStr = "加载中...";
    private CharSequence pullStr = "上拉加载更多";
    private CharSequence releaseStr = "松开加载更多";

    private TextView titleView;
    private ImageView arrowView;
    private ProgressBar progressBar;

    public ClassicRefreshView(Context context) {
        this(context, null);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateUp = AnimationUtils.loadAnimation(context, AnimRes.plus_rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, AnimRes.plus_rotate_down);
        // Inflated without a parent and then added as this frame's only child; the three children
        // are looked up by ID afterwards.
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.plus_layout_classic_refresh, null));
        titleView = findViewById(IdRes.tvRefresh);
        arrowView = findViewById(IdRes.ivArrow);
        progressBar = findViewById(IdRes.progressbar);
    }

    @Override
    public void onComplete() {
        // Reset so the next onPull starting below 1.0 doesn't play rotate-down on an arrow that is
        // no longer turned.
        rotated = false;
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        titleView.setText(completeStr);
    }

    @Override
    public void onPull(float fraction) {
        arrowView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // Below 1.0 shows the pull text, and 1.0 or more shows the release text. A fraction of 0.6
        // shows pull, and 1.0 shows release.
        if (fraction < 1.0f) {
            // Rotate-down is only played when the arrow was turned up, undoing an earlier crossing
            // above 1.0.
            if (rotated) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDown);
                rotated = false;
            }
            titleView.setText(pullStr);
        } else {
            titleView.setText(releaseStr);
            if (!rotated) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUp);
                rotated = true;
            }
        }
    }

    @Override
    public void onRefreshing() {
        // The arrow is hidden and its animation cleared, so the flag is reset to match a
        // non-rotated arrow.
        rotated = false;
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        titleView.setText(refreshingStr);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {
        // Leaves the title text unchanged; only the arrow and progress bar are hidden.
        rotated = false;
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    public CharSequence getCompleteStr() {
        return completeStr;
    }

    public CharSequence getPullStr() {
        return pullStr;
    }

    public CharSequence getRefreshingStr() {
        return refreshingStr;
    }

    public CharSequence getReleaseStr() {
        return releaseStr;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCompleteStr(CharSequence completeStr) {
        this.completeStr = completeStr;
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeader) {
        if (!isHeader) {
            // For a footer the arrow is flipped to point the other way; a later true call does not
            // undo the flip.
            arrowView.setRotation(180f);
        }
    }

    public void setPullStr(CharSequence pullStr) {
        this.pullStr = pullStr;
    }

    public void setRefreshingStr(CharSequence refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    public void setReleaseStr(CharSequence releaseStr) {
        this.releaseStr = releaseStr;
    }
}
