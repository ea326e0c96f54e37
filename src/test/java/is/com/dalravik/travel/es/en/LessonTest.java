/*
 * Robolectric tests that reach the Lesson activity through the home grid and check its phrase
 * list, its failure path and its reader dialog. The open helper starts Main, clicks a tile and
 * builds Lesson from the intent that Main recorded, so the lesson_number extra arrives as it would
 * on a device. The openReader helper registers 300 ms clips for the first two phrases of lesson
 * one with the shadow media player, then taps the first row. The idle helper advances the main
 * looper's clock, which is what lets the shadow players reach the end of their clips. The
 * assertions depend on the bundled lesson data and raw clips.
 */
package is.com.dalravik.travel.es.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /** Opens lesson tile n from the home screen, as a user's tap does. */
    private Lesson open(int tile) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are searched.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        // Calling performClick on the view the adapter returns fires a listener on that view
        // itself, not the GridView's item listener. So this exercises the click handling the
        // adapter attaches.
        grid.getAdapter().getView(tile, null, grid).performClick();
        // getNextStartedActivity returns the intent Main tried to start, extras included, and
        // Lesson is then built from it.
        return Robolectric.buildActivity(Lesson.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds row i afresh through the adapter and reads its listView_item text, so the row need
     * not be laid out on screen.
     */
    private String row(Lesson lesson, int i) {
        ListView list = (ListView) lesson.findViewById(R.id.listView);
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.listView_item)).getText().toString();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that becomes due, including
     * the shadow players' completion events.
     */
    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tileListsOnlyItsOwnLessonUpToTheFilesLastRecord() {
        Lesson first = open(0);
        assertEquals("Family", ((TextView) first.findViewById(R.id.textView2)).getText().toString());
        assertEquals(2, ((ListView) first.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("This is my mother.", row(first, 0));

        // Tile 32 is the last lesson tile, since MainTest finds 34 tiles and index 33 opens the
        // store. This checks that the list reads through to the final records of the data file.
        Lesson last = open(32);
        assertEquals("Adjectives", ((TextView) last.findViewById(R.id.textView2)).getText().toString());
        assertEquals(2, ((ListView) last.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("The food is delicious.", row(last, 1));
    }

    /** A Lesson whose data file can't be read. */
    public static class UnreadableLesson extends Lesson {
        @Override
        public AssetManager getAssets() {
            // A fresh AssetManager stands in for the app's own, so the lesson data can't be opened
            // through it and the read fails.
            return new AssetManager();
        }
    }

    @Test
    public void unreadableDataLeavesTheListEmptyAndShowsTheError() {
        // It is built with no intent from Main, so there is no lesson_number extra. The test
        // depends only on the read failing.
        Lesson lesson = Robolectric.buildActivity(UnreadableLesson.class).setup().get();
        // A null adapter shows that the list was left without one instead of being filled with
        // partial data.
        assertNull(((ListView) lesson.findViewById(R.id.listView)).getAdapter());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("info/data_sp_en"));
    }

    /** Taps the first phrase of lesson 1, whose clips last 300 ms, and returns the reader. */
    private Dialog openReader(Lesson lesson) {
        Context context = lesson.getApplicationContext();
        // Clips 0001 and 0002 belong to the first two phrases of lesson one, in an English and a
        // Spanish version each.
        for (String clip : new String[] {"english_0001", "spanish_0001", "english_0002", "spanish_0002"}) {
            Uri uri = Uri.parse("android.resource://" + lesson.getPackageName() + "/raw/" + clip);
            // MediaInfo(300, 0) gives each clip a 300 ms duration and no preparation delay. The
            // shadow looks this info up when a player's data source is set, so it is registered
            // before the row is tapped.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        ListView list = (ListView) lesson.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).performClick();
        // Returns the most recently shown dialog, which is the reader that the tap opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void readerStepsWithinTheLessonAndPlaysEnglishThenSpanish() {
        Lesson lesson = open(0);
        Dialog reader = openReader(lesson);
        assertEquals("Esta es mi madre.", text(reader, R.id.textViewSpanish));
        ToggleButton play = (ToggleButton) reader.findViewById(R.id.ButtonPlay);

        // Trace with 300 ms clips: the click starts English. 310 ms later English has ended and
        // Spanish is playing. After another 310 ms Spanish has ended and the toggle is off. The 10
        // ms margin makes sure each completion has fired.
        play.performClick();
        assertTrue(lesson.englishPlayer.isPlaying());
        idle(310);
        assertFalse(lesson.englishPlayer.isPlaying());
        assertTrue(lesson.spanishPlayer.isPlaying());
        idle(310);
        assertFalse(play.isChecked());
        play.performClick();
        assertTrue(lesson.englishPlayer.isPlaying());
        play.performClick();
        assertFalse(lesson.englishPlayer.isPlaying());

        // On the first phrase, Previous stays put, so the English text is still phrase 0.
        reader.findViewById(R.id.ButtonPrevious).performClick();
        assertEquals("This is my mother.", text(reader, R.id.textViewEnglish));
        // Next moves to phrase 1 and starts its English clip at once, with the toggle shown as
        // playing.
        reader.findViewById(R.id.ButtonNext).performClick();
        assertEquals("Tengo dos hermanos.", text(reader, R.id.textViewSpanish));
        assertTrue(lesson.englishPlayer.isPlaying());
        assertTrue(play.isChecked());
        // The lesson has two phrases, so Next on the last one stays on phrase 1.
        reader.findViewById(R.id.ButtonNext).performClick();
        assertEquals("I have two brothers.", text(reader, R.id.textViewEnglish));
    }

    @Test
    public void readerPlaysOneClipAtATimeAndReleasesThePlayersItReplaces() {
        Lesson lesson = open(0);
        Dialog reader = openReader(lesson);
        ToggleButton play = (ToggleButton) reader.findViewById(R.id.ButtonPlay);
        // Play, wait until the Spanish clip is playing, then pause it.
        play.performClick();
        idle(310);
        play.performClick();

        // Next after a pause in the Spanish clip starts the new phrase's English alone.
        reader.findViewById(R.id.ButtonNext).performClick();
        assertTrue(lesson.englishPlayer.isPlaying());
        assertFalse(lesson.spanishPlayer.isPlaying());

        // Previous while playing: when the Spanish clip ends the toggle shows play again.
        reader.findViewById(R.id.ButtonPrevious).performClick();
        // Previous starts with the English clip, so the first 310 ms step reaches Spanish and the
        // second ends it.
        idle(310);
        assertTrue(lesson.spanishPlayer.isPlaying());
        idle(310);
        assertFalse(play.isChecked());

        // Closing the reader mid-phrase and tapping a row releases the old players and starts over.
        play.performClick();
        idle(310);
        play.performClick();
        // References to both players are kept before the dialog closes, so their states can be
        // checked after new players replace them.
        MediaPlayer english = lesson.englishPlayer;
        MediaPlayer spanish = lesson.spanishPlayer;
        reader.dismiss();
        // openReader registers the same four clips again and taps the first row again.
        reader = openReader(lesson);
        // State.END is the shadow's state after release(), so both replaced players were released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(english).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(spanish).getState());
        reader.findViewById(R.id.ButtonPlay).performClick();
        assertTrue(lesson.englishPlayer.isPlaying());
        assertFalse(lesson.spanishPlayer.isPlaying());
    }
}
