package is.com.dalravik.travel.es.en;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Static page that shows a bundled HTML asset and sets up the `interstitialAd` field as the screen
 * is created.
 */
public class About extends AppCompatActivity {


    g interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        WebView about_us = (WebView) findViewById(R.id.webview_about);
        // The page is read from the app's assets, so html/about.html must ship under the assets
        // folder.
        about_us.loadUrl("file:///android_asset/html/about.html");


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
