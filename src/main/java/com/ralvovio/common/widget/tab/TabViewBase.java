package com.ralvovio.common.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ralvovio.demo.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 *  A Simple TabView Base on ViewGroup . 
 */
public abstract class TabViewBase<T extends View> extends LinearLayout {

    private OnSelectorChangedListener<T> selectorListener;
    private ViewPager viewPager;
    /**
     * Starts at 0 even when there are no tabs. It becomes -1 after selectTab is called with a
     * negative index.
     */
    private int selectedIndex = 0;

    public Drawable selectedBackground;
    public Drawable unselectedBackground;

    /**
     * Stays 0 when the attribute is absent. The black default in the constructor is only read
     * after hasValue has returned true.
     */
    public int selectedTextColor = 0;
    public int unselectedTextColor = 0;

    /**
     * Tab views in the order they were added. A tab index can differ from the child index when
     * isTabView rejects some children.
     */
    private List<T> childViews = new ArrayList<>();

    public abstract boolean isTabView(View view);
    public abstract void onTabSelected(int index);

    /**
     * Simple TabView Constructor .
     * @param context context
     * @param attrs attribute
     */
    public TabViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Simple TabView Constructor .
     * @param context Context
     */
    public TabViewBase(Context context) {
        this(context, null);
    }

    /**
     * Simple TabView Constructor .
     * @param context context
     * @param attrs attribute
     * @param defStyleAttr defStyleAttr
     */
    public TabViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.TabViewBase);

        if (a.hasValue(ResourceIds.TabViewBase_SelectedBackground)) {
            this.selectedBackground = a.getDrawable(ResourceIds.TabViewBase_SelectedBackground);
        }

        if (a.hasValue(ResourceIds.TabViewBase_UnSelectedBackground)) {
            this.unselectedBackground = a.getDrawable(ResourceIds.TabViewBase_UnSelectedBackground);
        }

        if (a.hasValue(ResourceIds.TabViewBase_SelectedTextColor)) {
            this.selectedTextColor = a.getInteger(ResourceIds.TabViewBase_SelectedTextColor, getResources().getColor(android.R.color.black));
        }

        if (a.hasValue(ResourceIds.TabViewBase_UnSelectTextColor)) {
            this.unselectedTextColor = a.getInteger(ResourceIds.TabViewBase_UnSelectTextColor, getResources().getColor(android.R.color.black));
        }

        a.recycle();
    }

    private void onChildClick(int index, View view) {
        selectTab(index, true);
    }

    /**
     * Every tab is bound again on each add. Adding 3 tabs one by one makes 1 + 2 + 3 = 6
     * setOnClickListener calls. Each lambda captures its own copy of the index.
     */
    private void bindClickListeners() {
        final int count = childViews.size();

        for (int current=0; current<count; current++) {
            final int index = current;
            childViews.get(current).setOnClickListener(v -> onChildClick(index, v));
        }
    }

    /**
     * addTab method ；
     * adds a custom child view to the tab list and binds its click listener;
     * @param view tab View
     */
    public void addTab(T view){
        childViews.add(view);
        bindClickListeners();
    }

    /**
     * select Tab method ；
     * you can change the TabView by this method;
     * @see  TabViewBase#selectTabInstant(int)
     * @param index tab index
     * @return result
     */
    public boolean selectTab(int index, boolean useAnimation) {
        // A negative index deselects every tab and always returns true. onTabSelected, the
        // listener and the ViewPager are not told.
        if (index < 0) {
            for (int current=0; current<getCustomChildViewList().size(); current++) {
                getCustomChildViewList().get(current).setSelected(false);
            }

            selectedIndex = -1;
            return true;
        }

        boolean success = true;

        if (getCustomChildViewList().size() > index) {
            // selectedIndex is set before onTabSelected runs, so getSelected already returns the
            // new index inside the hook. After the hook come the selected states, then the
            // listener, then the pager.
            onTabSelected(selectedIndex = index);
            for (int current=0; current<getCustomChildViewList().size(); current++) {
                getCustomChildViewList().get(current).setSelected(current == index);
            }

            if (null != selectorListener) {
                selectorListener.onSelectorChanged(index, getCustomChildViewList().get(index), useAnimation);
            }

            if (null != viewPager) {
                viewPager.setCurrentItem(index, useAnimation);
            }
        } else {
            // An index past the last tab changes nothing and returns false.
            success = false;
        }

        return success;
    }

    public boolean selectTabInstant(int index) {
        return selectTab(index, false);
    }

    /**
     * Adds the child and also registers it as a tab when {@link #isTabView(View)} accepts it.
     * @param child child view
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        // The cast to T is unchecked. isTabView must accept only instances of T, or a
        // ClassCastException shows up later wherever a T is read.
        if (isTabView(child)) {
            addTab((T) child);
        }
    }

    /**
     * getCustomChildCount method ；
     * return the ChildCount of the child TabView ;
     * @return child count
     */
    public int getCustomChildCount() {
        return childViews.size();
    }

    /**
     * getCustomChildViewList method ；
     * return the custom child tab views ;
     * @return child view list
     */
    public List<T> getCustomChildViewList() {
        return childViews;
    }

    public int getSelected() {
        return selectedIndex;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount;

        // Inflated children arrive through addView(View, LayoutParams), which is not overridden
        // here, so they are registered as tabs at this point. Tab 0 is selected even if no child
        // passed isTabView.
        if ((childCount = getChildCount()) > 0) {

            // add exist TabView in the XML to the CustomChildViewList
            for (int current=0; current<childCount; current++) {
                final View child = getChildAt(current);
                if (isTabView(child)) {
                    addTab((T) child);
                }
            }

            selectTabInstant(0);
        }
    }

    /**
     * removeAllView method ；
     * remove All View in the ViewGroup and the CustomTabViewList
     */
    @Override
    public void removeAllViews() {
        // After setCustomChildViewList, this also empties the caller's list.
        super.removeAllViews();
        childViews.clear();
    }

    /**
     * overwrite the origin CustomChildViewList ,
     * only a reference , <strong>no copy</strong>
     * @param custom child view list (by reference ,not copy ! )
     */
    public void setCustomChildViewList(List<T> custom) {
        // Views already in the new list get no click listener. Only addTab binds listeners, and it
        // rebinds the whole list.
        childViews = custom;
    }

    /**
     * set OnSelectorChangedListener Interface to {@link TabViewBase}
     * @param listener listener
     */
    public void setOnSelectorChangedListener(OnSelectorChangedListener<T> listener) {
        selectorListener = listener;
    }
}
