/*
 * Hosts a plain RecyclerView inside PlusRecyclerView. The constructor builds the list from the
 * same attributes, gives it a fixed ID and fills this view with it. initRecyclerView() then
 * registers it with setRecycler and gives it a LinearLayoutManagerWrapper.
 */
package com.ralvovio.common.widget.plus.df;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovio.common.widget.recyclerview.LinearLayoutManagerWrapper;
import com.ralvovio.demo.IdRes;

public class PlusDefaultRecyclerView extends PlusRecyclerView {

    RecyclerView recyclerView;

    public PlusDefaultRecyclerView(Context context) {
        this(context, null);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusDefaultRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created with the host's attrs, so XML attributes for this view also reach the inner
        // list.
        recyclerView = new RecyclerView(context, attrs, defStyleAttr);
        recyclerView.setId(IdRes.plus_content_view);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initRecyclerView() {
        // The parent's setup runs first; the list and its layout manager are set after it.
        super.initRecyclerView();
        setRecycler(recyclerView);
        setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
    }
}
