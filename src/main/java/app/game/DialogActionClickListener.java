/*
 * Runs the game-over dialog button it was built for: share sends the result straight away, while
 * the other button asks for a rewarded ad before a new word is picked.
 */
package app.game;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welnorix.game.Absurdle.MainActivity;
import com.welnorix.game.Absurdle.R;

/**
 * The game-over dialog's buttons: 0 new word, earned by a rewarded ad; 1 share.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public DialogActionClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 1) {
            activity.shareResult();
        } else {
            RewardedAd.load(activity, activity.getString(R.string.rewarded_id), AdManager.buildAdRequest(),
                    new RewardedLoader(activity, new RetryCallable(activity)));
        }
    }
}
