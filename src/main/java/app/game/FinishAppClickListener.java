package app.game;

import android.content.DialogInterface;

/**
 * The rate dialog's exit button: closes the main activity.
 */
public final class FinishAppClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHolder.mainActivity.finish();
    }
}
