package tasks;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.welnorix.game.Absurdle.MainActivity;

/**
 * Ends a tile's flip: the tile, now edge-on, takes its new background and turns face-on over
 * 200 ms.
 */
public final class FlipEndAction implements Runnable {
    public final MainActivity activity;
    public final TextView tile;
    public final Drawable drawable;

    public FlipEndAction(MainActivity activity, TextView tile, Drawable drawable) {
        this.activity = activity;
        this.tile = tile;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        tile.setBackground(drawable);
        tile.animate().rotationY(0.0f).setDuration(200L).setStartDelay(0L).start();
    }
}
