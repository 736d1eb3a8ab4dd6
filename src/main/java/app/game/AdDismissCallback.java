package app.game;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Runs the continuation when the interstitial closes or fails to show; exceptions from it are
 * logged, not rethrown.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final RetryCallable onDismiss;

    public AdDismissCallback(RetryCallable onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppAdvertiser", "The ad was dismissed.");
        runContinuation();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show still runs the continuation, so the action waiting for the ad goes on.
        Log.d("AppAdvertiser", "The ad failed to show.");
        runContinuation();
    }

    private void runContinuation() {
        try {
            onDismiss.call();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the shared reference is dropped.
        AdManager.interstitialAd = null;
        Log.d("AppAdvertiser", "The ad was shown.");
    }
}
