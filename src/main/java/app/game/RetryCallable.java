package app.game;

import com.welnorix.game.Absurdle.MainActivity;

import java.util.concurrent.Callable;

/**
 * What a watched ad earns: a new word, the dialog closed and a clear board.
 */
public final class RetryCallable implements Callable<Object> {
    public final MainActivity activity;

    public RetryCallable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        WordleGame.pickNewWord(activity);
        activity.gameOverDialog.dismiss();
        // The board is built from the saved state on resume, so a recreated screen shows it clear.
        activity.recreate();
        return null;
    }
}
