/*
 * Runs one test per tab, taking each from a row of tabs. For each tab it opens the tab, compares
 * every card text in order with the expected list, taps the first card, and checks the started
 * activity's class and string extras. It then builds that activity from the recorded intent. A
 * DetailNewsActivity must show the expected title and put the expected text into its WebView,
 * while a video player must finish and start an ACTION_VIEW intent whose data string is the
 * expected one. A row with a null target expects the tap to start nothing.
 */
package com.obtetro.karate;

import com.obtetro.karate.main.DetailNewsActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each tab as a user meets it: its cards show the stand-in's listing, and tapping the first card
 * opens what it should, which then shows the linked page or hands its video on.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TabsTest extends SiteTest {
    /**
     * Compared with the started intent's component class name, and also loaded through
     * Class.forName to build the screen.
     */
    private static final String DETAIL = "com.obtetro.karate.main.DetailNewsActivity";
    /**
     * The exact strings the tapped cards must pass in their div extra; the test compares them only
     * as text.
     */
    private static final String NEWS = "div[class=article-content js-mediator-article]";
    private static final String ARTICLE = "div[class=default-paragraph article-content js-mediator-article]";
    private static final String EVENT = "div[class=article-content]";

    @Parameters(name = "{0}")
    public static List<Object[]> tabs() {
        // Each row gives a name, the tab position, the card texts in on-screen order (each card's
        // first text, then its second), the class the first tap must start, the extras flattened
        // as key, value, key, value, and text the opened screen must show. The last row has nulls,
        // so tapping its card must start no activity.
        return Arrays.asList(new Object[][]{
                {"upcoming events", 0, Arrays.asList("Moscow Open Cup", "12.01.2027", "Winter Training Camp", "20.01.2027",
                        "Kumite Championship", "03.02.2027", "Kata Seminar", "14.02.2027"),
                        DETAIL, Arrays.asList("title", "Moscow Open Cup", "link", "http://karate.ru/events/1/", "div", "div[class=article]"),
                        "The cup gathers 300 athletes in Moscow."},
                {"Shotokan news", 1, Arrays.asList("Shotokan team wins in Kazan", "05.12.2026", "New Shotokan dojo opens", "01.12.2026"),
                        DETAIL, Arrays.asList("title", "Shotokan team wins in Kazan", "link", "http://karate.ru/news/1/", "div", NEWS),
                        "The team won five gold medals."},
                {"Shotokan articles", 2, Arrays.asList("The history of Shotokan", "10.11.2026", "Breathing in kata", "03.11.2026"),
                        DETAIL, Arrays.asList("title", "The history of Shotokan", "link", "http://karate.ru/articles/1/", "div", ARTICLE),
                        "Gichin Funakoshi brought karate to Tokyo."},
                {"Shotokan video", 3, Arrays.asList("Heian Shodan step by step", "30.11.2026", "Shotokan kumite highlights", "25.11.2026"),
                        "com.obtetro.karate.shookan.ShotokanVideoPlayerActivity", Arrays.asList("videoLink", "http://karate.ru/video/1/"),
                        "http://www.youtube.com/embed/video1"},
                {"Shotokan events", 4, Arrays.asList("Shotokan Cup of Russia", "15.03.2027", "Shotokan summer school", "01.07.2027"),
                        DETAIL, Arrays.asList("title", "Shotokan Cup of Russia", "link", "http://karate.ru/event/1/", "div", EVENT),
                        "Registration is open until the start."},
                {"Shotokan organisations", 5, Arrays.asList("Japan Karate Association", "Since 1949",
                        "Shotokan Karate Federation of Russia", "Since 1991"),
                        DETAIL, Arrays.asList("title", "Japan Karate Association", "link", "http://karate.ru/organizations/1/", "div", EVENT),
                        "Founded in Tokyo."},
                {"Kyokushin news", 6, Arrays.asList("Kyokushin cup results", "06.12.2026", "Kyokushin grading in December", "02.12.2026"),
                        DETAIL, Arrays.asList("title", "Kyokushin cup results", "link", "http://karate.ru/news/1/", "div", NEWS),
                        "The team won five gold medals."},
                {"Kyokushin articles", 7, Arrays.asList("Mas Oyama and his school", "11.11.2026", "Conditioning for full contact", "04.11.2026"),
                        DETAIL, Arrays.asList("title", "Mas Oyama and his school", "link", "http://karate.ru/articles/1/", "div", ARTICLE),
                        "Gichin Funakoshi brought karate to Tokyo."},
                {"Kyokushin video", 8, Arrays.asList("Kyokushin knockdown final", "28.11.2026", "Kyokushin kihon drills", "20.11.2026"),
                        "com.obtetro.karate.kiokushin.KyokushinVideoPlayerActivity", Arrays.asList("videoLink", "http://karate.ru/video/2/"),
                        "http://www.youtube.com/embed/video2"},
                {"Kyokushin events", 9, Arrays.asList("Kyokushin Cup of Russia", "22.03.2027", "Kyokushin summer camp", "10.07.2027"),
                        DETAIL, Arrays.asList("title", "Kyokushin Cup of Russia", "link", "http://karate.ru/event/1/", "div", EVENT),
                        "Registration is open until the start."},
                {"Kyokushin organisations", 10, Arrays.asList("Japan Karate Association", "Since 1949",
                        "Shotokan Karate Federation of Russia", "Since 1991"), null, null, null},
        });
    }

    private final int position;
    private final List<String> cards;
    private final String opens;
    private final List<String> extras;
    private final String shown;

    /**
     * The runner calls this once per row; name is used only in the run's label, through {0} in the
     * Parameters annotation.
     */
    public TabsTest(String name, int position, List<String> cards, String opens, List<String> extras, String shown) {
        this.position = position;
        this.cards = cards;
        this.opens = opens;
        this.extras = extras;
        this.shown = shown;
    }

    @Test
    public void showsTheListingAndOpensTheTappedCard() throws Exception {
        // openTab waits until the list's child count equals its item count, so texts below sees
        // every card laid out.
        RecyclerView list = Start.find(openTab(position), RecyclerView.class);
        assertEquals(cards, texts(list, new ArrayList<String>()));

        list.getChildAt(0).performClick();
        // The list's context is the launcher activity, whose shadow records the intent the tap
        // started instead of running it.
        Activity tabs = (Activity) list.getContext();
        Intent tapped = shadowOf(tabs).getNextStartedActivity();
        if (opens == null) {
            assertNull(tapped);
            return;
        }
        assertEquals(opens, tapped.getComponent().getClassName());
        Map<String, String> expected = new HashMap<>();
        // extras holds key and value in turn, so i steps by 2; a detail row's six strings give the
        // three entries title, link and div.
        for (int i = 0; i < extras.size(); i += 2) {
            expected.put(extras.get(i), extras.get(i + 1));
        }
        Bundle given = tapped.getExtras();
        // Every extra is read back as a string, and getString gives null for a key holding another
        // type, so a wrong type makes the maps differ; comparing whole maps also fails on any
        // extra not listed.
        Map<String, String> actual = new HashMap<>();
        for (String key : given.keySet()) {
            actual.put(key, given.getString(key));
        }
        assertEquals(expected, actual);

        // Built from the recorded intent, so the screen gets exactly the extras the tap put there.
        final Activity screen = Robolectric.buildActivity(Class.forName(opens).asSubclass(Activity.class), tapped).setup().get();
        if (screen instanceof DetailNewsActivity) {
            final WebView web = screen.findViewById(R.id.web_description);
            // The page is fetched in the background; the WebView shadow records the last
            // loadDataWithBaseURL call, so a non-null record means the block has been handed over.
            Start.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertEquals(expected.get("title"), ((TextView) screen.findViewById(R.id.detail_title)).getText().toString());
            // contains rather than equals, because the WebView gets the whole block's markup
            // around this sentence.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(shown));
        } else {
            // A video player is expected to finish after handing the video on, so its started
            // intent is read only once it is finishing.
            Start.idleUntil(screen::isFinishing);
            Intent video = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            assertEquals(shown, video.getDataString());
        }
    }

    /** The text of every TextView under the view, in order. */
    static List<String> texts(View view, List<String> found) {
        // Recurses depth first into the same list it returns; views that are neither a TextView
        // nor a ViewGroup add nothing, and for a RecyclerView only its laid-out children are read.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
