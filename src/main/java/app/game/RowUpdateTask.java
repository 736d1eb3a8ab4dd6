package app.game;

import com.welnorix.game.Absurdle.App;
import com.welnorix.game.Absurdle.MainActivity;
import com.welnorix.game.Absurdle.R;

/**
 * Kind 1 runs after a row's tiles have flipped: a win ends the game, then the next row starts, and
 * a row past 12 without a win ends it as lost. Kind 0 shows the game-over dialog after a win.
 */
public final class RowUpdateTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public RowUpdateTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.gameOverDialog.show();
            return;
        }
        // The guess equals the only word left, so all five letters are right.
        boolean won = WordleGame.currentWord.equals(WordleGame.wordToday);
        if (won) {
            activity.showGameOverDialog(true, false);
        }
        WordleGame.rowIndex = WordleGame.rowIndex + 1;
        App.getDefaultPrefs().edit().putInt(activity.getString(R.string.pk_save_row), WordleGame.rowIndex).commit();
        WordleGame.setColumn(1);
        WordleGame.setCurrentWord("");
        if (!won && WordleGame.rowIndex > 12) {
            activity.showGameOverDialog(false, false);
        }
    }
}
