/*
 * Robolectric tests for the launcher screen: the tile grid and its banner, what each tile starts,
 * drawer navigation, back handling and the settings item. JUnit makes a new instance for each test
 * method, so every test gets a freshly set-up Main from the field initializer. The drawer tests
 * step the looper together with the drawer's scroll to finish its slide before they check whether
 * it is open.
 */
package is.com.dalravik.travel.es.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher activity as Android does: `mvn -B test -Dtest=MainTest`. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    private GridView grid() {
        return (GridView) main.findViewById(R.id.gridView);
    }

    /**
     * Steps 100 frames of 16 ms, about 1.6 s. computeScroll is called by hand at each step because
     * nothing draws the layout here, and the drawer's slide moves forward only through that call.
     */
    private void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void homeShowsEveryTileWithIconAndLabelAndABanner() {
        // The 34 tiles are 33 lessons, at indexes 0 to 32, followed by the More tile.
        assertEquals(34, grid().getAdapter().getCount());
        ViewGroup first = (ViewGroup) grid().getChildAt(0);
        assertNotNull(((ImageView) first.findViewById(R.id.imageView_gird)).getDrawable());
        assertEquals("Family", ((TextView) first.findViewById(R.id.item_info)).getText().toString());
        // Index 33 is built through the adapter, since the grid holds child views only for
        // positions it has laid out.
        ViewGroup last = (ViewGroup) grid().getAdapter().getView(33, null, grid());
        assertEquals("More", ((TextView) last.findViewById(R.id.item_info)).getText().toString());
        assertTrue(main.findViewById(R.id.adView2) instanceof AdView);
    }

    @Test
    public void lessonTileOpensItsLessonAndTheLastTileTheStore() {
        grid().getAdapter().getView(5, null, grid()).performClick();
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(Lesson.class.getName(), lesson.getComponent().getClassName());
        // Tile 5 sends lesson_number 5, so the tile index passes through unchanged. The default of
        // -1 would expose a missing extra.
        assertEquals(5, lesson.getIntExtra("lesson_number", -1));

        grid().getAdapter().getView(33, null, grid()).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        // The last tile fires a VIEW intent for a web address instead of starting one of this
        // app's activities.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com", store.getDataString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // These parallel arrays pair each drawer item id with the screen it must start, so their
        // orders must match.
        int[] ids = {R.id.icon_about_spain, R.id.icon_conjugation, R.id.icon_grammer, R.id.icon_about};
        Class<?>[] screens = {AboutSpain.class, Conjugation.class, Grammer.class, About.class};
        for (int i = 0; i < ids.length; i++) {
            // The toolbar's toggle is its navigation button.
            for (int c = 0; c < toolbar.getChildCount(); c++) {
                if (toolbar.getChildAt(c) instanceof android.widget.ImageButton) toolbar.getChildAt(c).performClick();
            }
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            // The NavigationView's first child holds its menu rows. Only NavigationMenuItemView
            // rows carry menu items, so headers and separators are skipped.
            ViewGroup rows = (ViewGroup) nav.getChildAt(0);
            for (int r = 0; r < rows.getChildCount(); r++) {
                if (rows.getChildAt(r) instanceof NavigationMenuItemView
                        && ((NavigationMenuItemView) rows.getChildAt(r)).getItemData().getItemId() == ids[i]) {
                    rows.getChildAt(r).performClick();
                }
            }
            settle(drawer);
            // getNextStartedActivity takes the recorded intent off the queue, so each pass of the
            // loop sees only the screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is already open before back is
        // pressed.
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        // With the drawer closed, the second back press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsItemIsConsumed() {
        // Lets posted work run, such as building the options menu into the toolbar, before the
        // item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // A true result means the activity reports the item as handled.
        assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_settings)));
    }
}
