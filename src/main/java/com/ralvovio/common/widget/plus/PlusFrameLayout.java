package com.ralvovio.common.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A PlusRefreshLayout that also shows a loading, an empty or an error page over its content.
 * Subclasses build those views in initViews, which runs once the children are inflated.
 */
public class PlusFrameLayout extends PlusRefreshLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private boolean loading;

    public PlusFrameLayout(Context context) {
        super(context);
    }

    public PlusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    protected void initViews() {
    }

    protected void onLoadingStart() {
    }

    protected void onLoadingEnd() {
    }

    /**
     * Lets a subclass wire its error page's retry control to the listener; the listener's onRefresh
     * reaches the screen's error listener.
     */
    protected void bindRefreshListener(OnPullStateListener pull) {
    }

    public void setHeaderView(View view) {
        removeView(headerView);
        headerView = view;
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setFooterView(View view) {
        removeView(footerView);
        footerView = view;
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public View getErrorView() {
        return errorView;
    }

    public void setErrorView(View view) {
        errorView = replace(errorView, view);
    }

    private View replace(View old, View view) {
        removeView(old);
        addView(view);
        return view;
    }

    protected void setupHeader() {
        if (headerView != null) {
            ((PlusRefreshView) headerView).setIsHeaderOrFooter(true);
        }
    }

    protected void setupFooter() {
        if (footerView != null) {
            ((PlusRefreshView) footerView).setIsHeaderOrFooter(false);
        }
    }

    protected void setupStateViews() {
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        bindRefreshListener(() -> {
            if (pullStateListener != null) {
                pullStateListener.onError();
            }
        });
    }

    public void setOnErrorListener(OnPullStateListener listener) {
        pullStateListener = listener;
    }

    /**
     * Get shows the loading page; Refresh leaves the pulled header to show it. Either hides the
     * empty and error pages.
     */
    public void startLoad(LoadType type) {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (type == LoadType.Get && !loading) {
            loading = true;
            onLoadingStart();
        }
    }

    /**
     * Ends loading, refreshing and loading more; the pages shown stay as they are.
     */
    public void finishLoad() {
        if (loading) {
            loading = false;
            onLoadingEnd();
        }
        finishRefresh();
        finishLoadMore();
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View shown) {
        finishLoad();
        contentView.setVisibility(shown == contentView ? VISIBLE : INVISIBLE);
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }
}
