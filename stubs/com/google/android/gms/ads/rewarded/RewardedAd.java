// Stand-in for the mobile ads SDK's rewarded ad; with no ad server here, a well-formed ad unit id
// gives a test ad that grants its reward at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {

    /**
     * Calls back at once: a new ad when adUnitId has the form ca-app-pub-digits/digits, else an
     * error.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        if (adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            callback.onAdLoaded(new RewardedAd());
        } else {
            callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
    }
}
