/*
 * Mirrors a ListAdapter as a vertical list of tabs. An observer registered in setAdapter calls
 * rebuildFromAdapter on every change or invalidation. That method clears all children and tabs,
 * adds one fresh view per item and selects the first. Since isTabView accepts every view,
 * TabViewBase.addView registers each item as a tab.
 */
package com.ralvovio.common.widget.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class TabListViewGroup extends TabViewBase<ViewGroup> {

    private ListAdapter adapter;

    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildFromAdapter();
        }

        @Override
        public void onInvalidated() {
            rebuildFromAdapter();
        }
    };

    public TabListViewGroup(Context context) {
        this(context, null);
    }

    public TabListViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean isTabView(View view) {
        return true;
    }

    @Override
    public void onTabSelected(int index) {

    }

    private void rebuildFromAdapter() {
        removeAllViews();
		if(adapter == null){
			return;
		}

        int i = 0;
        while (i < adapter.getCount()) {
            addView(adapter.getView(i, null, this));
            i++;
        }

        // An empty adapter leaves no tabs, so this returns false and nothing is selected.
        selectTabInstant(0);
    }

    public void setAdapter(ListAdapter adapter) {
		// A null adapter is ignored, and the current one stays attached.
		if(adapter == null){
			return;
		}
        // Unregistering first stops the old adapter from triggering rebuilds here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(adapterObserver);
        rebuildFromAdapter();
    }

}
