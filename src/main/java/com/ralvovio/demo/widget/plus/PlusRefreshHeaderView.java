/*
 * Pull-to-refresh header that inflates a layout holding an image and spins that image while
 * refreshing. onRefreshing zeroes the rotation and starts an endless 0-to-360 degree spin at one
 * second per turn, creating the animator once and reusing it. onRefreshComplete and onReset end
 * the spin, and onReset also zeroes the rotation. Pull progress, release and header/footer mode
 * are ignored.
 */
package com.ralvovio.demo.widget.plus;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvovio.common.widget.plus.PlusRefreshView;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.LayoutIds;

public class PlusRefreshHeaderView extends FrameLayout implements PlusRefreshView {
    /**
     * Created lazily on the first onRefreshing call; it stays null before that, hence the null
     * checks in onRefreshComplete and onReset.
     */
    ObjectAnimator animator;
    ImageView imageView;

    public PlusRefreshHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public PlusRefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusRefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must contain IdRes.image, or imageView is null and onRefreshing will throw.
        inflate(context, LayoutIds.plus_pull_refresh, this);
        imageView = findViewById(IdRes.image);
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {

    }

    @Override
    public void onPull(float fraction) {

    }

    @Override
    public void onRefreshComplete() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public void onRefreshing() {
        // Resets the angle so each refresh starts spinning from 0 degrees.
        imageView.setRotation(0);
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
            animator.setDuration(1000);//设置动画时间
            animator.setInterpolator(new LinearInterpolator());//设置动画插入器，匀速表示角度随时间均匀增长
            animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数，无限
            animator.setRepeatMode(ValueAnimator.RESTART);//动画重复模式
        }
        animator.start();
    }

    @Override
    public void onReset() {
        imageView.setRotation(0);
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height constraint with AT_MOST 536,870,911 (Integer.MAX_VALUE
        // shifted right by two), which still fits the 30-bit size field of a MeasureSpec. As a
        // result, the header is measured at the height its content asks for rather than the height
        // the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
