/*
 * Static ad helpers: banner loading, a request builder that applies the consent flag, and the
 * single shared interstitial slot that the load and show callbacks set and clear.
 */
package app.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.welnorix.game.Absurdle.R;

public abstract class AdManager {
    public static InterstitialAd interstitialAd;

    public static void loadBannerAd(Activity acti) {
        try {
            // A layout without adView, or any failure while loading, ends in the catch, which logs
            // and returns.
            AdView adView = acti.findViewById(R.id.adView);

            adView.loadAd(buildAdRequest());

        } catch (Exception e) {
            Log.e("AppAdvertiser", "Exception " + e.getMessage(), e);
        }
    }

    /**
     * Asks for non-personalised ads (npa 1) unless personalised ads are allowed.
     */
    public static AdRequest buildAdRequest() {
        // The extras bundle is attached to the AdMob adapter even when it is left empty.
        Bundle extras = new Bundle();

        if (!AdConsent.personalizedAds) {
            extras.putString("npa", "1");
        }

        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }
}
