package app.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welnorix.game.Absurdle.App;

/**
 * The rate dialog's rate button and its cancel: rating is remembered, so back closes at once from
 * then on, and opens the app's store page. Both close the main activity.
 */
public final class RateDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        App.getDefaultPrefs().edit().putBoolean("dontshowagain", true).commit();
        ActivityHolder.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + ActivityHolder.mainActivity.getPackageName())));
        ActivityHolder.mainActivity.finish();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ActivityHolder.mainActivity.finish();
    }
}
