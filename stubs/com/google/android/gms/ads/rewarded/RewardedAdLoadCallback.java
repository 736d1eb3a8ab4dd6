// Stand-in for the mobile ads SDK's rewarded ad load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    /**
     * Gets the loaded RewardedAd.
     */
    public abstract void onAdLoaded(Object rewardedAd);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
