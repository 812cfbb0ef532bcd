/*
 * Launches the launcher under Robolectric against a KarateSite, then prints and draws the first
 * tab. Its static helpers serve the tests: tab looks up a pager fragment by the android:switcher
 * tag that FragmentPagerAdapter gives it, loaded holds once a list shows all its items laid out,
 * and find walks the view tree. idleUntil alternates a 20 ms sleep for background threads with a
 * 30 ms step of the main looper's clock, 400 times.
 */
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in: starts the app as a user does, under Robolectric (the app's host here), against
 * the karate site stand-in serving stubs/site or the folder given as -Dsite=FOLDER. It waits until
 * the first tabs have loaded, prints the title of each card on screen and draws the screen to
 * target/screen.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        KarateSite site = new KarateSite(new File(System.getProperty("site", KarateSite.PAGES.getPath())));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.obtetro.karate");
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            final ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            final int shown = pager.getCurrentItem();
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return loaded(activity, pager, shown) && loaded(activity, pager, shown + 1);
                }
            });
            RecyclerView list = find(tab(activity, pager, shown), RecyclerView.class);
            System.out.println(pager.getAdapter().getPageTitle(shown) + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + find(list.getChildAt(i), TextView.class).getText());
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            site.stop();
        }
    }

    /** The view of the tab at this position, or null while the pager has not made it. */
    public static View tab(Activity activity, ViewPager pager, int position) {
        android.support.v4.app.Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    /** Whether the tab's list has its cards, laid out. */
    public static boolean loaded(Activity activity, ViewPager pager, int position) {
        RecyclerView list = find(tab(activity, pager, position), RecyclerView.class);
        return list != null && list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount()
                && !list.isLayoutRequested();
    }

    /** The first view of this type in the tree, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper, moving its clock, while the app's background tasks work, until the
     * condition holds; fails after about 20 seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        fail("the app did not get there in time");
    }
}
