/*
 * Serves two separate roles. As a consent listener, it turns the updated consent status into the
 * shared AdConsent.personalizedAds flag, or opens the consent form when no choice is known or the
 * update fails. As a helper factory, it checks a database configuration and builds a
 * FrameworkOpenHelper from this handler's own context.
 */
package app.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import database.DatabaseCallback;
import sqliteframework.FrameworkOpenHelper;
import sqlitehelper.HelperConfiguration;
import sqlitehelper.HelperFactory;
import sqlitehelper.OpenHelper;

public final class ConsentHandler implements ConsentInfoUpdateListener, HelperFactory {
    public final Context context;

    public ConsentHandler(Context context) {
        this.context = context;
    }

    /**
     * Inside the EEA or where the location is unknown, a known status sets the ad mode and any
     * other status shows the consent form. Otherwise personalized ads are used.
     */
    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Context context = this.context;
        ConsentInformation instance = ConsentInformation.getInstance(context);
        if (instance.isRequestLocationInEeaOrUnknown()) {
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                AdConsent.personalizedAds = true;
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                AdConsent.personalizedAds = false;
            } else {
                // Any other status, such as ConsentStatus.UNKNOWN, leaves the flag as it was and
                // opens the form.
                AdConsent.showConsentForm(context);
            }
        } else {
            AdConsent.personalizedAds = true;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String error) {
        Log.e("AppAdvertiser", "Error " + error);
        // The flag keeps its current value here. Only the form's outcome can change it afterwards.
        AdConsent.showConsentForm(this.context);
    }

    @Override
    public OpenHelper create(HelperConfiguration configuration) {
        // Checks run in the order callback, context, name, so a configuration missing several of
        // them reports only the first. TextUtils.isEmpty rejects both a null and an empty name.
        String name = configuration.name;
        DatabaseCallback callback = configuration.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else if (this.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        } else {
            // The helper uses this context and always the no-backup directory, whatever the
            // incoming configuration asked for.
            return new FrameworkOpenHelper(this.context, name, callback, true);
        }
    }

}
