package is.com.dalravik.travel.es.en;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Same layout as About, but shows the Spain page from the bundled assets.
 */
public class AboutSpain extends AppCompatActivity {

    g interstitialAd;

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
        // The asset name is case-sensitive, so the file must be named exactly About_spanish.html.
        about_spain.loadUrl("file:///android_asset/html/About_spanish.html");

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
