/*
 * Checks the launcher from outside. The package's launch intent must name MainActivity, its pager
 * must list eleven tab titles in order, and a recreated launcher must fill its first tab again.
 * Both tests go through Robolectric's ActivityController, with SiteTest serving the pages.
 */
package com.obtetro.karate.main;

import com.obtetro.karate.R;
import com.obtetro.karate.SiteTest;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SiteTest {

    @Test
    public void launcherShowsTheElevenTabsWithTheirTitles() {
        // Asking the package manager tests the manifest's launcher entry, not only the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obtetro.karate");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ViewPager pager = Robolectric.buildActivity(MainActivity.class, launch).setup().get().findViewById(R.id.view_pager);
        PagerAdapter tabs = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) {
            titles.add(tabs.getPageTitle(i).toString());
        }
        // Titles repeat because the shookan group and the kiokushin group have the same five
        // sections; only the first, main_event tab is different.
        assertEquals(Arrays.asList("Ближайшие события", "Новости", "Статьи", "Видео", "События", "Организации",
                "Новости", "Статьи", "Видео", "События", "Организации"), titles);
    }

    @Test
    public void aRotatedLauncherShowsTheFirstTabsCardsAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // controller.get() is called inside the lambda, so after recreate it reads the new
        // activity rather than the one that existed when the lambda was made.
        Callable<Boolean> firstTabLoaded = () -> Start.loaded(controller.get(), controller.get().findViewById(R.id.view_pager), 0);
        Start.idleUntil(firstTabLoaded);
        // recreate destroys and rebuilds the activity as a rotation does, so the first tab comes
        // back through the fragment manager's restored fragments.
        controller.recreate();
        Start.idleUntil(firstTabLoaded);
        MainActivity rotated = controller.get();
        RecyclerView cards = Start.find(Start.tab(rotated, rotated.findViewById(R.id.view_pager), 0), RecyclerView.class);
        // Only that some cards exist is checked, not which ones.
        assertTrue(cards.getAdapter().getItemCount() > 0);
    }
}
