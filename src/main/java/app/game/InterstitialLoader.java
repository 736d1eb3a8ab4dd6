/*
 * Load callback for an interstitial that carries one continuation through both outcomes. On
 * success, it stores the ad in AdManager.interstitialAd, hands the continuation to an
 * AdDismissCallback and shows the ad, which requires the context to be an Activity. On failure, it
 * clears the slot and runs the continuation at once.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * {@link InterstitialAdLoadCallback} implementation. This callback implementation shows
 * an {@link InterstitialAd} when it is loaded.
 */
public final class InterstitialLoader extends InterstitialAdLoadCallback {
    public final RetryCallable onLoaded;
    public final Context context;

    public InterstitialLoader(Context context, RetryCallable onLoaded) {
        this.onLoaded = onLoaded;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.i("AppAdvertiser", error.getMessage());
        AdManager.interstitialAd = null;
        try {
            // Exceptions from the continuation are printed, not rethrown, as on the dismissal
            // path.
            onLoaded.call();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        AdManager.interstitialAd = (InterstitialAd) loadedAd;
        Log.i("AppAdvertiser", "onAdLoaded");
        // The callback is attached before show, so a dismissal or a failed show both run the
        // continuation.
        AdManager.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(onLoaded));
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.show((Activity) context);
        } else {
            Log.e("AppAdvertiser", "The interstitial ad wasn't ready yet.");
        }
    }
}
