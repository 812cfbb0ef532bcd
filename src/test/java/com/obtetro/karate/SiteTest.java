/*
 * Base for tests that need the site. JUnit runs startSite before each test, serving
 * KarateSite.PAGES, and stopSite after it, stopping whichever server serve made last. openTab
 * builds a new launcher on every call.
 */
package com.obtetro.karate;

import com.obtetro.karate.main.MainActivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import stubs.KarateSite;
import stubs.Start;

/**
 * Serves the site stand-in's pages to each test, and opens tabs as a user does.
 */
public abstract class SiteTest {
    private KarateSite site;

    @Before
    public void startSite() throws IOException {
        serve(KarateSite.PAGES);
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /** Serves this folder instead; a folder that does not exist makes every page missing. */
    protected void serve(File folder) throws IOException {
        // Stopping the old server first keeps only one running; the new one also resets the proxy
        // properties, so later requests reach it.
        if (site != null) {
            site.stop();
        }
        site = new KarateSite(folder);
    }

    /** Starts the launcher, shows the tab at this position and gives its view once it has loaded. */
    protected static View openTab(final int position) throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        // Cards arrive from background work after setup returns, so the tab's view is read only
        // once Start.loaded holds.
        Start.idleUntil(() -> Start.loaded(activity, pager, position));
        return Start.tab(activity, pager, position);
    }
}
