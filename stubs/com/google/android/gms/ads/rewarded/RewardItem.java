// Stand-in for the mobile ads SDK's reward item; carries nothing, since no caller reads it.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
