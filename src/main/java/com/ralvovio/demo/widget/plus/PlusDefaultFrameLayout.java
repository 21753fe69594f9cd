/*
 * Supplies the app's page views to the common pull-to-refresh frame layout. The empty, error and
 * loading views are inflated from layouts, and a new PlusRefreshHeaderView serves as the refresh
 * header. createErrorView saves the error page's refresh button, and bindRefreshListener later
 * wires that button to the pull listener's onRefresh. Loading start and end defer to the base
 * class.
 */
package com.ralvovio.demo.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvovio.common.widget.plus.OnPullStateListener;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.LayoutIds;

public class PlusDefaultFrameLayout extends com.ralvovio.common.widget.plus.df.PlusDefaultFrameLayout {


    /**
     * Set only by createErrorView. It stays null until then.
     */
    View refreshButton;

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
    protected void onLoadingStart() {
        super.onLoadingStart();
    }

    @Override
    protected void bindRefreshListener(OnPullStateListener pull) {
        // A click listener is attached only if createErrorView has already run; otherwise the call
        // does nothing.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(v -> pull.onRefresh());
        }
    }

    @Override
    protected void onLoadingEnd() {
        super.onLoadingEnd();
    }

    @Override
    protected View createEmptyView(LayoutInflater inflater) {
        // Inflated with attachToRoot false, so the base class decides where the view is added.
        return inflater.inflate(LayoutIds.plus_page_empty, this, false);
    }

    @Override
    protected View createErrorView(LayoutInflater inflater) {
        View errorView = inflater.inflate(LayoutIds.plus_page_error, this, false);
        refreshButton = errorView.findViewById(IdRes.btnRefresh);
        return errorView;
    }

    @Override
    protected View createRefreshHeaderView(LayoutInflater inflater) {
        return new PlusRefreshHeaderView(getContext());
    }

    @Override
    protected View createLoadingView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.plus_page_loading, this, false);
    }
}
