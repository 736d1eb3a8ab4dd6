/*
 * One instance is attached to each settings item, and the stored index picks the action. The
 * language item only warns through WordleGame.showToast and lets the list open, while the others
 * leave the app through intents built from string resources.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.welnorix.game.Absurdle.R;

import app.game.WordleGame;

/**
 * Click actions of the settings screen, by item: 0 language, 1 feedback, 2 other apps.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final int item;

    public PreferenceClickHandler(Activity activity, int item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.item) {
            case 0:
                // Only a warning: false lets the list open as usual.
                WordleGame.showToast(this.activity.getString(R.string.msg_language));
                return false;
            case 1:
                // SENDTO with a mailto URI is answered by mail apps; the address and the subject
                // both come from string resources.
                Intent mail = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + this.activity.getString(R.string.feedback_mail)));
                mail.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.feedback_subject));
                this.activity.startActivity(mail);
                // True marks the click as handled, so the item does nothing more.
                return true;
            // Any index other than 0 or 1 falls here and opens the other-apps URL in a viewer.
            default:
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(this.activity.getString(R.string.url_other_apps))));
                return true;
        }
    }
}
