/*
 * Load callback for a rewarded ad. On success, the ad is shown in the context, which must be an
 * Activity, with a CallbackAdapter built from the continuation as the reward listener. On failure,
 * it falls back to loading an interstitial with the same continuation, so an InterstitialLoader
 * then decides when that continuation runs.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welnorix.game.Absurdle.App;
import com.welnorix.game.Absurdle.R;

import listeners.CallbackAdapter;

/**
 * {@link RewardedAdLoadCallback} implementation. This callback implementation shows
 * a {@link RewardedAd} when it is loaded, and loads an {@link InterstitialAd} instead
 * when it fails to load.
 */

public final class RewardedLoader extends RewardedAdLoadCallback {
    public final Context context;
    public final RetryCallable onLoaded;

    public RewardedLoader(Context context, RetryCallable onLoaded) {
        this.context = context;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Handle the error.
        Log.d("AppAdvertiser", error.getMessage());

        try {
            // Built by AdManager.buildAdRequest, so the fallback request carries the
            // non-personalised extra whenever consent calls for it.
            AdRequest adRequest = AdManager.buildAdRequest();

            // Clears any earlier interstitial before the new load starts.
            AdManager.interstitialAd = null;

            InterstitialAd.load(
                    context, App.instance.getString(R.string.intersticial_id), adRequest,
                    new InterstitialLoader(context, onLoaded));

        } catch (Exception e) {
            // Errors while building the request or starting the load are logged here and not
            // rethrown.
            Log.e("AppAdvertiser", "Exception " + e.getMessage(), e);
        }
    }

    @Override
    public final void onAdLoaded(Object rewardedAd) {
        // ad is loaded
        RewardedAd ad = (RewardedAd) rewardedAd;

        Log.d("AppAdvertiser", "onAdLoaded");

        CallbackAdapter userEarnedRewardListener = new CallbackAdapter(onLoaded);
        ad.show((Activity) this.context, userEarnedRewardListener);
    }


}
