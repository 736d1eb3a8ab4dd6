// Stand-in for the EU consent SDK's consent form: a plain dialog offering personalised or
// non-personalised ads.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import com.welnorix.game.Absurdle.R;

public final class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    public ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Nothing to fetch, so the form reports itself loaded at once.
     */
    public void load() {
        listener.onConsentFormLoaded();
    }

    /**
     * Shows the form; context must be an Activity. The chosen button stores the status and reports it.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_personalized, (dialog, which) -> choose(ConsentStatus.PERSONALIZED))
                .setNegativeButton(R.string.consent_non_personalized, (dialog, which) -> choose(ConsentStatus.NON_PERSONALIZED))
                .show();
    }

    private void choose(ConsentStatus consentStatus) {
        ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
        listener.onConsentFormClosed(consentStatus);
    }
}
