/*
 * Supplies a fragment whose entire view is a WebView that loads the conjugation HTML page from the
 * app's bundled assets.
 */
package is.com.dalravik.travel.es.en;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows the bundled conjugation page, as the sibling screens show theirs.
 */
public class ConjugationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is made each time the view is created, so the page is loaded again
        // whenever the fragment's view is rebuilt.
        WebView conjugation = new WebView(getActivity());
        conjugation.loadUrl("file:///android_asset/html/conjugation.html");
        return conjugation;
    }
}
