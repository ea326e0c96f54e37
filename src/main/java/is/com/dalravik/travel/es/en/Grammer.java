package is.com.dalravik.travel.es.en;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Same layout as About, but shows the grammar page from the bundled assets.
 */
public class Grammer extends AppCompatActivity {

    /** The interstitial ad. */

    g interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        WebView spanish_grammer = (WebView) findViewById(R.id.webview_grammer);
        // The asset file is spelled "grammar", while the class, layout and view id use "grammer";
        // keep each spelling where it is.
        spanish_grammer.loadUrl("file:///android_asset/html/spanish_grammar.html");


        // Prepare an Interstitial Ad
        interstitialAd = new g(getApplicationContext());
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        c_2 adRequest = new c_2.a().a();
        // Begin loading your interstitial.
        interstitialAd.a(adRequest);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // b() is called only when a() returns true.
        if(interstitialAd.a()){
            interstitialAd.b();
        }

    }
}
