/*
 * Lists the phrases of one lesson and plays them aloud in a dialog reader. The intent extra
 * lesson_number picks the heading from lessonTitles; that value plus one selects the entries of a
 * JSON asset whose lesson_number matches. Tapping a row opens a dialog with previous and next
 * buttons and a play toggle. The toggle plays the English clip, then the Spanish one, from raw
 * resources named after the phrase id padded to four digits. The two MediaPlayer fields are
 * activity state shared by every dialog and replaced each time a phrase is shown; onDestroy
 * releases them and destroys the banner ad.
 */
package is.com.dalravik.travel.es.en;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lesson extends Activity {




    /**
     * Feeds the list one row per phrase and builds the reader dialog when a row is tapped. The
     * dialog's listeners read and change its position field and englishFirst flag, while the
     * players live in the enclosing activity.
     */
    class PhraseAdapter extends BaseAdapter {
        /**
         * Used to inflate rows and to create the MediaPlayers.
         */
        Context context;
        /**
         * True means the next play starts with English. It turns false when English finishes and
         * true again when Spanish finishes or another phrase is shown. Every dialog opened from
         * this adapter shares it.
         */
        boolean englishFirst = true;
        /**
         * The constructor replaces the empty list made here, keeping the caller's list by
         * reference.
         */
        ArrayList<Phrase> phrases = new ArrayList<Phrase>();

        /**
         * Index of the phrase the dialog shows. A row tap sets it, next and previous move it, and
         * their bounds checks keep it between 0 and size - 1. The getView parameter of the same
         * name hides it, hence PhraseAdapter.this.position.
         */
        int position;
		public PhraseAdapter(Context contex, ArrayList phrases) {
			super();
			this.context = contex;
			this.phrases = phrases;
		}

		@Override
		public int getCount() {
			// One row per phrase, so an empty list gives an empty ListView.
			return phrases.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows read phrases directly by index, so no item object is handed out.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row index serves as its id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // A fresh row is inflated on every call; convertView is not reused.
	        View view = inflater.inflate(R.layout.lesson_activity_listview_item, parent, false);


            TextView textView = (TextView) view.findViewById(R.id.listView_item);
            textView.setText(phrases.get(position).english);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
					 // Copies the tapped row's index into the shared field, so the dialog starts
					 // from that phrase.
					 PhraseAdapter.this.position = position;

					 AlertDialog.Builder builder = new AlertDialog.Builder(Lesson.this);

                        // The reader layout is inflated with no parent; the dialog builder
                        // attaches it through setView below.
                        LayoutInflater inflater = (LayoutInflater) Lesson.this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    //inflate the layout
                        final View dialog = inflater.inflate(R.layout.reader, null, false);

                        final Button nextButton = (Button) dialog.findViewById(R.id.ButtonNext);
                        final  Button previousButton = (Button)dialog.findViewById(R.id.ButtonPrevious);
                        final TextView englishText = (TextView)dialog.findViewById(R.id.textViewEnglish);
                        final TextView spanishText = (TextView) dialog.findViewById(R.id.textViewSpanish);
                        final ToggleButton playButton = (ToggleButton) dialog.findViewById(R.id.ButtonPlay);

                        //set up the intial GUI
                        englishText.setText(phrases.get(PhraseAdapter.this.position).english);
                        spanishText.setText(phrases.get(PhraseAdapter.this.position).spanish);
                        Uri uri2 = Uri.parse("android.resource://" + getPackageName() + "/raw/spanish_"
                                + formatNumber(phrases.get(PhraseAdapter.this.position).phraseId));
                        Log.i("info", phrases.get(PhraseAdapter.this.position).phraseId + "");
                        Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/english_"
                                + formatNumber(phrases.get(PhraseAdapter.this.position).phraseId));
                        // These are the activity's player fields, which every listener below
                        // reads. The players they held are released first, and the new phrase
                        // plays English first. MediaPlayer.create returns null when a clip cannot
                        // be prepared.
                        if (englishPlayer != null)
                            englishPlayer.release();
                        if (spanishPlayer != null)
                            spanishPlayer.release();
                        englishPlayer = MediaPlayer.create(context, uri1);
                        spanishPlayer = MediaPlayer.create(context, uri2);
                        englishFirst = true;
                        // This runs before the listener below is attached, so it only sets the
                        // starting state and plays nothing.
                        playButton.setChecked(false);

                        // Checking the toggle shows the pause image and starts the clip that
                        // englishFirst points to, unless it is already playing. Unchecking shows
                        // the play image and pauses whichever clip is playing. Every toggle also
                        // attaches the completion listeners again, replacing the earlier ones on
                        // the same players.
                        playButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    playButton.setBackgroundResource(R.drawable.pause);
                                    // After a pause during English, englishFirst is still true, so
                                    // start resumes English from where it stopped; after a pause
                                    // during Spanish, Spanish resumes instead.
                                    if (!englishPlayer.isPlaying() && englishFirst) {
                                        englishPlayer.start();
                                    } else if(!spanishPlayer.isPlaying() && !englishFirst) {
                                        spanishPlayer.start();
                                    }
                                } else {
                                    playButton.setBackgroundResource(R.drawable.playbutton);
                                    if (englishPlayer.isPlaying())
                                        englishPlayer.pause();
                                    else if (spanishPlayer.isPlaying())
                                        spanishPlayer.pause();
                                }
                                // When English finishes, Spanish starts at once and englishFirst
                                // flips, so a pause and resume now targets Spanish.
                                englishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        spanishPlayer.start();
                                        englishFirst = false;

                                    }
                                });
                                spanishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {

                                        // Unchecking re-enters onCheckedChanged with isChecked
                                        // false, which restores the play image; since nothing is
                                        // playing, nothing is paused.
                                        playButton.setChecked(false);
                                        // Resets the order so that the next press plays the pair
                                        // again from English.
                                        englishFirst = true;

                                    }
                                });
                            }
                        });
                        //next button
                        nextButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // At the last phrase the click does nothing: with 5 phrases,
                                // position 4 is the end.
                                if (PhraseAdapter.this.position < phrases.size() - 1) {
                                    PhraseAdapter.this.position++;
                                    englishText.setText(phrases.get(PhraseAdapter.this.position).english);
                                    spanishText.setText(phrases.get(PhraseAdapter.this.position).spanish);
                                    // The old players are released before the fields are replaced,
                                    // since a released player cannot be started again and an
                                    // unreleased one would keep its resources.
                                    englishPlayer.release();
                                    spanishPlayer.release();
                                    Uri uri2 = Uri.parse("android.resource://" + getPackageName() + "/raw/spanish_"
                                            + formatNumber(phrases.get(PhraseAdapter.this.position).phraseId));
                                    Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/english_"
                                            + formatNumber(phrases.get(PhraseAdapter.this.position).phraseId));
                                    englishPlayer = MediaPlayer.create(context, uri1);
                                    spanishPlayer = MediaPlayer.create(context, uri2);
                                    englishFirst = true;
                                    // The new phrase starts playing at once, English first,
                                    // without waiting for the toggle.
                                    englishPlayer.start();
                                    // The new players have no listeners yet, so the
                                    // English-then-Spanish chain is attached here. The toggle
                                    // listener would only attach them when the toggle changes.
                                    englishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            spanishPlayer.start();
                                            englishFirst = false;

                                        }
                                    });
                                    spanishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playButton.setChecked(false);
                                            englishFirst = true;

                                        }
                                    });

                                   // This fires the toggle listener only if the button was
                                   // unchecked. The isPlaying check then keeps English from being
                                   // started a second time, and the listeners set above already
                                   // hold when the button was checked.
                                   playButton.setChecked(true);


                                }
                            }
                        });
                        //previous button
                        previousButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Mirrors next: at index 0 the click does nothing; otherwise the
                                // previous phrase is loaded and played the same way.
                                if (PhraseAdapter.this.position > 0) {
                                    PhraseAdapter.this.position--;
                                    englishText.setText(phrases.get(PhraseAdapter.this.position).english);
                                    spanishText.setText(phrases.get(PhraseAdapter.this.position).spanish);
                                    englishPlayer.release();
                                    spanishPlayer.release();
                                    Uri uri2 = Uri.parse("android.resource://" + getPackageName() + "/raw/spanish_"
                                            + formatNumber(phrases.get(PhraseAdapter.this.position).phraseId));
                                    Uri uri1 = Uri.parse("android.resource://" + getPackageName() + "/raw/english_"
                                            + formatNumber(phrases.get(PhraseAdapter.this.position).phraseId));
                                    englishPlayer = MediaPlayer.create(context, uri1);
                                    spanishPlayer = MediaPlayer.create(context, uri2);
                                    englishFirst = true;
                                    englishPlayer.start();
                                    englishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            spanishPlayer.start();
                                            englishFirst = false;

                                        }
                                    });
                                    spanishPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playButton.setChecked(false);
                                            englishFirst = true;

                                        }
                                    });

                                    // As in next, this fires the toggle listener only when the
                                    // button was unchecked; the listener then sets the pause image
                                    // and finds English already playing.
                                    playButton.setChecked(true);

                                }
                            }
                        });

					 // Each tap builds a new dialog with its own buttons, yet every dialog shares
					 // the adapter's position and englishFirst and the activity's players.
					 builder.setView(dialog);
					 builder.show();

                }
            });

		return view;
		}
		}

    /**
     * Heading for each lesson, indexed by the lesson_number extra. Its 33 entries match the first
     * 33 grid labels in Main, and Main only passes indexes 0 to 32.
     */
    String [] lessonTitles = {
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
            "Adjectives"
    };




    /**
     * Hold the current phrase's clips. They are set when a dialog shows a phrase and released when
     * the phrase changes or in onDestroy.
     */
    MediaPlayer spanishPlayer ;
    MediaPlayer englishPlayer ;

    // Pads the phrase id to four digits, as used in the raw resource names
    public String formatNumber(int number) {
        // Examples: 7 gives 0007, 42 gives 0042 and 123 gives 0123; ids of four or more digits,
        // such as 12345, pass through unchanged.
        if (number < 10)
            return "000" + number;
        if (number < 100)
            return "00" + number;
        if (number < 1000)
            return "0" + number;
        return "" + number;
    }


    /**
     * One entry of the JSON asset; phraseId names both audio resources through formatNumber.
     */
    class Phrase {
        public String spanish;
        public String english;
        public int phraseId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lesson_activity_listview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

       // The banner ad from the layout, kept in a field so that onDestroy can destroy it.
       adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        // Without the extra, the default 0 selects the first title.
        textView2.setText(lessonTitles[getIntent().getIntExtra("lesson_number", 0)]);
        final ListView listView = (ListView) findViewById(R.id.listView);


        // spanishPlayer stays null until a row is tapped. Both fields are released and replaced
        // when the dialog opens.
        englishPlayer = new MediaPlayer();



        final ArrayList<Phrase> phrases = new ArrayList<Phrase>();

        try {
            // The whole asset is read as text, one line at a time, and joined with newlines, which
            // the JSON parser treats as whitespace.
            InputStream inputStream = getAssets().open("info/data_sp_en");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String thisLine = null ;
            while((thisLine = reader.readLine()) != null) {
                sb.append(thisLine + "\n");
            }
            reader.close();
            String jsonString = sb.toString();
            // The text must be a JSON array of objects, each with lesson_number, spanish, english
            // and id. A missing key or a wrong type throws JSONException, which is caught below.
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The file numbers lessons from 1 while the extra counts from 0, so extra 5
                // matches entries with lesson_number 6.
                if (jsonObject.getInt("lesson_number") == getIntent().getIntExtra("lesson_number", 0) + 1) {
                    Phrase phrase = new Phrase();
                    phrase.spanish = jsonObject.getString("spanish");
                    phrase.english = jsonObject.getString("english");
                    phrase.phraseId = jsonObject.getInt("id");
                    phrases.add(phrase);
                }
            }
            // The adapter is set only after the whole array parses, so on any error the list has
            // no adapter and shows nothing.
            listView.setAdapter(new PhraseAdapter(Lesson.this, phrases));

        } catch (IOException e) {
            // Read or parse failures appear as a long toast with the exception text, and the
            // screen stays open.
            Toast.makeText(Lesson.this, e.toString(), Toast.LENGTH_LONG).show();
        }
        catch (JSONException e) {
            Toast.makeText(Lesson.this, e.toString(), Toast.LENGTH_LONG).show();
        }


    }
    /**
     * Assigned in onCreate, and read again in onDestroy.
     */
    AdView adView;


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Either player may be null: spanishPlayer until a row is tapped, and either one when
        // MediaPlayer.create could not prepare its clip.
        if (englishPlayer != null)
            englishPlayer.release();
        if (spanishPlayer != null)
            spanishPlayer.release();
        // Destroys the banner ad view together with the activity.
        adView.destroy();
    }



}
