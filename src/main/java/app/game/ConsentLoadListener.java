package app.game;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentLoadListener extends ConsentFormListener {
    /**
     * Any other status leaves the current ad mode unchanged.
     */
    @Override
    public final void onConsentFormClosed(ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            AdConsent.personalizedAds = true;

        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            AdConsent.personalizedAds = false;
            // Request non-personalized ads.
        }
    }

    /**
     * Shows the shared consent form, so consentForm must be set before this fires.
     */
    @Override
    public final void onConsentFormLoaded() {
        AdConsent.consentForm.show();
    }
}
