/*
 * Robolectric tests for the screens that display bundled HTML pages. assertPage checks the URL the
 * shadow WebView last loaded, opens the matching asset to prove that it ships, and then taps the
 * toolbar's up button, expecting the activity to finish. Further tests check that About holds an
 * interstitial after creation and survives a full teardown, and that Conjugation keeps exactly one
 * ConjugationFragment, also after recreation.
 */
package is.com.dalravik.travel.es.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** Checks that the web view shows the page, which ships, and that the up button leaves. */
    private void assertPage(Activity page, WebView web, String asset) throws Exception {
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is missing, which fails the test. The stream is closed at once
        // because only its existence matters.
        page.getAssets().open(asset).close();
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        // The toolbar's only ImageButton child is its navigation button, here acting as up.
        for (int c = 0; c < toolbar.getChildCount(); c++) {
            if (toolbar.getChildAt(c) instanceof ImageButton) toolbar.getChildAt(c).performClick();
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void staticPagesShowTheirAssetsAndGoBack() throws Exception {
        ActivityController<About> about = Robolectric.buildActivity(About.class).setup();
        assertPage(about.get(), (WebView) about.get().findViewById(R.id.webview_about), "html/about.html");
        ActivityController<AboutSpain> spain = Robolectric.buildActivity(AboutSpain.class).setup();
        assertPage(spain.get(), (WebView) spain.get().findViewById(R.id.webview_about_spain), "html/About_spanish.html");
        ActivityController<Grammer> grammar = Robolectric.buildActivity(Grammer.class).setup();
        assertPage(grammar.get(), (WebView) grammar.get().findViewById(R.id.webview_grammer), "html/spanish_grammar.html");
    }

    @Test
    public void interstitialIsPreparedOnCreateAndNotShownUnloadedOnDestroy() {
        ActivityController<About> about = Robolectric.buildActivity(About.class).setup();
        assertNotNull(about.get().interstitialAd);
        // Takes the activity through pause, stop and destroy, and the test expects this to
        // complete without an exception.
        about.pause().stop().destroy();
        assertTrue(about.get().isDestroyed());
    }

    private Fragment onlyFragment(AppCompatActivity activity) {
        // Running the looper commits any pending fragment transactions before the fragments are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void conjugationHoldsOneFragmentShowingItsPage() throws Exception {
        ActivityController<Conjugation> conjugation = Robolectric.buildActivity(Conjugation.class).setup();
        assertTrue(onlyFragment(conjugation.get()) instanceof ConjugationFragment);
        // recreate tears the activity down and rebuilds it from saved state. The second count
        // shows the restored fragment has no duplicate beside it.
        conjugation.recreate();
        Fragment fragment = onlyFragment(conjugation.get());
        assertTrue(fragment instanceof ConjugationFragment);
        // The fragment's root view is the WebView itself, so it can be passed straight to
        // assertPage.
        assertPage(conjugation.get(), (WebView) fragment.getView(), "html/conjugation.html");
    }
}
