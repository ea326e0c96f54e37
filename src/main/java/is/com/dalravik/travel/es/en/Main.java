/*
 * Home screen with a grid of lesson tiles and a navigation drawer beneath a toolbar, plus a banner
 * ad loaded at start. GridAdapter draws tile i from gridIcons[i] and gridLabels[i], two parallel
 * arrays of 34 entries each. Tapping one of the first 33 tiles opens Lesson with i as the
 * lesson_number extra, and the last tile opens a web page. Drawer items open the about,
 * conjugation and grammar screens, and back closes an open drawer before leaving the activity.
 */
package is.com.dalravik.travel.es.en;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Main extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears in
        // it.
        setSupportActionBar(toolbar);



        GridView gridView = (GridView) findViewById(R.id.gridView);
        // The arrays the adapter reads are field initializers, so they are filled when the
        // activity object is constructed, before onCreate runs.
        gridView.setAdapter(new GridAdapter());


        adView = (AdView) findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon, and the two strings describe opening
        // and closing for accessibility. Registering it as a drawer listener keeps the icon in
        // step, and syncState sets it to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Menu clicks in the drawer go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
	}

	class GridAdapter extends BaseAdapter {


		
		@Override
		public int getCount() {
			// The tile count comes from gridIcons, so gridLabels must be at least as long for
			// getView to index it.
			return gridIcons.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;  
		}


        @SuppressLint("ViewHolder")
        @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View view = convertView;
	        // When the inflater is available, a new tile is inflated every time, so a recycled
	        // convertView is kept only if the service returns null.
	        if (inflater != null) {
	            view = inflater.inflate(R.layout.content_grid_item, parent, false);
	        }
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView_gird);

            TextView textView = (TextView)view.findViewById(R.id.item_info);
            imageView.setImageResource(gridIcons[position]);
            textView.setText(gridLabels[position]);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The last tile opens the store instead of a lesson
                    if (position != gridIcons.length - 1) {
                        // The tile index becomes the lesson number: the Numbers tile at index 5
                        // shows lessonTitles[5] in Lesson and loads data entries with
                        // lesson_number 6.
                        startActivity(new Intent(Main.this, Lesson.class).putExtra("lesson_number", position));

                    } else {
                        // ACTION_VIEW on an https URI hands it to whichever installed app handles
                        // web links.
                        Intent browserIntent =
                                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com"));
                        startActivity(browserIntent);
                    }

                }
            });
	        return view;
		}

		
	}

    /**
     * Tile images in grid order. Entry i pairs with gridLabels[i], and the last entry is the More
     * tile that leads outside the app.
     */
    int[] gridIcons = {
            R.drawable.svg_family,
            R.drawable.svg_gettingtoknowothers,
            R.drawable.svg_school,
            R.drawable.svg_countriesandlanguages,
            R.drawable.svg_readingandwriting,
            R.drawable.svg_numbers,
            R.drawable.svg_dateandtime,
            R.drawable.svg_activities,
            R.drawable.svg_colors,
            R.drawable.svg_fruitsandfood,
            R.drawable.svg_seasonsandweather,
            R.drawable.svg_inthehouse,
            R.drawable.svg_appointment,
            R.drawable.svg_inthecity,
            R.drawable.svg_innature,
            R.drawable.svg_inthehotel,
            R.drawable.svg_attherestaurant,
            R.drawable.svg_attheairport,
            R.drawable.svg_transportation,
            R.drawable.svg_askingfordirections,
            R.drawable.svg_atthezoo,
            R.drawable.svg_atthedoctor,
            R.drawable.svg_atthpostoffice,
            R.drawable.svg_atthebank,
            R.drawable.svg_vacationactivities,
            R.drawable.svg_sports,
            R.drawable.svg_shopping,
            R.drawable.svg_feelings,
            R.drawable.svg_negation,
            R.drawable.svg_possessivepronouns,
            R.drawable.svg_runningerrands,
            R.drawable.svg_givingreasons,
            R.drawable.svg_adjectives,
            R.drawable.svg_more,
    };


	/**
	 * Set in onCreate from the layout and loaded there with a default request.
	 */
	AdView adView;



    /**
     * Ids that match no branch start nothing. The drawer is still passed to closeDrawer and the click is
     * reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each of the four ids opens one activity through an explicit Intent naming its class.
        if (id == R.id.icon_about_spain) {
            startActivity(new Intent(Main.this,AboutSpain.class));
         }
        else if (id == R.id.icon_conjugation) {
            startActivity(new Intent(Main.this,Conjugation.class));

        }
        else if (id == R.id.icon_grammer) {
            startActivity(new Intent(Main.this, Grammer.class));
        }
        else if (id == R.id.icon_about) {

            startActivity(new Intent(Main.this, About.class));

        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Tile captions, parallel to gridIcons. The first 33 entries match Lesson's lessonTitles, so a
     * tile's caption and the lesson heading agree.
     */
    String[] gridLabels = {
            "Family",
            "Know Others",
            "School",
            "Language And Countrie",
            "Reading And Writing",
            "Numbers",
            "Date And Time",
            "Activities",
            "Colors",
            "Fruits And Food",
            "Seasons And Weather",
            "In Home",
            "Appointments",
            "In The City",
            "In Nature",
            "In Hotel",
            "At The Restaurant",
            "At The Airport",
            "Transportation",
            "Asking For Directions",
            "At The Zoo",
            "At The Doctor",
            "At The Post Office",
            "At The Bank",
            "Vacation Activities",
            "Sport",
            "Shopping",
            "Feelings",
            "Negation",
            "Possessive Pronouns",
            "Running Errands",
            "Giving Reasons",
            "Adjectives",
            "More"
    };

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back goes to the drawer first when isDrawerOpen reports it for the start edge. Only otherwise does
        // the activity handle back.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Fills the toolbar menu; returning true makes it visible.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is reported as handled, although nothing else happens; other items
		// fall back to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
