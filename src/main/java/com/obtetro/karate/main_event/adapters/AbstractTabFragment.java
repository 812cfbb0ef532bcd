/*
 * Shared state for every tab: a title that the pager shows as the page title, plus context and
 * view fields that subclasses use.
 */
package com.obtetro.karate.main_event.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of every tab: keeps the tab title, the context the tab is attached to and the view it
 * inflated.
 */
public abstract class AbstractTabFragment extends Fragment {
    private String title;
    protected Context context;
    protected View view;

    /** A tab restored after a rotation is made without getInstance, so it takes its context here. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set again on every attach, so after a re-attach it refers to the new activity rather
        // than to one set earlier.
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
