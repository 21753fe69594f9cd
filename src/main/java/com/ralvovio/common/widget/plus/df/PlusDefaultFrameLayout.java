/*
 * Builds the default refresh frame by filling PlusFrameLayout's slots from factory hooks.
 * initViews() first runs the parent's setup, then asks each create method for a header, footer,
 * loading, empty and error view, installs each non-null result, and only then calls setupHeader,
 * setupFooter and setupStateViews. Subclasses change any slot by overriding its create method, and
 * return null to leave that slot unset.
 */
package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvovio.common.widget.plus.PlusFrameLayout;
import com.ralvovio.demo.LayoutRes;

public class PlusDefaultFrameLayout extends PlusFrameLayout {

    public PlusDefaultFrameLayout(Context context) {
        super(context);
    }

    public PlusDefaultFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusDefaultFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // The parent's initialization runs before any view is created or installed.
        super.initViews();

        // A fresh inflater is obtained for each hook from this view's context.
        View headerView = createRefreshHeaderView(LayoutInflater.from(getContext()));
        if (headerView != null) {
            setHeaderView(headerView);
        }

        View footerView = createFooterView(LayoutInflater.from(getContext()));
        if (footerView != null) {
            setFooterView(footerView);
        }

        View loadingView = createLoadingView(LayoutInflater.from(getContext()));
        if (loadingView != null) {
            setLoadingView(loadingView);
        }

        View emptyView = createEmptyView(LayoutInflater.from(getContext()));
        if (emptyView != null) {
            setEmptyView(emptyView);
        }

        View errorView = createErrorView(LayoutInflater.from(getContext()));
        if (errorView != null) {
            setErrorView(errorView);
        }

        // The setup calls run last, so they see every view installed above.
        setupHeader();
        setupFooter();
        setupStateViews();
    }

    /**
     * 空布局，用户重写
     */
    protected View createEmptyView(LayoutInflater inflater) {
        // Inflated against this view for its layout params but not attached; the setter above adds
        // it.
        return inflater.inflate(LayoutRes.plus_frame_refresh_empty, this, false);
    }

    /**
     * 错误布局，用户重写
     */
    protected View createErrorView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.plus_frame_refresh_error, this, false);
    }

    /**
     * 头布局，用户重写
     */
    protected View createRefreshHeaderView(LayoutInflater inflater) {
        // The inflater argument is unused here; the default header builds its own layout.
        return new PlusDefaultHeaderView(getContext());
    }

    /**
     * 尾布局，用户重写
     */
    protected View createFooterView(LayoutInflater inflater) {
        // No footer by default, so setFooterView is skipped unless a subclass returns a view.
        return null;
    }

    /**
     * 加载布局，用户重写
     */
    protected View createLoadingView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.plus_frame_refresh_loading, this, false);
    }
}
