package app.game;

import android.widget.TextView;

import com.welnorix.game.Absurdle.MainActivity;
import com.welnorix.game.Absurdle.R;

/**
 * The touch listener of a coloured letter key. state is 0 correct, 1 wrong, 2 fail; on release the
 * key gets that state's background, in the colour-blind palette when it is on.
 */
public final class LetterKeyTouchListener extends KeyPressTouchListener {

    public LetterKeyTouchListener(MainActivity activity, TextView keyView, char letter, int state) {
        super(activity, keyView, "" + letter, background(state));
    }

    private static int background(int state) {
        if (state == 0) {
            return ThemePrefs.colorBlind ? R.drawable.keyback_correct_blind : R.drawable.keyback_correct;
        } else if (state == 1) {
            return ThemePrefs.colorBlind ? R.drawable.keyback_wrong_blind : R.drawable.keyback_wrong;
        }
        return ThemePrefs.colorBlind ? R.drawable.keyback_fail_blind : R.drawable.keyback_fail;
    }
}
