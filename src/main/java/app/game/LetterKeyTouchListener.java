package app.game;

import android.widget.TextView;

import com.welnorix.game.Absurdle.MainActivity;
import com.welnorix.game.Absurdle.R;

/**
 * The touch listener of a coloured letter key. state is 0 correct, 1 wrong, 2 fail; the released
 * background follows the colour-blind setting at release time.
 */
public final class LetterKeyTouchListener extends KeyPressTouchListener {
    public final int state;

    public LetterKeyTouchListener(MainActivity activity, TextView keyView, char letter, int state) {
        super(activity, keyView, "" + letter, 0);
        this.state = state;
    }

    @Override
    public final int releasedBackground() {
        if (state == 0) {
            return ThemePrefs.colorBlind ? R.drawable.keyback_correct_blind : R.drawable.keyback_correct;
        } else if (state == 1) {
            return ThemePrefs.colorBlind ? R.drawable.keyback_wrong_blind : R.drawable.keyback_wrong;
        }
        return ThemePrefs.colorBlind ? R.drawable.keyback_fail_blind : R.drawable.keyback_fail;
    }
}
