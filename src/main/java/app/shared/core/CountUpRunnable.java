/*
 * Drives the score screen's count-up. Each run raises the shared counter by one, shows it in the
 * progress bar and as percentage text, then posts itself again 15 ms later until the counter
 * reaches the activity's scoreValue.
 */
package app.shared.core;

import android.os.Handler;

import com.galronor.dmv.ScoreActivity;

/**
 * Counts the score screen up one percent a step until it reaches the activity's percentage.
 */
public class CountUpRunnable implements Runnable
{
    public final ScoreActivity activity;
    /**
     * A one-element array, so the count lasts across reposts and the code that created the
     * runnable can share it.
     */
    public final int[] counter;
    public final Handler handler;

    public CountUpRunnable(ScoreActivity activity, int[] counter, Handler handler)
    {
        this.activity = activity;
        this.counter = counter;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // The animation stops when the runnable no longer reposts itself; for example, scoreValue
        // 80 counted from 0 takes 80 steps, about 1.2 s.
        if (counter[0] < activity.scoreValue)
        {
            counter[0]++;
            activity.progressBar.setProgress(counter[0]);
            activity.scoreText.setText(Integer.toString(counter[0]) + "%");
            handler.postDelayed(this, 15);
        }
    }
}
