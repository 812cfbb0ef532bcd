/*
 * Checks how the tabs, the detail screen and the video screens behave when the site gives them
 * nothing usable: missing pages, an unreachable server, a listing that breaks part way, cards
 * missing their parts, and video pages with no player. Each test builds its own pages in a JUnit
 * TemporaryFolder and points SiteTest's server at that folder with serve. Only after that does it
 * open any screen, because serve replaces the server that SiteTest started on the shipped pages.
 */
package com.obtetro.karate;

import com.obtetro.karate.kiokushin.KyokushinVideoPlayerActivity;
import com.obtetro.karate.shookan.ShotokanVideoPlayerActivity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.KarateSite;
import stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends SiteTest {
    @Rule
    public TemporaryFolder site = new TemporaryFolder();

    /** Puts this page in the served folder: the given markup, or else the stand-in's own page. */
    private File page(String name, String html) throws IOException {
        File page = new File(site.getRoot(), name);
        page.getParentFile().mkdirs();
        if (html == null) {
            // Copies the page of the same relative name from KarateSite.PAGES; Files.copy throws
            // if the target already exists, so each name can be written only once per test.
            Files.copy(new File(KarateSite.PAGES, name).toPath(), page.toPath());
        } else {
            Files.write(page.toPath(), html.getBytes("UTF-8"));
        }
        return page;
    }

    private static void assertEveryTabEmpty() throws Exception {
        // 11 is the number of tabs MainActivity builds, and openTab starts a fresh launcher for
        // each position.
        for (int position = 0; position < 11; position++) {
            View tab = openTab(position);
            // An empty list together with a hidden progress bar shows that the tab finished
            // loading with no cards, rather than still waiting.
            assertEquals(0, Start.find(tab, RecyclerView.class).getAdapter().getItemCount());
            assertEquals(View.GONE, Start.find(tab, ProgressBar.class).getVisibility());
        }
    }

    @Test
    public void aMissingListingOrAnUnreachableSiteLeavesEveryTabEmpty() throws Exception {
        // The new temporary root holds no pages, so every request gets a 404.
        serve(site.getRoot());
        assertEveryTabEmpty();

        // Binding port 0 takes a free port, and closing it straight away leaves nothing listening
        // there, so routing the proxy to it makes every connection fail. The server made by serve
        // keeps running but no longer gets requests.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        assertEveryTabEmpty();
    }

    @Test
    public void theEventsTabStopsAtThePageThatFails() throws Exception {
        // With only page 2 present, the very first request fails, and the empty list shows that
        // page 2 is never reached.
        File second = page("eventsa/index_page=2.html", null);
        serve(site.getRoot());
        assertEquals(Collections.emptyList(), TabsTest.texts(Start.find(openTab(0), RecyclerView.class), new ArrayList<String>()));

        // The server reads files on each request, so deleting and adding pages works without
        // restarting it. With page 1 present and page 2 missing, the tab keeps page 1's two
        // events.
        second.delete();
        page("eventsa/index_page=1.html", null);
        assertEquals(Arrays.asList("Moscow Open Cup", "12.01.2027", "Winter Training Camp", "20.01.2027"),
                TabsTest.texts(Start.find(openTab(0), RecyclerView.class), new ArrayList<String>()));
    }

    @Test
    public void aCardWithoutItsPartsShowsEmptyTextAndLinksToTheSiteRoot() throws Exception {
        // A news card element with no child parts: both of the card's text views show empty
        // strings, and the card still links to the site root.
        page("shotokan/style/news/index.html", "<div class=\"node-news\"></div>");
        serve(site.getRoot());
        RecyclerView list = Start.find(openTab(1), RecyclerView.class);
        assertEquals(Arrays.asList("", ""), TabsTest.texts(list, new ArrayList<String>()));
        list.getChildAt(0).performClick();
        assertEquals("http://karate.ru", shadowOf((Activity) list.getContext()).getNextStartedActivity().getStringExtra("link"));
    }

    @Test
    public void aVideoPageWithoutItsPlayerOrThatCannotBeFetchedHandsNothingOnAndSaysSo() throws Exception {
        // Video 1's page exists but has no player markup, while video 2 has no page at all and
        // gets a 404; both players must handle both cases the same way.
        page("video/1/index.html", "<div class=\"menu\"></div>");
        serve(site.getRoot());
        for (Class<? extends Activity> player : Arrays.asList(ShotokanVideoPlayerActivity.class, KyokushinVideoPlayerActivity.class)) {
            for (String link : Arrays.asList("http://karate.ru/video/1/", "http://karate.ru/video/2/")) {
                // Reset so that the toast checked below comes from this screen and not from an
                // earlier pass of the loop.
                ShadowToast.reset();
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), player).putExtra("videoLink", link);
                Activity screen = Robolectric.buildActivity(player, intent).setup().get();
                // The player finishes itself once it gives up, so waiting on isFinishing lets its
                // background fetch run first.
                Start.idleUntil(screen::isFinishing);
                assertNull(shadowOf(screen).getNextStartedActivity());
                assertEquals(screen.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
