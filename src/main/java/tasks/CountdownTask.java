package tasks;

import android.os.Handler;
import android.widget.TextView;

import com.welnorix.game.Absurdle.MainActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the time left to target as HH:MM:SS, once a second while time is left and the activity is
 * not finishing.
 */
public final class CountdownTask implements Runnable {
    public final MainActivity activity;
    public final Calendar target;
    public final TextView timeView;
    public final Handler handler;

    public CountdownTask(MainActivity activity, Calendar target, TextView timeView, Handler handler) {
        this.activity = activity;
        this.target = target;
        this.timeView = timeView;
        this.handler = handler;
    }

    @Override
    public final void run() {
        long seconds = Math.max(0L, (target.getTimeInMillis() - System.currentTimeMillis()) / 1000L);
        timeView.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        if (seconds > 0 && !activity.isFinishing()) {
            handler.postDelayed(this, 1000L);
        }
    }
}
