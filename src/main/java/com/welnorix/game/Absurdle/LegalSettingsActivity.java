/*
 * Legal preferences screen: it loads the legal preference list into the settings layout, and on
 * each resume it attaches click listeners and requests a banner ad. The EU consent entry is kept
 * and wired only when the consent SDK reports the location as in the EEA or unknown. Otherwise the
 * entry is removed from the legal category and AdConsent.consentState is set to true.
 */
package com.welnorix.game.Absurdle;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.google.ads.consent.ConsentInformation;

import app.game.AdManager;
import app.game.AdConsent;
import app.game.LegalPreferenceClickListener;

public class LegalSettingsActivity extends PreferenceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        addPreferencesFromResource(R.layout.legal_prefs);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Listeners are attached on every resume; each one gets this activity and a different
        // integer code.
        Preference licensesPref = findPreference(getString(R.string.pk_licenses));
        licensesPref.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 0));

        Preference privacyPolicyPref = findPreference(getString(R.string.pk_privacy_policy));
        privacyPolicyPref.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 2));

        // Either wire up the EU consent item or remove it from the legal category
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            Preference eucpref = findPreference(getString(R.string.pk_consent_eu));
            eucpref.setOnPreferenceClickListener(new LegalPreferenceClickListener(this, 1));
        } else {
            // Any exception from the lookup or the removal is swallowed, and in that case
            // consentState is not set.
            try {
                Preference eucpref = findPreference("consent_eu");
                PreferenceCategory ccat = (PreferenceCategory) findPreference("legal");
                ccat.removePreference(eucpref);
                AdConsent.consentState = true;
            } catch (Exception ex) {
            }
        }

        AdManager.loadBannerAd(this);
    }

}
