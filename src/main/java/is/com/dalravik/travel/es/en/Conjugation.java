/*
 * Hosts a ConjugationFragment in R.id.container beneath a toolbar whose navigation icon calls
 * onBackPressed.
 */
package is.com.dalravik.travel.es.en;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class Conjugation extends android.support.v7.app.AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conjugation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Add the fragment only on first creation, not when state is restored
        if (savedInstanceState == null) {
            // The Handler is bound to the main thread here, so the transaction runs on a later
            // pass of the message loop, after onCreate has returned. On restore, the fragment
            // manager brings back the earlier fragment itself, which is why nothing is posted
            // then.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    getSupportFragmentManager().beginTransaction().add(R.id.container, new ConjugationFragment())
                            .commit();
                }
            });
        }
    }

}
