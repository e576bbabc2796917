/*
 * Starts cloud playback once the player is prepared, then interrupts that request's timeout thread
 * so no timeout error is reported.
 */
package speech.tts;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PrepareRunnable owner;
    public final Thread thread;

    public PreparedListener(PrepareRunnable owner, Thread thread) {
        this.owner = owner;
        this.thread = thread;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.owner.owner.player.start();
        this.thread.interrupt();
    }
}
