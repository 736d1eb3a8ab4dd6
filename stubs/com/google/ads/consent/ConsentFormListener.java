// Stand-in for the EU consent SDK's consent form listener (short member names as the callers use
// them).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /**
     * The form closed with this choice.
     */
    public abstract void a(ConsentStatus consentStatus);

    /**
     * The form has loaded and may be shown.
     */
    public abstract void b();
}
