/*
 * Robolectric tests of the game-over dialog's share button, the ad callbacks that lead to a new
 * word, and how the consent choice is stored. Before each test an English game is set up, CRANE
 * and PRICE are typed and entered with the main looper idled after each, and the game-over dialog
 * is opened. The ad tests call the loader and dismiss callbacks directly and then check, through
 * one helper, that a new word, a cleared board and a closed dialog follow.
 */
package com.welnorix.game.Absurdle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Locale;

import app.game.AdConsent;
import app.game.AdDismissCallback;
import app.game.RetryCallable;
import app.game.RewardedLoader;
import app.game.WordleGame;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;

    /**
     * WordleGame state is static, so language and word are reset before each activity is built.
     */
    @Before
    public void endedGame() {
        WordleGame.language = "EN";
        WordleGame.pickNewWord(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String word : new String[]{"CRANE", "PRICE"}) {
            for (char letter : word.toCharArray()) {
                activity.onKeyPressed(String.valueOf(letter));
            }
            activity.onKeyPressed("ENTER");
            // Three seconds of main-looper time let the posted tile flips finish before the next
            // word is typed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        activity.showGameOverDialog(false, false);
    }

    /**
     * Idles the looper so posted work runs, then expects a saved word index other than the old
     * one, row 1 with an empty first word, the game not over and the dialog closed.
     */
    private void assertNewWordOnClearBoard(int oldIndex) {
        shadowOf(Looper.getMainLooper()).idle();
        // The old index is the default, so a missing preference fails the check.
        assertNotEquals(oldIndex, App.getDefaultPrefs().getInt(activity.getString(R.string.pk_save_wordle), oldIndex));
        assertEquals(1, WordleGame.rowIndex);
        assertFalse(WordleGame.gameOver);
        assertEquals("", WordleGame.getWordAt(1));
        assertFalse(activity.gameOverDialog.isShowing());
    }

    @Test
    public void shareSendsTitleAndOneRowOfSquaresPerGuess() {
        activity.gameOverDialog.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT, which carries the shared text.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String[] lines = text.split("\n");
        // The first line is the app name, the word and the row count; after it comes one line per
        // guess, three lines for two guesses.
        assertEquals(activity.getString(R.string.app_name) + " CRANE 2/12", lines[0]);
        assertEquals(3, lines.length);
        // Code points are counted rather than chars, so squares needing surrogate pairs still
        // count once each.
        assertEquals(5, lines[2].codePointCount(0, lines[2].length()));
    }

    @Test
    public void rewardedAdStartsANewWord() {
        int index = WordleGame.wordleIndex;
        // Clicking newWord is expected to end in a new word with no further steps.
        activity.gameOverDialog.findViewById(R.id.newWord).performClick();
        assertNewWordOnClearBoard(index);
    }

    @Test
    public void failedRewardedLoadFallsBackToInterstitial() {
        int index = WordleGame.wordleIndex;
        // A failed rewarded load reported to RewardedLoader must still lead to a new word.
        new RewardedLoader(activity, new RetryCallable(activity)).onAdFailedToLoad(new LoadAdError("no fill"));
        assertNewWordOnClearBoard(index);
    }

    @Test
    public void interstitialThatFailsToShowStillStartsANewWord() {
        int index = WordleGame.wordleIndex;
        // An ad that fails to show, reported to AdDismissCallback, must still lead to a new word.
        new AdDismissCallback(new RetryCallable(activity)).onAdFailedToShowFullScreenContent(new AdError("not shown"));
        assertNewWordOnClearBoard(index);
    }

    @Test
    public void consentFormChoiceIsStoredAndReused() {
        Locale locale = Locale.getDefault();
        // A German default locale is what brings up the consent form; the old locale is restored
        // in finally so later tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            AdConsent.personalizedAds = false;
            AdConsent.requestConsent(activity);
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            // The positive button is the personalised choice, which must set personalizedAds.
            form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AdConsent.personalizedAds);

            // With the flag cleared again, a second request must restore it from the stored choice
            // without opening a new dialog.
            AdConsent.personalizedAds = false;
            AdConsent.requestConsent(activity);
            assertTrue(AdConsent.personalizedAds);
            assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
