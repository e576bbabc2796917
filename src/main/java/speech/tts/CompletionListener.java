/*
 * Posts the end event for a finished cloud prompt and resets the player to Idle, ready for the
 * next data source.
 */
package speech.tts;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final PrepareRunnable owner;

    public CompletionListener(PrepareRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        CloudTtsEngine.notifyDone(this.owner.callback);
        player.reset();
    }
}
