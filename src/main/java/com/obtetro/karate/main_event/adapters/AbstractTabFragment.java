package com.obtetro.karate.main_event.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of every tab: keeps the tab title, the context the tab was created with and the view it
 * inflated.
 */
public abstract class AbstractTabFragment extends Fragment {
    private String title;
    protected Context context;
    protected View view;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
