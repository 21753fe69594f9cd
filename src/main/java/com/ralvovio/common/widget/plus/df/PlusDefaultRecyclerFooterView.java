/*
 * Footer for load-more on a RecyclerView, built on PlusRecyclerDecorationView, which decides when
 * the footer shows and when onLoadMore fires. The LoadMoreFooter callbacks switch the inner layout
 * between loading, error and no-more states and set the parent's flags: loadEnabled is true only
 * while loading or after an error, and enableLoading() re-arms the one-shot trigger after every
 * callback except onDisabled. The inner footer layout's visibility is separate from the outer
 * view's visibility, which the parent switches as the list scrolls.
 */
package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvovio.common.widget.plus.LoadMoreFooter;
import com.ralvovio.common.widget.plus.PlusRecyclerDecorationView;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.LayoutRes;
import com.ralvovio.demo.StringRes;

/**
 * 描述: 上拉加载视图
 */
public class PlusDefaultRecyclerFooterView extends PlusRecyclerDecorationView implements LoadMoreFooter {

    /**
     * String resource IDs, passed to setText(int).
     */
    private static final int LOADING_HINT = StringRes.plus_refresh_footer_loading;
    private static final int ERROR_HINT = StringRes.plus_refresh_footer_error;
    private static final int NOMORE_HINT = StringRes.plus_refresh_footer_nomore;

    View footerLayout;
    View progressView;
    TextView hintView;
    View imageView;

    public PlusDefaultRecyclerFooterView(Context context) {
        this(context, null);
    }

    public PlusDefaultRecyclerFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDefaultRecyclerFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, LayoutRes.plus_recycler_footerview, this);
        footerLayout = findViewById(IdRes.plus_footer_layout);
        progressView = findViewById(IdRes.plus_footer_progress);
        hintView = findViewById(IdRes.plus_footer_hint);
        imageView = findViewById(IdRes.plus_footer_image);
    }

    @Override
    public void onDisabled() {
        // Disables loading without re-arming it, so no load fires until a later callback enables
        // it.
        setLoadEnabled(false);
        // 隐藏 footer
        footerLayout.setVisibility(GONE);
    }

    @Override
    public void onComplete() {
        // Disabled and hidden but re-armed, so a later onLoading needs no extra enableLoading().
        setLoadEnabled(false);
        // 隐藏 footer
        hideFooter();
        enableLoading();
    }

    @Override
    public void onLoading() {
        showFooter();
        // Loading stays enabled, so a new hide-then-show of this view can fire onLoadMore again.
        setLoadEnabled(true);
        imageView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        hintView.setVisibility(VISIBLE);
        hintView.setText(LOADING_HINT);
        enableLoading();
    }

    @Override
    public void onError() {
        showFooter();
        // Enabled so scrolling back to the end retries the load.
        setLoadEnabled(true);
        imageView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        hintView.setVisibility(VISIBLE);
        hintView.setText(ERROR_HINT);
        enableLoading();
    }

    public void hideFooter() {
        footerLayout.setVisibility(GONE);
    }

    public void showFooter() {
        footerLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onNoMore() {
        showFooter();
        // Shows only the image; the hint is set but stays hidden.
        setLoadEnabled(false);
        imageView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        hintView.setVisibility(GONE);
        hintView.setText(NOMORE_HINT);
        enableLoading();
    }
}
