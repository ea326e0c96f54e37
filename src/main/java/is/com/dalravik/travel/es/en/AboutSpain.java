/*
 * Loads a packaged HTML page about Spain into a WebView and, in the same onCreate, begins loading
 * an interstitial ad. The toolbar's navigation click calls onBackPressed, so it behaves like the
 * system back key. When the activity is destroyed, the ad is shown only if its request has
 * completed.
 */
package is.com.dalravik.travel.es.en;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AboutSpain extends AppCompatActivity {

    /**
     * Created in onCreate, before any lifecycle step that reads it, and onDestroy uses that same
     * instance.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_spain);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        WebView about_spain = (WebView) findViewById(R.id.webview_about_spain);
        about_spain.loadUrl("file:///android_asset/html/About_spanish.html");

        // Prepare an Interstitial Ad
        interstitialAd = new InterstitialAd(getApplicationContext());
        // The unit id is set before loadAd so that the request is made for that unit.
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // show() is called only when isLoaded() returns true.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }
}
