package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with pull-to-refresh and loading, empty and error pages. A subclass hands over its
 * RecyclerView in initRecyclerView, which runs once the views are built.
 */
public class PlusRecyclerView extends PlusDefaultFrameLayout {

    private RecyclerView recycler;

    public PlusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initRecyclerView();
    }

    public void initRecyclerView() {
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    public void setRecycler(RecyclerView recycler) {
        this.recycler = recycler;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recycler.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recycler.setAdapter(adapter);
    }
}
