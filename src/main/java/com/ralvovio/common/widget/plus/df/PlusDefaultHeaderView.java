/*
 * Pull-to-refresh header used as the default header slot. It shows an arrow while pulling, swaps
 * the title between pull and release text as the pull fraction crosses 1.0, shows a progress bar
 * while refreshing and a completion text at the end. The rotated flag records which rotate
 * animation last ran, so each crossing plays exactly one animation. Its texts come from string
 * resources and, with no setters, can't be changed after construction.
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
import com.ralvovio.demo.StringRes;

/**
 * Package-private and created by PlusDefaultFrameLayout.createRefreshHeaderView.
 */
class PlusDefaultHeaderView extends FrameLayout implements PlusRefreshView {
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * True after rotate-up has run; cleared by every callback that hides the arrow.
     */
    private boolean rotated = false;

    private CharSequence completeStr;
    private CharSequence refreshingStr;
    private CharSequence pullStr;
    private CharSequence releaseStr;

    private TextView titleView;
    private ImageView arrowView;
    private ProgressBar progressBar;

    public PlusDefaultHeaderView(Context context) {
        this(context, null);
    }

    public PlusDefaultHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDefaultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaced further down by the string resources, which are the values in effect once
        // construction ends.
        completeStr = "COMPLETE";
        refreshingStr = "REFRESHING";
        pullStr = "PULL TO REFRESH";
        releaseStr = "RELEASE TO REFRESH";

        rotateUp = AnimationUtils.loadAnimation(context, AnimRes.plus_rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, AnimRes.plus_rotate_down);
        // The layout must be added before the lookups below, since findViewById searches this
        // frame's children.
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.plus_layout_classic_refresh, null));
        titleView = findViewById(IdRes.tvRefresh);
        arrowView = findViewById(IdRes.ivArrow);
        progressBar = findViewById(IdRes.progressbar);

        // Loaded after inflation from resources, so they follow the device locale.
        refreshingStr = getResources().getString(StringRes.cube_ptr_refreshing);
        releaseStr = getResources().getString(StringRes.cube_ptr_release_to_refresh);
        completeStr = getResources().getString(StringRes.cube_ptr_refresh_complete);
        pullStr = getResources().getString(StringRes.cube_ptr_pull_down);
    }

    @Override
    public void onComplete() {
        // The arrow is hidden, so the flag is cleared to match its unrotated state for the next
        // pull.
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
        // Example: fractions 0.5, 1.1, 1.2, 0.7 play rotate-up once at 1.1 and rotate-down once at
        // 0.7.
        if (fraction < 1.0f) {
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
        // Only the progress bar is visible while refreshing.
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
        // Unlike onComplete, the title keeps whatever text it last showed.
        rotated = false;
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeader) {
        if (!isHeader) {
            // Turns the arrow to point the other way when this view is used as a footer.
            arrowView.setRotation(180f);
        }
    }
}
