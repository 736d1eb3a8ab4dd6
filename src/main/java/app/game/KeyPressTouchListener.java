/*
 * Turns the raw touch events on one key view into at most one key press for the activity, with a
 * pressed look in between; LetterKeyTouchListener reuses it and passes in a background chosen by
 * letter state.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welnorix.game.Absurdle.MainActivity;

/**
 * A key looks pressed (dimmed) while touched; on release it gets its background back and the key
 * is pressed in the game.
 */
public class KeyPressTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final TextView keyView;
    public final String key;
    public final int background;

    public KeyPressTouchListener(MainActivity activity, TextView keyView, String key, int background) {
        this.activity = activity;
        this.keyView = keyView;
        this.key = key;
        this.background = background;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            keyView.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            keyView.setAlpha(1.0f);
            // The stored background is applied again on every release, which is how a coloured
            // letter key gets its state colour.
            keyView.setBackgroundResource(background);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                activity.onKeyPressed(key);
            }
        }
        // Returning true consumes every event, so the view keeps getting the rest of the gesture,
        // up included.
        return true;
    }
}
