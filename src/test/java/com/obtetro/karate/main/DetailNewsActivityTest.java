/*
 * Drives DetailNewsActivity directly, with an intent like the one a card tap gives, then checks
 * what it puts into its WebView and what its back button starts. open fixes the title and div
 * extras and varies only the link. shownPage waits for the WebView's recorded loadDataWithBaseURL
 * and checks the title and the hidden progress bar before returning the data. The back-press test
 * reads the counter the activity keeps in the billingPreference file.
 */
package com.obtetro.karate.main;

import com.obtetro.karate.R;
import com.obtetro.karate.SiteTest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailNewsActivityTest extends SiteTest {

    private static DetailNewsActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailNewsActivity.class)
                .putExtra("title", "Moscow Open Cup").putExtra("link", link).putExtra("div", "div[class=article]");
        return Robolectric.buildActivity(DetailNewsActivity.class, intent).setup().get();
    }

    /** What the WebView is given, once the page is read; the title and a hidden progress bar first. */
    private static String shownPage(DetailNewsActivity activity) throws Exception {
        final WebView web = activity.findViewById(R.id.web_description);
        Start.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("Moscow Open Cup", ((TextView) activity.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.main_news_progress).getVisibility());
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheBlockWithAbsolutePathsSmallerSizesAndOnlyRelaxedTags() throws Exception {
        // Each asserted fragment must appear exactly as written, attribute order included, so a
        // change in how the markup is serialized fails these checks even if the page would look
        // the same.
        String page = shownPage(open("http://karate.ru/events/1/"));
        assertTrue(page, page.contains("<p>The cup gathers 300 athletes in Moscow.</p>"));
        assertTrue(page, page.contains("<img src=\"http://karate.ru/media/images/cup.jpg\" width=\"350\" height=\"200\">"));
        assertTrue(page, page.contains("<p>Entry: 5500 roubles for 710 seats.</p>"));
        assertTrue(page, page.contains("<img src=\"http://karate.ru/media/images/hall.jpg\">"));
        // Any occurrence of these words anywhere in the output fails the test, text included, so
        // the kept block's content must not use them either.
        assertFalse(page, page.contains("script") || page.contains("banner") || page.contains("menu"));
    }

    @Test
    public void aPageThatCannotBeFetchedLeavesTheViewBlank() throws Exception {
        // The missing link gets a 404, yet the activity still hands the WebView an empty string,
        // and shownPage's title and progress bar checks still hold.
        assertEquals("", shownPage(open("http://karate.ru/events/missing/")));
    }

    @Test
    public void the25thBackPressOfAFreshInstallOpensTheChooser() {
        // Robolectric gives each test empty preferences, so the counter starts from whatever
        // default the activity reads with.
        SharedPreferences counter = RuntimeEnvironment.getApplication()
                .getSharedPreferences("billingPreference", Context.MODE_PRIVATE);
        DetailNewsActivity activity = open("http://karate.ru/events/1/");
        // Presses 1 to 24 start nothing, and after them the stored trigger is 25.
        for (int press = 1; press < 25; press++) {
            activity.onBackPressed();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(25, counter.getInt("trigger", 0));

        // The press that finds 25 stored opens a chooser around a view intent for a store page and
        // writes 1 back, so the count starts over.
        activity.onBackPressed();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the wrapped intent in EXTRA_INTENT, as Intent.createChooser builds
        // it.
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.getDataString());
        assertEquals(1, counter.getInt("trigger", 0));
    }
}
