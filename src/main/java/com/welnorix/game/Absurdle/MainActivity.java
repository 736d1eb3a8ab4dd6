/*
 * Runs the Absurdle game screen: keyboard taps arrive in onKeyPressed, which fills a grid of 12
 * rows of 5 tiles, checks each finished word against raw word lists, and then narrows the
 * candidate words to the largest group that would give the guess the same result pattern, so the
 * answer keeps shifting away from the player. The kept group, its first word as today's word, and
 * the starting word are saved to the default preferences, and onResume rebuilds the grid and key
 * colors from that state after re-inflating the layout. showGameOverDialog updates and shows the
 * stored statistics, using drawRecordBar for the win bars and a countdown to the next midnight.
 * Game state lives in static WordleGame fields that these methods read and change in place.
 */
package com.welnorix.game.Absurdle;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tasks.FlipEndAction;
import tasks.CountdownTask;

import com.google.android.gms.ads.MobileAds;
import com.welnorix.game.Absurdle.util.AlarmReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import app.game.ThemePrefs;
import app.game.AdManager;
import app.game.AdConsent;
import app.game.FinishAppClickListener;
import app.game.RateDialogListener;
import app.game.BaseMenuActivity;
import app.game.DialogActionClickListener;
import app.game.RowUpdateTask;
import app.game.KeyPressTouchListener;
import app.game.AdInitListener;
import app.game.ImmersiveModeListener;
import app.game.LetterKeyTouchListener;
import app.game.ActivityHolder;
import app.game.WordleGame;

import prefs.PrefsReader;

public class MainActivity extends BaseMenuActivity {
    /**
     * Build SDK level captured in onCreate; onWindowFocusChanged reapplies the window flags only
     * when it is 19 or above.
     */
    public int sdkVersion;
    /**
     * The statistics dialog last built by showGameOverDialog; while it is showing, further calls
     * return without building another.
     */
    public AlertDialog gameOverDialog = null;
    /**
     * Maps each key label (A to Z, Ñ, ENTER, BACK) to its keyboard TextView; onResume clears and
     * refills it because the layout is re-inflated there, and updateKeyColors reads it.
     */
    public final HashMap keyViews = new HashMap();

    /**
     * Starts the first half of a tile flip: the tile turns 90 degrees about its vertical axis over
     * 200 ms after the given delay in ms, and FlipEndAction, which receives the new background
     * drawable, runs when that half ends.
     */
    public final void flipTile(TextView tile, Drawable drawable, int delay) {
        tile.animate().withLayer().rotationY(90.0f).setDuration(200L).withEndAction(new FlipEndAction(this, tile, drawable)).setStartDelay(delay).start();
    }

    /**
     * Handles one key label: a letter goes into the next free tile, BACK clears the last one, and
     * ENTER submits a full row. WordleGame.columnIndex is 1-based and points at the next empty
     * column, so 6 means all five letters are in; rowIndex runs from 1 to 12. ENTER after game
     * over reopens the statistics dialog before the check below returns.
     */
    public final void onKeyPressed(String key) {
        Scanner scanner;
        if (key == "ENTER" && WordleGame.gameOver) {
            showGameOverDialog(false, true);
        }
        // Past row 12 or after the game ends, no input changes the grid.
        if (WordleGame.rowIndex > 12 || WordleGame.gameOver) {
            return;
        }
        if (key == "BACK") {
            // Column 1 means the row is empty, so there is nothing to erase. Otherwise the column
            // steps back first, so the tile id built next names the letter being removed, and the
            // stored word drops its last character to stay in step with the tiles.
            if (WordleGame.columnIndex > 1) {
                WordleGame.setColumn(WordleGame.columnIndex - 1);
                ((TextView) findViewById(getResources().getIdentifier("x" + WordleGame.rowIndex + WordleGame.columnIndex, "id", getPackageName()))).setText("");
                String word = WordleGame.currentWord;
                WordleGame.setCurrentWord(word.substring(0, word.length() - 1));
                return;
            }
            return;
        }
        if (key != "ENTER") {
            // A sixth letter is ignored, because a row holds only five.
            if (WordleGame.columnIndex > 5) {
                return;
            }
            // Tile ids follow the pattern x<row><column>; for example, row 3, column 2 gives x32.
            TextView textView = (TextView) findViewById(getResources().getIdentifier("x" + WordleGame.rowIndex + WordleGame.columnIndex, "id", getPackageName()));
            textView.setText(key);
            textView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.writeanim));
            WordleGame.setCurrentWord(WordleGame.currentWord + key);
            WordleGame.setColumn(WordleGame.columnIndex + 1);
            return;
        }
        // ENTER with fewer than five letters shows a message, optionally vibrates and shakes the
        // row, and leaves the game state unchanged.
        if (WordleGame.rowIndex <= 12 && WordleGame.columnIndex < 6) {
            WordleGame.showToast(getResources().getString(R.string.msg_short));
            if (WordleGame.vibrate) {
                App.vibrate();
            }
            shakeRow(WordleGame.rowIndex);
            return;
        }
        // The guess must appear in a raw word list before it counts. For Spanish, one of three
        // files is chosen by the first letter; the file is read token by token (split on
        // whitespace), and each token is upper-cased and compared, stopping at the first match.
        if (WordleGame.columnIndex == 6) {
            String guess = WordleGame.currentWord;
            boolean found = false;
            if (WordleGame.language.contains("ES")) {
                // Ñ falls in the middle group with F to O; letters after O go to the last file.
                if ("ABCDE".contains("" + guess.charAt(0))) {
                    scanner = new Scanner(getResources().openRawResource(R.raw.formas5_abcde));
                } else if ("FGHIJKLMNÑO".contains("" + guess.charAt(0))) {
                    scanner = new Scanner(getResources().openRawResource(R.raw.formas5_fghijklmno));
                } else {
                    scanner = new Scanner(getResources().openRawResource(R.raw.formas5_resto));
                }
                try {
                    while (true) {
                        if (scanner.hasNext()) {
                            if (scanner.next().toUpperCase().equals(guess)) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } finally {
                    scanner.close();
                }
            } else {
                // For other languages the common word list is searched first. Only if the word is
                // not found there is one of three larger files searched, chosen by first letter: A
                // to F, G to N, or the rest.
                Scanner commonScanner = new Scanner(getResources().openRawResource(R.raw.palabras5en));
                try {
                    while (true) {
                        if (commonScanner.hasNext()) {
                            if (commonScanner.next().toUpperCase().equals(guess)) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } finally {
                    commonScanner.close();
                }
                if (!found) {
                    Scanner allScanner;
                    if ("ABCDEF".contains("" + guess.charAt(0))) {
                        allScanner = new Scanner(getResources().openRawResource(R.raw.todas5_abcdef));
                    } else if ("GHIJKLMN".contains("" + guess.charAt(0))) {
                        allScanner = new Scanner(getResources().openRawResource(R.raw.todas5_ghijklmn));
                    } else {
                        allScanner = new Scanner(getResources().openRawResource(R.raw.todas5_resto));
                    }
                    try {
                        while (true) {
                            if (allScanner.hasNext()) {
                                if (allScanner.next().toUpperCase().equals(guess)) {
                                    found = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    } finally {
                        allScanner.close();
                    }
                }
            }
            // An unknown word is rejected the same way as a short one, so the row stays editable.
            if (!found) {
                WordleGame.showToast(getResources().getString(R.string.msg_unvalid));
                if (WordleGame.vibrate) {
                    App.vibrate();
                }
                shakeRow(WordleGame.rowIndex);
                return;
            }
            // Hard mode applies from row 2 onward. Each position of actualResult that holds a
            // letter is fixed, and the guess must repeat that letter there; for example, an R in
            // position 2 rejects any guess whose second letter isn't R. The message names the
            // position and the letter, and only the first mismatch is reported.
            if (PrefsReader.getBoolean(R.string.pk_hardmode, R.bool.default_hardmode) && WordleGame.rowIndex > 1) {
                for (int i = 0; i < WordleGame.actualResult.length(); i++) {
                    if (Character.isAlphabetic(WordleGame.actualResult.charAt(i)) && WordleGame.currentWord.charAt(i) != WordleGame.actualResult.charAt(i)) {
                        Log.d("WORDLE", "(" + WordleGame.actualResult + ")char " + i + " = " + WordleGame.actualResult.charAt(i) + " actual: " + WordleGame.currentWord.charAt(i));
                        StringBuilder sb = new StringBuilder();
                        int position = i + 1;
                        // Positions 1 to 5 get a short ordinal label; any other position would
                        // show as its plain number.
                        sb.append(position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? "" + position : "5ta" : "4ta" : "3ra" : "2da" : "1ra");
                        sb.append(" ");
                        sb.append(getResources().getString(R.string.msg_mustbe));
                        sb.append(" ");
                        sb.append(WordleGame.actualResult.charAt(i));
                        WordleGame.showToast(sb.toString());
                        if (WordleGame.vibrate) {
                            App.vibrate();
                        }
                        shakeRow(WordleGame.rowIndex);
                        return;
                    }
                }
                // Every letter in wrongLetters must appear somewhere in the guess; the first
                // missing one is named in the message.
                for (int i = 0; i < WordleGame.wrongLetters.length(); i++) {
                    if (!WordleGame.currentWord.contains("" + WordleGame.wrongLetters.charAt(i))) {
                        WordleGame.showToast(getResources().getString(R.string.msg_unvalid) + WordleGame.wrongLetters.charAt(i));
                        if (WordleGame.vibrate) {
                            App.vibrate();
                        }
                        shakeRow(WordleGame.rowIndex);
                        return;
                    }
                }
            }
            String playedWord = WordleGame.currentWord;
            // Row 1 starts a game from the full answer list for the language and saves the
            // starting word. Later rows resume from the comma-separated candidate list kept after
            // the previous guess.
            if (WordleGame.rowIndex == 1) {
                Scanner wordScanner = null;
                Log.d("ABSURDLE", " language = " + WordleGame.language);
                int wordListId = WordleGame.language.contains("ES") ? R.raw.palabras5 : R.raw.palabras5en;
                WordleGame.wordHistory.clear();
                try {
                    wordScanner = new Scanner(getResources().openRawResource(wordListId));
                    while (wordScanner.hasNext()) {
                        WordleGame.wordHistory.add(wordScanner.next());
                    }
                } finally {
                    wordScanner.close();
                }
                // The starting word is kept in memory and also written with commit, which writes
                // to disk synchronously before the method goes on.
                WordleGame.startingWord = playedWord;
                App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_starting_word), playedWord).commit();
            } else {
                // candidateList holds the words kept after the previous row; for example, "A,B,C"
                // becomes three candidates.
                WordleGame.wordHistory = Arrays.asList(WordleGame.candidateList.split(","));
            }
            // Group the candidates by the pattern the guess would get; keep the largest group,
            // and on ties the one with the lower pattern sum.
            HashMap buckets = new HashMap();
            // maxKey starts as "00000" with size 0, so the first candidate grouped always replaces
            // it, since its group size of 1 is above 0.
            String maxKey = "00000";
            int maxSize = 0;
            for (int i = 0; i < WordleGame.wordHistory.size(); i++) {
                // Each candidate is scored as if it were the answer. The five result digits (0, 1
                // or 2 per position, the same codes used for the tile colors below) are joined in
                // order to form the group key; for example, 2, 0, 1, 0, 0 gives "20100".
                int[] result = WordleGame.evaluateGuess(playedWord, ((String) WordleGame.wordHistory.get(i)).toUpperCase(), false);
                String pattern = "";
                for (int j = 0; j < 5; j++) {
                    pattern = pattern + result[j];
                }
                Log.d("ABSURDLE", " CHECK  " + playedWord + " vs " + WordleGame.wordHistory.get(i) + " = " + pattern);
                if (buckets.containsKey(pattern)) {
                    ((List) buckets.get(pattern)).add((String) WordleGame.wordHistory.get(i));
                } else {
                    ArrayList list = new ArrayList();
                    list.add((String) WordleGame.wordHistory.get(i));
                    buckets.put(pattern, list);
                }
                // The leader is updated as each word is added, so a tie is decided at the moment a
                // group grows to equal the current largest size.
                if (((List) buckets.get(pattern)).size() > maxSize) {
                    maxSize = ((List) buckets.get(pattern)).size();
                    maxKey = pattern;
                } else if (((List) buckets.get(pattern)).size() == maxSize) {
                    // Example: "00100" already holds 3 words when "02000" reaches 3. The digit sum
                    // 2 is not below 1, so "00100" stays. Had "00100" reached 3 second, its sum of
                    // 1 would take over. A lower sum means less of the guess shows as matched.
                    int patternSum = 0;
                    int maxKeySum = 0;
                    for (int j = 0; j < pattern.length(); j++) {
                        patternSum += Integer.parseInt("" + pattern.charAt(j));
                        maxKeySum += Integer.parseInt("" + maxKey.charAt(j));
                    }
                    if (patternSum < maxKeySum) {
                        maxSize = ((List) buckets.get(pattern)).size();
                        maxKey = pattern;
                    }
                }
            }
            // Logs every group and its words for debugging; this has no effect on the result.
            for (Map.Entry entry : (Set<Map.Entry>) buckets.entrySet()) {
                Log.d("ABSURDLE", " KEY = " + entry.getKey() + ": ");
                Iterator it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    Log.d("ABSURDLE", ": " + it.next());
                }
            }
            Log.d("ABSURDLE", " KEY MAX = " + maxKey + ": " + maxSize + " elements");
            // Only the largest group survives as the new candidate list.
            WordleGame.wordHistory = (List) buckets.get(maxKey);
            Iterator it = WordleGame.wordHistory.iterator();
            String joined = "";
            while (it.hasNext()) {
                joined = joined + it.next() + ",";
            }
            // The loop leaves a trailing comma, which substring drops; for example, a group [A, B]
            // builds "A,B," and saves "A,B".
            String candidates = joined.substring(0, joined.length() - 1);
            WordleGame.candidateList = candidates;
            App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_candidate_list), candidates).commit();
            // The first word of the kept group becomes today's word, and the tile colors shown are
            // computed against that word.
            WordleGame.wordToday = ((String) WordleGame.wordHistory.get(0)).toUpperCase();
            App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_today), WordleGame.wordToday).commit();
            int[] finalResult = WordleGame.evaluateGuess(playedWord, ((String) WordleGame.wordHistory.get(0)).toUpperCase(), true);
            int row = WordleGame.rowIndex;
            // The five tiles start flipping 400 ms apart: at 0, 400, 800, 1200 and 1600 ms for
            // columns 1 to 5.
            int delay = 0;
            for (int i = 0; i < 5; i++) {
                TextView tile = (TextView) findViewById(getResources().getIdentifier("x" + row + (i + 1), "id", getPackageName()));
                if (finalResult[i] == 0) {
                    flipTile(tile, getResources().getDrawable(ThemePrefs.colorBlind ? R.drawable.textback_fail_blind : R.drawable.textback_fail), delay);
                } else if (finalResult[i] == 1) {
                    flipTile(tile, getResources().getDrawable(ThemePrefs.colorBlind ? R.drawable.textback_wrong_blind : R.drawable.textback_wrong), delay);
                } else if (finalResult[i] == 2) {
                    flipTile(tile, getResources().getDrawable(ThemePrefs.colorBlind ? R.drawable.textback_correct_blind : R.drawable.textback_correct), delay);
                }
                delay += 400;
            }
            updateKeyColors(WordleGame.currentWord);
            // The next row is revealed only while rows remain, up to row 12.
            if (WordleGame.rowIndex < 12) {
                ((LinearLayout) findViewById(getResources().getIdentifier("word" + (WordleGame.rowIndex + 1), "id", getPackageName()))).setVisibility(View.VISIBLE);
            }
            // RowUpdateTask with argument 1 runs after 2000 ms, shortly after the last tile
            // finishes the first half of its flip (1600 + 200 = 1800 ms).
            new Handler().postDelayed(new RowUpdateTask(this, 1), 2000L);
        }
    }

    /**
     * Draws one bar of the win chart. Its height scales with count relative to max, reaching 100
     * dp at the maximum, with a floor of 20 dp. For example, 3 wins against a maximum of 12 give
     * 25 dp, while 1 against 12 gives 8 dp, raised to 20. highlight colors the bar with the
     * correct-key color.
     */
    public final void drawRecordBar(TextView bar, int count, boolean highlight, int max) {
        // Callers only draw bars for counts above zero, so max is at least 1. The float division
        // keeps the fraction until the final truncation.
        int heightDp = (int) ((float) count / max * 100.0f);
        if (heightDp < 20) {
            heightDp = 20;
        }
        if (highlight) {
            bar.setBackgroundColor(getResources().getColor(R.color.key_correct));
        } else {
            bar.setBackgroundColor(getResources().getColor(R.color.background_color));
        }
        bar.setText("" + count);
        // heightDp is converted to pixels for this screen's density.
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        bar.setHeight(heightPx);
        Log.d("WORDLE", " dp: " + heightDp + " px: " + heightPx);
        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bar.setLayoutParams(layoutParams);
    }

    /**
     * Plays the shake animation on a whole row; row layouts have ids word1 to word12.
     */
    public final void shakeRow(int row) {
        LinearLayout linearLayout = (LinearLayout) findViewById(getResources().getIdentifier("word" + row, "id", getPackageName()));
        linearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shakeanim));
    }

    /**
     * Records the result of a finished game unless reopen is true, then builds and shows the
     * statistics dialog. won selects which counters change, and reopen only displays the stored
     * figures. Counters are read from preferences first and the local copies are updated with each
     * write, so the dialog shows the values after this call's changes.
     */
    public final void showGameOverDialog(boolean won, boolean reopen) {
        Dialog dialog = this.gameOverDialog;
        if (dialog == null || !dialog.isShowing()) {
            int played = PrefsReader.getInt(R.string.pk_save_played, R.integer.default_integer_zero);
            // Wins are counted by finishing row, from 4 to 12: wins[i] holds the count for row i +
            // 4, so wins[2] counts wins on row 6.
            int[] wins = new int[9];
            wins[0] = PrefsReader.getInt(R.string.pk_save_wons_4, R.integer.default_integer_zero);
            wins[1] = PrefsReader.getInt(R.string.pk_save_wons_5, R.integer.default_integer_zero);
            wins[2] = PrefsReader.getInt(R.string.pk_save_wons_6, R.integer.default_integer_zero);
            wins[3] = PrefsReader.getInt(R.string.pk_save_wons_7, R.integer.default_integer_zero);
            wins[4] = PrefsReader.getInt(R.string.pk_save_wons_8, R.integer.default_integer_zero);
            wins[5] = PrefsReader.getInt(R.string.pk_save_wons_9, R.integer.default_integer_zero);
            wins[6] = PrefsReader.getInt(R.string.pk_save_wons_10, R.integer.default_integer_zero);
            wins[7] = PrefsReader.getInt(R.string.pk_save_wons_11, R.integer.default_integer_zero);
            wins[8] = PrefsReader.getInt(R.string.pk_save_wons_12, R.integer.default_integer_zero);
            int totalWins = 0;
            for (int i = 0; i < 9; i++) {
                totalWins += wins[i];
            }
            int recordStreak = PrefsReader.getInt(R.string.pk_save_record_streak, R.integer.default_integer_zero);
            int currentStreak = PrefsReader.getInt(R.string.pk_save_actual_streak, R.integer.default_integer_zero);
            SharedPreferences.Editor editor = App.getDefaultPrefs().edit();
            // For a new result, gameOver is set, and the played count is incremented and written
            // at once with commit.
            if (!reopen) {
                WordleGame.setGameOver(Boolean.TRUE);
                int newPlayed = played + 1;
                editor.putInt(getResources().getString(R.string.pk_save_played), newPlayed).commit();
                if (won) {
                    int row = WordleGame.rowIndex;
                    TextView tile1 = (TextView) findViewById(getResources().getIdentifier("x" + row + "1", "id", getPackageName()));
                    TextView tile2 = (TextView) findViewById(getResources().getIdentifier("x" + row + "2", "id", getPackageName()));
                    TextView tile3 = (TextView) findViewById(getResources().getIdentifier("x" + row + "3", "id", getPackageName()));
                    TextView tile4 = (TextView) findViewById(getResources().getIdentifier("x" + row + "4", "id", getPackageName()));
                    TextView tile5 = (TextView) findViewById(getResources().getIdentifier("x" + row + "5", "id", getPackageName()));
                    // Each tile of the winning row gets its own copy of the win animation, each
                    // offset 20 ms after the one before (0 to 80 ms), so the row ripples from left
                    // to right.
                    Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.winanim);
                    animation1.setStartOffset(0L);
                    Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.winanim);
                    animation2.setStartOffset(20L);
                    Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.winanim);
                    animation3.setStartOffset(40L);
                    Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.winanim);
                    animation4.setStartOffset(60L);
                    Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.winanim);
                    animation5.setStartOffset(80L);
                    tile1.startAnimation(animation1);
                    tile2.startAnimation(animation2);
                    tile3.startAnimation(animation3);
                    tile4.startAnimation(animation4);
                    tile5.startAnimation(animation5);
                    WordleGame.showToast(getResources().getString(getResources().getIdentifier("msg_won_" + WordleGame.rowIndex, "string", getPackageName())));
                    // The offset of 4 matches the wins array, and the preference key is built from
                    // the same row; for example, row 7 gives pk_save_wons_7 and wins[3].
                    int winsIndex = WordleGame.rowIndex - 4;
                    int newWins = wins[winsIndex] + 1;
                    totalWins++;
                    wins[winsIndex] = newWins;
                    String winsKey = App.instance.getApplicationContext().getResources().getString(getResources().getIdentifier("pk_save_wons_" + WordleGame.rowIndex, "string", getPackageName()));
                    editor.putInt(winsKey, wins[WordleGame.rowIndex - 4]).commit();
                    // A win extends the current streak and raises the record when the new streak
                    // is higher.
                    int newStreak = currentStreak + 1;
                    editor.putInt(getResources().getString(R.string.pk_save_actual_streak), newStreak).commit();
                    if (newStreak > recordStreak) {
                        editor.putInt(getResources().getString(R.string.pk_save_record_streak), newStreak).commit();
                        recordStreak = newStreak;
                    }
                    currentStreak = newStreak;
                    played = newPlayed;
                } else {
                    // A loss resets the current streak to 0 but keeps the record, and the message
                    // reveals today's word.
                    editor.putInt(getResources().getString(R.string.pk_save_actual_streak), 0).commit();
                    played = newPlayed;
                    WordleGame.showToast(getResources().getString(R.string.msg_lost) + " " + WordleGame.wordToday);
                    currentStreak = 0;
                }
            } else if (WordleGame.gameOver && !WordleGame.getWordAt(WordleGame.rowIndex - 1).equals(WordleGame.wordToday)) {
                // On reopen, the loss message is shown again when the word at the row before
                // rowIndex differs from today's word.
                WordleGame.showToast(getResources().getString(R.string.msg_lost) + " " + WordleGame.wordToday);
            }
            // The dialog fields are filled from the local values. The win percentage is truncated,
            // so 7 wins in 9 games show 77; with no wins it shows 0 without dividing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.gameover_dialog, null);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.record_played)).setText("" + played);
            ((TextView) dialogView.findViewById(R.id.win_perc)).setText("" + (totalWins == 0 ? 0 : (int) ((float) totalWins / played * 100.0f)));
            ((TextView) dialogView.findViewById(R.id.current_streak)).setText("" + currentStreak);
            ((TextView) dialogView.findViewById(R.id.max_streak)).setText("" + recordStreak);
            // Every bar is scaled against the largest count across all nine rows, and the bar for
            // the row just played is highlighted. Rows with no wins are not drawn and keep their
            // layout defaults.
            int maxWins = 0;
            for (int i = 0; i < 9; i++) {
                int count = wins[i];
                if (count > maxWins) {
                    maxWins = count;
                }
            }
            if (wins[0] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record4), wins[0], WordleGame.rowIndex == 4, maxWins);
            }
            if (wins[1] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record5), wins[1], WordleGame.rowIndex == 5, maxWins);
            }
            if (wins[2] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record6), wins[2], WordleGame.rowIndex == 6, maxWins);
            }
            if (wins[3] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record7), wins[3], WordleGame.rowIndex == 7, maxWins);
            }
            if (wins[4] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record8), wins[4], WordleGame.rowIndex == 8, maxWins);
            }
            if (wins[5] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record9), wins[5], WordleGame.rowIndex == 9, maxWins);
            }
            if (wins[6] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record10), wins[6], WordleGame.rowIndex == 10, maxWins);
            }
            if (wins[7] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record11), wins[7], WordleGame.rowIndex == 11, maxWins);
            }
            if (wins[8] > 0) {
                drawRecordBar((TextView) dialogView.findViewById(R.id.record12), wins[8], WordleGame.rowIndex == 12, maxWins);
            }
            // The dialog is created before the listeners are attached; DialogActionClickListener
            // gets 0 for the new-word text and 1 for share.
            this.gameOverDialog = builder.create();
            ((TextView) dialogView.findViewById(R.id.newWord)).setOnClickListener(new DialogActionClickListener(this, 0));
            TextView shareView = (TextView) dialogView.findViewById(R.id.share);
            shareView.setOnClickListener(new DialogActionClickListener(this, 1));
            TextView timeView = (TextView) dialogView.findViewById(R.id.time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The countdown runs to the next local midnight.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // The countdown task is posted on the main looper and receives the same handler, the
            // midnight target and the time view.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new CountdownTask(this, calendar, timeView, handler));
            // After a fresh win the dialog is not shown here: RowUpdateTask with argument 0 runs
            // after 1000 ms, while the win animation plays. Every other case shows the dialog at
            // once.
            if (!reopen && won) {
                handler.postDelayed(new RowUpdateTask(this, 0), 1000L);
            } else {
                this.gameOverDialog.show();
            }
        }
    }

    /**
     * Stores this activity in ActivityHolder before either branch uses it. Once the dontshowagain
     * flag is set, the activity finishes directly. Otherwise a rating dialog opens, with
     * RateDialogListener on the positive button and on cancel, and FinishAppClickListener on the
     * exit button.
     */
    @Override
    public final void onBackPressed() {
        ActivityHolder.mainActivity = this;
        SharedPreferences defaultPrefs = App.getDefaultPrefs();
        if (defaultPrefs.getBoolean("dontshowagain", false)) {
            ActivityHolder.mainActivity.finish();
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.rate_dialog_title).setMessage(App.instance.getString(R.string.rate_dialog_message)).setPositiveButton(R.string.btn_positive_action, new RateDialogListener()).setNegativeButton(R.string.btn_exit_action, new FinishAppClickListener()).setOnCancelListener(new RateDialogListener()).show();
    }

    /**
     * Sets immersive window flags and installs a listener that reacts to system UI visibility
     * changes; any failure there is ignored so that the layout still loads. onWindowFocusChanged
     * reapplies the same flag value. Ads are initialized and consent is requested on every create.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            this.sdkVersion = Build.VERSION.SDK_INT;
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(decorView));
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, new AdInitListener(0));
        AdConsent.requestConsent(this);
    }

    /**
     * Rebuilds the whole screen from WordleGame state on each resume. Theme and layout are set
     * again, so all view references, the key map and the tile contents below are recreated.
     */
    @Override
    public final void onResume() {
        super.onResume();
        setTheme(ThemePrefs.darkTheme ? R.style.Theme_Game_Dark : R.style.Theme_Game_Light);
        setContentView(R.layout.activity_main);
        // The AlarmReceiver broadcast is scheduled only when WordleGame.wordleIndex is 0;
        // RTC_WAKEUP lets it fire while the device sleeps.
        if (WordleGame.wordleIndex == 0) {
            Calendar calendar = Calendar.getInstance();
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
            // The alarm is set for 10:00:00 tomorrow. The fixed request code 100 reuses one
            // PendingIntent, so each call replaces the earlier alarm.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            Log.d("WORDLE", "Alarma establecida para la notificación");
        }
        // The last game-over time is stored in milliseconds. When it is missing it reads as 0, the
        // epoch, whose day never matches today, so a first run picks a word.
        Calendar now = Calendar.getInstance();
        Calendar lastGameOver = Calendar.getInstance();
        lastGameOver.setTimeInMillis(App.getDefaultPrefs().getLong(App.instance.getString(R.string.pk_save_last_gameover), 0L));
        // Any other calendar day picks a new word.
        if (now.get(Calendar.YEAR) != lastGameOver.get(Calendar.YEAR) || now.get(Calendar.DAY_OF_YEAR) != lastGameOver.get(Calendar.DAY_OF_YEAR)) {
            WordleGame.pickNewWord(this);
        }
        // A finished game reopens the statistics dialog without changing any counters.
        if (WordleGame.gameOver) {
            showGameOverDialog(false, true);
        }
        // The key map is refilled for the new layout; each key gets the theme background and a
        // KeyPressTouchListener carrying its label.
        this.keyViews.clear();
        this.keyViews.put("A", (TextView) findViewById(R.id.kA));
        this.keyViews.put("B", (TextView) findViewById(R.id.kB));
        this.keyViews.put("C", (TextView) findViewById(R.id.kC));
        this.keyViews.put("D", (TextView) findViewById(R.id.kD));
        this.keyViews.put("E", (TextView) findViewById(R.id.kE));
        this.keyViews.put("F", (TextView) findViewById(R.id.kF));
        this.keyViews.put("G", (TextView) findViewById(R.id.kG));
        this.keyViews.put("H", (TextView) findViewById(R.id.kH));
        this.keyViews.put("I", (TextView) findViewById(R.id.kI));
        this.keyViews.put("J", (TextView) findViewById(R.id.kJ));
        this.keyViews.put("K", (TextView) findViewById(R.id.kK));
        this.keyViews.put("L", (TextView) findViewById(R.id.kL));
        this.keyViews.put("M", (TextView) findViewById(R.id.kM));
        this.keyViews.put("N", (TextView) findViewById(R.id.kN));
        this.keyViews.put("Ñ", (TextView) findViewById(R.id.kÑ));
        this.keyViews.put("O", (TextView) findViewById(R.id.kO));
        this.keyViews.put("P", (TextView) findViewById(R.id.kP));
        this.keyViews.put("Q", (TextView) findViewById(R.id.kQ));
        this.keyViews.put("R", (TextView) findViewById(R.id.kR));
        this.keyViews.put("S", (TextView) findViewById(R.id.kS));
        this.keyViews.put("T", (TextView) findViewById(R.id.kT));
        this.keyViews.put("U", (TextView) findViewById(R.id.kU));
        this.keyViews.put("V", (TextView) findViewById(R.id.kV));
        this.keyViews.put("W", (TextView) findViewById(R.id.kW));
        this.keyViews.put("X", (TextView) findViewById(R.id.kX));
        this.keyViews.put("Y", (TextView) findViewById(R.id.kY));
        this.keyViews.put("Z", (TextView) findViewById(R.id.kZ));
        this.keyViews.put("ENTER", (TextView) findViewById(R.id.kEnter));
        this.keyViews.put("BACK", (TextView) findViewById(R.id.kBack));
        int keyBackground = ThemePrefs.darkTheme ? R.drawable.keyback : R.drawable.keyback_light;
        for (Map.Entry entry : (Set<Map.Entry>) this.keyViews.entrySet()) {
            String key = (String) entry.getKey();
            TextView textView = (TextView) entry.getValue();
            textView.setBackground(getResources().getDrawable(keyBackground));
            textView.setOnTouchListener(new KeyPressTouchListener(this, textView, key, keyBackground));
            // Ñ is shown only when the language contains ES; every other key is always shown.
            if (!key.equals("Ñ") || WordleGame.language.contains("ES")) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        // The four header icons are found by their id names and tinted according to the theme.
        int iconColor = ThemePrefs.darkTheme ? R.color.fore_color : R.color.main_color;
        for (String name : new String[]{"info", "statistics", "share", "settings"}) {
            ((ImageView) findViewById(getResources().getIdentifier(name, "id", getPackageName()))).setColorFilter(App.instance.getResources().getInteger(iconColor));
        }
        // The tile background follows the stored dark-theme preference. Every tile in rows 1 to 12
        // gets the plain background before the results are redrawn.
        int tileBackground = PrefsReader.getBoolean(R.string.pk_darktheme, R.bool.default_darktheme) ? R.drawable.textback : R.drawable.textback_light;
        for (int row = 1; row < 13; row++) {
            LinearLayout linearLayout = (LinearLayout) findViewById(getResources().getIdentifier("word" + row, "id", getPackageName()));
            // Rows up to the current one are visible; later rows stay hidden until onKeyPressed
            // reveals them.
            if (WordleGame.rowIndex >= row) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            for (int column = 1; column < 6; column++) {
                ((TextView) findViewById(getResources().getIdentifier("x" + row + column, "id", getPackageName()))).setBackground(getResources().getDrawable(tileBackground));
            }
        }
        // Letters are restored for every row up to the current one, including a partly typed
        // current row. Rows before the current one are finished, so they are re-colored against
        // wordToday and passed to updateKeyColors in row order.
        for (int row = 1; row <= WordleGame.rowIndex; row++) {
            for (int i = 0; i < WordleGame.getWordAt(row).length(); i++) {
                ((TextView) findViewById(getResources().getIdentifier("x" + row + (i + 1), "id", getPackageName()))).setText("" + WordleGame.getWordAt(row).charAt(i));
            }
            if (row < WordleGame.rowIndex) {
                int[] result = new int[5];
                // If evaluation throws, result stays all zeros and the whole row gets the fail
                // background.
                try {
                    result = WordleGame.evaluateGuess(WordleGame.getWordAt(row), WordleGame.wordToday, true);
                } catch (Exception ignored) {
                }
                for (int i = 0; i < result.length; i++) {
                    TextView tile = (TextView) findViewById(getResources().getIdentifier("x" + row + (i + 1), "id", getPackageName()));
                    if (result[i] == 0) {
                        tile.setBackground(getResources().getDrawable(ThemePrefs.colorBlind ? R.drawable.textback_fail_blind : R.drawable.textback_fail));
                    } else if (result[i] == 1) {
                        tile.setBackground(getResources().getDrawable(ThemePrefs.colorBlind ? R.drawable.textback_wrong_blind : R.drawable.textback_wrong));
                    } else if (result[i] == 2) {
                        tile.setBackground(getResources().getDrawable(ThemePrefs.colorBlind ? R.drawable.textback_correct_blind : R.drawable.textback_correct));
                    }
                }
                updateKeyColors(WordleGame.getWordAt(row));
            }
        }
        ((ScrollView) findViewById(R.id.scrollBefore)).fullScroll(View.FOCUS_DOWN);
        // The title shows the language in lower case; for example, ES gives Absurdle(es). The
        // banner ad loads after the grid is rebuilt.
        TextView titleView = (TextView) findViewById(R.id.title);
        StringBuilder sb = new StringBuilder("Absurdle(");
        sb.append(WordleGame.language.toLowerCase());
        sb.append(")");
        titleView.setText(sb.toString());
        AdManager.loadBannerAd(this);
    }

    /**
     * Reapplies the immersive flag value from onCreate each time the window gains focus. Below SDK
     * 19, or when focus is lost, nothing changes, and errors are ignored.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (this.sdkVersion < 19 || !hasFocus) {
                return;
            }
            getWindow().getDecorView().setSystemUiVisibility(5894);
        } catch (Exception ignored) {
        }
    }

    /**
     * Colors the keyboard key for each letter of word in priority order: correct first, then
     * wrong, then fail. A letter in none of the three sets keeps its background, though its text
     * still turns white. Each colored key gets a new LetterKeyTouchListener whose code is 0 for
     * correct, 1 for wrong and 2 for fail, the reverse of the tile result codes. A repeated letter
     * is simply processed again.
     */
    public final void updateKeyColors(String word) {
        for (int i = 0; i < word.length(); i++) {
            char letter = word.charAt(i);
            // keyViews must already hold this letter's view; onResume fills it.
            TextView textView = (TextView) this.keyViews.get("" + letter);
            textView.setTextColor(getResources().getColor(R.color.white));
            if (WordleGame.correctLetters.contains("" + letter)) {
                textView.setBackgroundResource(ThemePrefs.colorBlind ? R.drawable.keyback_correct_blind : R.drawable.keyback_correct);
                textView.setOnTouchListener(new LetterKeyTouchListener(this, textView, letter, 0));
            } else if (WordleGame.wrongLetters.contains("" + letter)) {
                textView.setBackgroundResource(ThemePrefs.colorBlind ? R.drawable.keyback_wrong_blind : R.drawable.keyback_wrong);
                textView.setOnTouchListener(new LetterKeyTouchListener(this, textView, letter, 1));
            } else if (WordleGame.failLetters.contains("" + letter)) {
                textView.setBackgroundResource(ThemePrefs.colorBlind ? R.drawable.keyback_fail_blind : R.drawable.keyback_fail);
                textView.setOnTouchListener(new LetterKeyTouchListener(this, textView, letter, 2));
            }
        }
    }
}
