package app.game;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.welnorix.game.Absurdle.R;

/**
 * The consent for ads: whether personalised ads may be shown, and the form that asks for it.
 */
public abstract class AdConsent {
    public static boolean personalizedAds = false;
    /**
     * Set once the legal screen removed its EU consent item, where consent does not apply.
     */
    public static boolean consentState = false;
    public static ConsentForm consentForm;

    /**
     * Asks for the stored consent; a ConsentHandler applies the answer.
     */
    public static void requestConsent(Context context) {
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                new String[]{context.getString(R.string.publisher_id)}, new ConsentHandler(context));
    }

    /**
     * consentForm is set before loading, because ConsentLoadListener shows it once it has loaded.
     */
    public static void showConsentForm(Context context) {
        consentForm = new ConsentForm(context, new ConsentLoadListener());
        consentForm.load();
    }
}
