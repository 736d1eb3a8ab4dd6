/*
 * One instance is attached to each legal-screen item, and the index stored at construction picks
 * the action: a dialog, the consent flow in AdConsent, or a view intent for the privacy policy
 * string.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.welnorix.game.Absurdle.R;

/**
 * Click actions of the legal screen, by item: 0 licences, 1 EU consent, 2 privacy policy.
 */
public final class LegalPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;
    public final int item;

    public LegalPreferenceClickListener(Activity activity, int item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.item) {
            case 0:
                // The OK button has no listener, so pressing it just closes the dialog.
                new AlertDialog.Builder(this.activity)
                        .setTitle(R.string.licenses_title)
                        .setMessage(R.string.licenses_text)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                break;
            case 1:
                AdConsent.showConsentForm(this.activity);
                break;
            // Any index other than 0 or 1 opens the privacy policy.
            default:
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(this.activity.getString(R.string.url_privacy_policy))));
                break;
        }
        // Every item reports the click as handled.
        return true;
    }
}
