/*
 * Connects the rewarded-ad reward event to a plain Callable, so the reward's effect, such as
 * RetryCallable, does not depend on the ad listener type.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.concurrent.Callable;

/**
 * Runs the continuation when the user earns the reward; a failure is logged.
 */
public final class CallbackAdapter implements OnUserEarnedRewardListener {
    public final Callable<?> onReward;

    public CallbackAdapter(Callable<?> onReward) {
        this.onReward = onReward;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Any exception from the continuation is caught here, so a failing reward never reaches
        // the ad library's callback.
        try {
            onReward.call();
        } catch (Exception ex) {
            Log.e("AppAdvertiser", "Reward failed", ex);
        }
    }
}
