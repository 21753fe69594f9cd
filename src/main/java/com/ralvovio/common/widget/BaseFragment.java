package com.ralvovio.common.widget;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Once the fragment's view and activity are ready, registerEvents and onDataLoad run; onDataLoad
 * runs again each time a pager shows the page (onVisible).
 */
public class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEvents();
        onDataLoad();
    }

    protected void registerEvents() {
    }

    protected void onDataLoad() {
    }

    public void onVisible() {
        // A page the pager has only just built gets its first load from onActivityCreated.
        if (isResumed()) {
            onDataLoad();
        }
    }

    public void onInvisible() {
    }

    protected View findViewCached(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    protected void clearCachedViews() {
    }
}
