/*
 * Robolectric tests that drive MainActivity through touch events on its key views, covering
 * typing, entering, candidate splitting, hard mode, statistics, saving, a new day, the rating
 * dialog and the top bar. Before each test the static WordleGame is reset to English with a
 * freshly picked word; start then builds the activity. onRow overwrites the static row, column,
 * word and candidate list, so a guess meets a known set of candidates and the outcome can be
 * traced by hand. Results are read from views, toasts, static fields and the default preferences.
 */
package com.welnorix.game.Absurdle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welnorix.game.Absurdle.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import app.game.AdConsent;
import app.game.WordleGame;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * WordleGame keeps static state across tests in one JVM, so every test starts from a new
     * English word.
     */
    @Before
    public void newGame() {
        WordleGame.language = "EN";
        WordleGame.pickNewWord(RuntimeEnvironment.getApplication());
    }

    private void start() {
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void press(String key) {
        // A down and up touch pair on the key's view is sent the way a tap arrives, rather than
        // calling the handler directly.
        View view = (View) activity.keyViews.get(key);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void play(String word) {
        for (char letter : word.toCharArray()) {
            press(String.valueOf(letter));
        }
        press("ENTER");
    }

    private static void idle() {
        // Five seconds of main-looper time cover the reveal animations and delayed postings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void clear() {
        // Columns start at 1, so pressing BACK until the index is 1 empties the row.
        while (WordleGame.columnIndex > 1) {
            press("BACK");
        }
    }

    /** Continues the game on the given row with only the given candidates left. */
    private void onRow(int row, String candidates) {
        // Candidates are comma-separated lowercase words; the game compares them after
        // upper-casing.
        WordleGame.rowIndex = row;
        WordleGame.setColumn(1);
        WordleGame.setCurrentWord("");
        WordleGame.candidateList = candidates;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String key(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static int saved(int res) {
        // A missing counter reads as 0.
        return App.getDefaultPrefs().getInt(key(res), 0);
    }

    @Test
    public void firstStartShowsBoardAsksConsentAndSetsReminder() {
        // Index 0 and a last game over one day ago make startup pick a new word, checked below
        // through a nonzero saved index.
        WordleGame.wordleIndex = 0;
        App.getDefaultPrefs().edit().putLong(key(R.string.pk_save_last_gameover), System.currentTimeMillis() - 86400000L).commit();
        AdConsent.personalizedAds = false;
        start();
        assertEquals("Absurdle(en)", text(R.id.title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.word1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.word2).getVisibility());
        // The Ñ key is hidden in English.
        assertEquals(View.GONE, activity.findViewById(R.id.kÑ).getVisibility());
        assertNotNull(activity.findViewById(R.id.adView));
        // Start alone is expected to set personalizedAds, with no click on a form.
        assertTrue(AdConsent.personalizedAds);
        assertNotEquals(0, saved(R.string.pk_save_wordle));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar alarm = Calendar.getInstance();
        // The reminder alarm must fall on tomorrow's date at hour 10.
        alarm.setTimeInMillis(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), alarm.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, alarm.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void keysFillTheRowAndBackClearsTheLast() {
        start();
        press("C");
        press("R");
        press("X");
        press("BACK");
        // C, R, X, then BACK removes X, so the second cell of row 1 holds R and the third is
        // empty.
        assertEquals("R", text(R.id.x12));
        assertEquals("", text(R.id.x13));
        for (String letter : new String[]{"A", "N", "E", "S"}) {
            press(letter);
        }
        // After C, R, A, N, E the row is full, so S is ignored; the word is saved under the row
        // key plus row number 1.
        assertEquals("CRANE", WordleGame.currentWord);
        assertEquals("CRANE", App.getDefaultPrefs().getString(key(R.string.pk_save_word_) + 1, null));
    }

    @Test
    public void enterWarnsOnShortOrUnknownWordsAndSplitsTheCandidates() {
        start();
        play("CRA");
        assertEquals(key(R.string.msg_short), ShadowToast.getTextOfLatestToast());
        // A short word must also start a shake animation on the row view.
        assertNotNull(activity.findViewById(R.id.word1).getAnimation());
        // The animation is cleared so the next check sees one started by the unknown word.
        activity.findViewById(R.id.word1).clearAnimation();
        clear();
        play("XQZVW");
        assertEquals(key(R.string.msg_unvalid), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.word1).getAnimation());
        // Neither rejected word may move the game off row 1.
        assertEquals(1, WordleGame.rowIndex);

        clear();
        play("CRANE");
        idle();
        assertEquals(2, WordleGame.rowIndex);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.word2).getVisibility());
        // Every remaining candidate must give CRANE the same pattern as the current hidden word,
        // so the list is exactly that word's group.
        String pattern = Arrays.toString(WordleGame.evaluateGuess("CRANE", WordleGame.wordToday, false));
        for (String word : WordleGame.candidateList.split(",")) {
            assertEquals(pattern, Arrays.toString(WordleGame.evaluateGuess("CRANE", word.toUpperCase(), false)));
        }
        // A used key's text turns white.
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) activity.keyViews.get("C")).getCurrentTextColor());
    }

    @Test
    public void largestGroupWinsAndTiesKeepTheLowerPattern() {
        start();
        // Against CRANE, fight matches nothing, while grime and prime both give green R and E, so
        // the group of two wins and the test expects GRIME.
        onRow(2, "fight,grime,prime");
        play("CRANE");
        idle();
        assertEquals("GRIME", WordleGame.wordToday);
        assertEquals("grime,prime", WordleGame.candidateList);
        // crane scores all green [2,2,2,2,2] and crime [2,2,0,0,2]; both groups hold one word, so
        // the lower pattern wins and CRIME is chosen.
        onRow(3, "crane,crime");
        play("CRANE");
        idle();
        assertEquals("CRIME", WordleGame.wordToday);
    }

    @Test
    public void evaluateGuessUsesEachLetterOnce() {
        // HELLO has one E, so only the E in position 2 scores 2 and the other three E's score 0;
        // actualResult shows a green as its letter and a grey as 0.
        assertEquals("[0, 2, 0, 0, 0]", Arrays.toString(WordleGame.evaluateGuess("EERIE", "HELLO", false)));
        assertEquals("0E000", WordleGame.actualResult);
        WordleGame.evaluateGuess("HOTEL", "HELLO", false);
        // HOTEL against HELLO: H green shows H, O, E and L are in other places and show 1, and T
        // is absent and shows 0.
        assertEquals("H1011", WordleGame.actualResult);
    }

    @Test
    public void hardModeKeepsFixedLettersAndUsesFoundOnes() {
        App.getDefaultPrefs().edit().putBoolean(key(R.string.pk_hardmode), true).commit();
        start();
        onRow(2, "crime");
        WordleGame.evaluateGuess("TRICE", "CRIME", true);
        play("CRANE");
        idle();
        assertEquals("3ra " + key(R.string.msg_mustbe) + " I", ShadowToast.getTextOfLatestToast());
        clear();
        play("BRINE");
        // BRINE keeps the fixed letters but lacks the found C, so the message names C.
        assertEquals(key(R.string.msg_unvalid) + "C", ShadowToast.getTextOfLatestToast());
        clear();
        play("PRICE");
        idle();
        assertEquals(3, WordleGame.rowIndex);
    }

    @Test
    public void winAndLossUpdateTheStatistics() {
        start();
        // Only crane is left on row 5, so CRANE wins and counts under the row-5 win key.
        onRow(5, "crane");
        play("CRANE");
        idle();
        assertTrue(WordleGame.gameOver);
        assertTrue(activity.gameOverDialog.isShowing());
        assertEquals(1, saved(R.string.pk_save_played));
        assertEquals(1, saved(R.string.pk_save_wons_5));
        assertEquals(1, saved(R.string.pk_save_actual_streak));
        assertEquals(1, saved(R.string.pk_save_record_streak));
        activity.gameOverDialog.dismiss();

        WordleGame.pickNewWord(activity);
        // Row 12 with crane and crime: the tie rule leaves CRIME, row 12 is the last, so the game
        // is lost with CRIME named.
        onRow(12, "crane,crime");
        play("CRANE");
        idle();
        assertTrue(activity.gameOverDialog.isShowing());
        assertEquals(key(R.string.msg_lost) + " CRIME", ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved(R.string.pk_save_played));
        assertEquals(0, saved(R.string.pk_save_actual_streak));
        assertEquals(1, saved(R.string.pk_save_record_streak));
        // One win out of two played games gives 50 percent; the streak drops to 0 while the record
        // stays 1.
        assertEquals("50", ((TextView) activity.gameOverDialog.findViewById(R.id.win_perc)).getText().toString());

        activity.gameOverDialog.dismiss();
        // ENTER after the game is over reopens the dialog without counting another game.
        press("ENTER");
        assertTrue(activity.gameOverDialog.isShowing());
        assertEquals(2, saved(R.string.pk_save_played));
    }

    @Test
    public void newDayPicksANewWordAndDialogCountsDown() {
        start();
        int index = WordleGame.wordleIndex;
        // Moving the last game over back a day and then pausing and resuming must pick a new word.
        App.getDefaultPrefs().edit().putLong(key(R.string.pk_save_last_gameover), System.currentTimeMillis() - 86400000L).commit();
        controller.pause().resume();
        assertNotEquals(index, WordleGame.wordleIndex);

        activity.showGameOverDialog(false, true);
        shadowOf(Looper.getMainLooper()).idle();
        String left = ((TextView) activity.gameOverDialog.findViewById(R.id.time)).getText().toString();
        // The countdown must read as a 24-hour HH:MM:SS time.
        assertTrue(left, left.matches("([01][0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]"));
    }

    @Test
    public void savedBoardComesBackAfterRestart() {
        start();
        play("CRANE");
        idle();
        // The activity is fully torn down; the new one must show the first row, the revealed
        // second row and the key colours again.
        controller.pause().stop().destroy();
        start();
        assertEquals("C", text(R.id.x11));
        assertEquals("E", text(R.id.x15));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.word2).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) activity.keyViews.get("E")).getCurrentTextColor());
    }

    @Test
    public void backAsksForARatingUntilRated() {
        start();
        activity.onBackPressed();
        // Back opens the rating dialog; declining still finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        start();
        activity.onBackPressed();
        // Accepting finishes the activity and starts a VIEW intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        start();
        // After rating, back must finish at once and no new dialog may appear.
        AlertDialog rateDialog = ShadowAlertDialog.getLatestAlertDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(rateDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void topBarOpensHelpStatisticsShareAndSettings() {
        start();
        // Each top-bar button is clicked in turn: help dialog, statistics dialog, share chooser,
        // then the settings screen.
        activity.findViewById(R.id.info).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        activity.findViewById(R.id.statistics).performClick();
        assertTrue(activity.gameOverDialog.isShowing());
        activity.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
