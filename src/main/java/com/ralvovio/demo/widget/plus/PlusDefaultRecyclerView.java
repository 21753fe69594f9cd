/*
 * Same page views as the frame layout variant, for the common recycler view. The constructors
 * chain down to the three-argument one. onLoadingStart and onLoadingEnd also show and hide the
 * loading view after calling the base class. The error page's refresh button is saved in
 * createErrorView and wired to onRefresh in bindRefreshListener.
 */
package com.ralvovio.demo.widget.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvovio.common.widget.plus.OnPullStateListener;
import com.ralvovio.demo.IdRes;
import com.ralvovio.demo.LayoutIds;

public class PlusDefaultRecyclerView extends com.ralvovio.common.widget.plus.df.PlusDefaultRecyclerView {


    /**
     * Set only by createErrorView; while it is null, bindRefreshListener attaches no listener.
     */
    View refreshButton;

    public PlusDefaultRecyclerView(Context context) {
        // Passes null attributes and then style 0 down to the three-argument constructor.
        this(context, null);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLoadingStart() {
        super.onLoadingStart();
        // Runs after the base call; it relies on getLoadingView returning the view built by
        // createLoadingView.
        getLoadingView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindRefreshListener(OnPullStateListener pull) {
        if (refreshButton != null) {
            refreshButton.setOnClickListener(view -> pull.onRefresh());
        }
    }

    @Override
    protected void onLoadingEnd() {
        super.onLoadingEnd();
        // Uses GONE rather than INVISIBLE, so the loading view takes up no layout space after
        // loading ends.
        getLoadingView().setVisibility(View.GONE);
    }

    @Override
    protected View createEmptyView(LayoutInflater inflater) {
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
