package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.welnorix.game.Absurdle.R;
import com.welnorix.game.Absurdle.settings.SettingsActivity;

/**
 * The game screen's top bar: the layout's info, statistics, share and settings icons call
 * onMenuClick.
 */
public abstract class BaseMenuActivity extends Activity {

    public abstract void showGameOverDialog(boolean won, boolean reopen);

    public void onMenuClick(View view) {
        int id = view.getId();
        if (id == R.id.info) {
            new AlertDialog.Builder(this).setTitle(R.string.help_title).setMessage(R.string.help_text)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (id == R.id.statistics) {
            showGameOverDialog(false, true);
        } else if (id == R.id.share) {
            shareResult();
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    /**
     * Sends the title and the coloured grid of the rows played so far.
     */
    public final void shareResult() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + WordleGame.getShareTitle() + "\n" + WordleGame.buildShareGrid());
        startActivity(Intent.createChooser(send, null));
    }
}
