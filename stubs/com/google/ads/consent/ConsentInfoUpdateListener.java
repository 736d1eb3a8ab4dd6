// Stand-in for the EU consent SDK's listener of consent information updates.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /**
     * The update succeeded with this status.
     */
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    /**
     * The update failed.
     */
    void onFailedToUpdateConsentInfo(String error);
}
