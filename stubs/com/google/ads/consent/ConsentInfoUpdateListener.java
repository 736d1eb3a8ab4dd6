// Stand-in for the EU consent SDK's listener of consent information updates (short member names as
// the callers use them).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /**
     * The update succeeded with this status.
     */
    void a(ConsentStatus consentStatus);

    /**
     * The update failed.
     */
    void b(String error);
}
