// Stand-in for the EU consent SDK's consent form listener.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /**
     * The form closed with this choice.
     */
    public abstract void onConsentFormClosed(ConsentStatus consentStatus);

    /**
     * The form has loaded and may be shown.
     */
    public abstract void onConsentFormLoaded();
}
