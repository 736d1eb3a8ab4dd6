/*
 * Keeps the whole state of a five-letter word game in static fields, loaded from the default
 * SharedPreferences when the class initialises and written back with a commit on each change.
 * evaluateGuess scores a guess against the target and can record letter hints. pickNewWord draws a
 * random word from a raw word list and resets the round, and buildShareGrid re-scores the stored
 * guesses into an emoji grid. Rows are numbered from 1, and the saved guess for row n lives under
 * the pk_save_word_ key with n appended.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnorix.game.Absurdle.App;
import com.welnorix.game.Absurdle.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import prefs.PrefsReader;

public abstract class WordleGame {


    /**
     * Bounds for the random word index in the English and Spanish lists; pickNewWord draws below
     * the bound minus one.
     */
    public final static int maxIndexEn = 2315;
    public final static int maxIndexEs = 740;
    /**
     * A single toast reused by showToast, so a new message replaces the one showing.
     */
    public static Toast toast = null;
    public static String startingWord = PrefsReader.getStringForKey(R.string.default_string,
            App.instance.getApplicationContext().getResources().getString(R.string.pk_save_starting_word));

    public static String candidateList = PrefsReader.getStringForKey(R.string.default_string,
            App.instance.getApplicationContext().getResources().getString(R.string.pk_save_candidate_list));

    /**
     * Index of the current target word. pickNewWord compares against it to avoid drawing the same
     * index twice in a row.
     */
    public static int wordleIndex = PrefsReader.getInt(R.string.pk_save_wordle, R.integer.default_integer_zero);

    /**
     * Row of the guess being typed. Rows 1 to rowIndex - 1 hold finished guesses.
     */
    public static int rowIndex = PrefsReader.getInt(R.string.pk_save_row, R.integer.default_integer_one);
    public static int columnIndex = PrefsReader.getInt(R.string.pk_save_column, R.integer.default_integer_one);

    /**
     * Must stay after rowIndex: static fields initialise in textual order, and this key needs the
     * loaded row number.
     */
    public static String currentWord = PrefsReader.getStringForKey(R.string.default_string,
            App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_) + rowIndex);

    // state of each letter
    // 0 WRONG - not in the word
    // 1 IS - in the word, other position
    // 2 RIGHT - right position
    public static String actualResult = PrefsReader.getString(R.string.pk_actual_result, R.string.default_string);
    public static String wordToday = PrefsReader.getString(R.string.pk_save_word_today, R.string.default_word);

    /**
     * Hint letters: failLetters are not in the word, wrongLetters are in the word at another
     * position, and correctLetters are in place. Each string holds a letter at most once.
     */
    public static String failLetters = PrefsReader.getString(R.string.pk_save_fails, R.string.default_string);
    public static String wrongLetters = PrefsReader.getString(R.string.pk_save_wrongs, R.string.default_string);
    public static String correctLetters = PrefsReader.getString(R.string.pk_save_corrects, R.string.default_string);

    public static boolean gameOver = PrefsReader.getBoolean(R.string.pk_save_game_over, R.bool.default_gameover);

    public static String language = PrefsReader.getString(R.string.pk_save_language, R.string.default_language);

    public static boolean vibrate = PrefsReader.getBoolean(R.string.pk_vibrate, R.bool.default_vibrate);

    public static List wordHistory = new ArrayList<String>();

    /**
     * Both words must be five characters long: the arrays have five slots, and wordToday is
     * indexed at each position of the guess. The comparison is case sensitive, and wordToday is
     * stored in upper case.
     */
    public static int[] evaluateGuess(String currentWord, String wordToday, boolean saveValues) {
        int[] coloredWord = new int[5];
        boolean[] evaluate = new boolean[5];

        // Reset even when saveValues is false, so each call leaves actualResult describing the
        // last evaluated guess.
        actualResult = "";

        // first check RIGHT
        for (int i = 0; i < currentWord.length(); i++) {
            if (currentWord.charAt(i) == wordToday.charAt(i)) {
                coloredWord[i] = 2;
                // evaluate marks target positions already claimed. A repeated guess letter is
                // therefore marked present only as many times as the target still has that letter
                // unclaimed.
                evaluate[i] = true;
                if (saveValues) {
                    if (!correctLetters.contains(currentWord.charAt(i) + "")) {
                        correctLetters += currentWord.charAt(i);
                    }
                }
            }
        }

        // second check IS or WRONG
        for (int i = 0; i < currentWord.length(); i++) {
            if (coloredWord[i] > 0)
                continue;

            if (wordToday.contains(currentWord.charAt(i) + "")) {
                boolean evaluateIs = false;
                for (int j = 0; j < wordToday.length(); j++) {

                    if ((currentWord.charAt(i) == wordToday.charAt(j)) && !evaluate[j]) {
                        evaluateIs = true;
                        evaluate[j] = true;

                        coloredWord[i] = 1;

                        if (saveValues) {
                            if (!wrongLetters.contains(currentWord.charAt(i) + "")) {
                                wrongLetters += currentWord.charAt(i);
                            }
                        }

                        break;
                    }

                }
                if (!evaluateIs) {
                    coloredWord[i] = 0;
                    if (saveValues) {
                        if (!failLetters.contains(currentWord.charAt(i) + "")) {
                            failLetters += currentWord.charAt(i);
                        }
                    }
                }
            }  //first contain
            else {

                coloredWord[i] = 0;
                // not in the word at all
                if (saveValues)
                    if (!failLetters.contains(currentWord.charAt(i) + "")) {
                        failLetters += currentWord.charAt(i);
                    }

            }

        }

        // right letters are kept as themselves, the others as their state digit

        for (int i = 0; i < coloredWord.length; i++) {
            // For the example above, actualResult becomes "0010E".
            if (coloredWord[i] == 2)
                actualResult = actualResult + wordToday.charAt(i);
            else
                actualResult = actualResult + coloredWord[i];

        }
        // Each value is committed separately and synchronously.
        if (saveValues) {
            App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_actual_result), actualResult).commit();
            App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_fails), failLetters).commit();
            App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_wrongs), wrongLetters).commit();
            App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_corrects), correctLetters).commit();

        }

        return coloredWord;
    }


    public static void pickNewWord(Context context) {

        // Save ID of the new word

        boolean esModeTMP = language.contains("ES") ? true : false;
        // Math.random() is below 1, so index runs from 0 to the bound minus two, for example 0 to
        // 2313 for English.
        int index = (int) (Math.random() * ((esModeTMP ? maxIndexEs : maxIndexEn) - 1));
        Log.d("WORDLE", " new index wordle: " + index);
        // Redraws by recursion until the index differs from the previous one.
        if (wordleIndex == index) {
            pickNewWord(context);
            return;
        }

        wordleIndex = index;
        App.getDefaultPrefs().edit().putInt(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_wordle), index).commit();

        // Obtain the word at position index
        Scanner s = null;
        String t = "";

        Log.d("WORDLE", " language = " + language);
        int resourceIdTemp = language.contains("ES") ? R.raw.palabras5 : R.raw.palabras5en;
        // Tokens are counted from 1, so the word taken is the index-th whitespace-separated token.
        // When no token matches, t keeps the last word read.
        int i = 1;
        try {
            // The scan is repeated only while no token has been read.
            while (t.length() == 0) {

                s = new Scanner(context.getResources().openRawResource(resourceIdTemp));
                while (s.hasNext()) {
                    t = s.next();
                    if (i == index) {
                        break;
                    }
                    i = i + 1;
                }
            }
        } finally {
            s.close();
        }

        // we set a new word !!
        wordToday = t.toUpperCase();
        App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_today), wordToday).commit();
        Log.d("WORDLE", "index: " + index + " wordToDay: " + wordToday);

        // rowIndex must be reset before setCurrentWord, because that call writes under the key for
        // the current row.
        rowIndex = 1;
        App.getDefaultPrefs().edit().putInt(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_row), 1).commit();

        setColumn(1);

        actualResult = "";
        App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_actual_result), actualResult).commit();
        setCurrentWord("");
        correctLetters = "";
        App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_corrects), correctLetters).commit();
        wrongLetters = "";
        App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_wrongs), wrongLetters).commit();
        failLetters = "";
        App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_fails), failLetters).commit();
        // Also stores the current time as the last game-over moment.
        setGameOver(false);


    }

    public static String getWordAt(int pos) {

        // Returns the stored default when that row has no saved guess.
        return PrefsReader.getStringForKey(R.string.default_string,
                App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_) + pos);
    }

    public static String buildShareGrid() {

        // Indexed by the state digits from evaluateGuess. Slot 0 depends on darkTheme, and slots 1
        // and 2 depend on colorBlind.
        String[] colorsBase = new String[3];
        colorsBase[0] = "⬛";

        if (!ThemePrefs.darkTheme) {
            colorsBase[0] = "⬜";
        }

        colorsBase[1] = ThemePrefs.colorBlind ? "\uD83D\uDFE6" : "\uD83D\uDFE8";
        colorsBase[2] = ThemePrefs.colorBlind ? "\uD83D\uDFE7" : "\uD83D\uDFE9";

        String gridResult = "";

        for (int i = 1; i < rowIndex; i++) {
            // Uses saveValues true, so building the grid also re-records the hint letters and
            // leaves actualResult for the last row. With rowIndex 1, the grid is empty.
            int[] coloredWord = WordleGame.evaluateGuess(WordleGame.getWordAt(i), WordleGame.wordToday, true);
            for (int j = 0; j < WordleGame.getWordAt(i).length(); j++) {
                gridResult = gridResult + colorsBase[coloredWord[j]];
            }
            gridResult = gridResult + "\n";
        }

        return gridResult;
    }

    public static String getShareTitle() {
        // With rowIndex 5, four guesses are done and the title ends in "4/12".
        return " " + startingWord + " " + (rowIndex - 1) + "/12";
    }

    // Save the current column
    public static void setColumn(int index) {

        columnIndex = index;
        App.getDefaultPrefs().edit().putInt(App.instance.getApplicationContext().getResources().getString(
                R.string.pk_save_column), columnIndex).commit();
    }

    // Save the new current word
    public static void setCurrentWord(String word) {
        currentWord = word;
        App.getDefaultPrefs().edit().putString(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_word_) + rowIndex, word).commit();
    }

    /**
     * Both puts go through one editor, so the second commit writes the millisecond timestamp
     * together with the flag again.
     */
    public static void setGameOver(Boolean over) {
        gameOver = over;

        SharedPreferences.Editor editor = App.getDefaultPrefs().edit();
        editor.putBoolean(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_game_over), over).commit();
        editor.putLong(App.instance.getApplicationContext().getResources().getString(R.string.pk_save_last_gameover), Calendar.getInstance().getTime().getTime()).commit();
    }

    public static void showToast(String s) {
        // Gravity and colors are set only when the toast is first created, so they follow the
        // theme at that moment. Later calls only swap the text.
        if (toast == null) {
            toast = Toast.makeText(App.instance.getApplicationContext(), s, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            // Below API 30, the default toast view is restyled with the theme colors.
            if (Build.VERSION.SDK_INT < 30) {
                View toastView = toast.getView();
                toastView.setBackgroundColor(App.instance.getApplicationContext().getResources().getColor(ThemePrefs.darkTheme ? R.color.fore_color : R.color.fore_color_light));
                TextView toastMessage = toastView.findViewById(android.R.id.message);
                toastMessage.setTextColor(App.instance.getApplicationContext().getResources().getColor(ThemePrefs.darkTheme ? R.color.main_color : R.color.main_color_light));
            }


        } else {
            toast.setText(s);
        }
        toast.show();
    }
}
