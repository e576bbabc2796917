/*
 * Runs on the main thread for one cloud request. It posts the begin event, starts the timeout
 * thread, points the player at the URL and prepares it asynchronously, then installs the prepared
 * and completion listeners. An IOException or IllegalStateException is passed to the error
 * listener as a connection failure (what 1, extra 0).
 */
package speech.tts;

import app.statemachine.StateEvent;

import java.io.IOException;

public final class PrepareRunnable implements Runnable {
    public final CloudTtsEngine owner;
    public final StateEvent callback;
    public final String url;

    public PrepareRunnable(CloudTtsEngine owner, StateEvent callback, String url) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // The begin event is posted before any network work, so a failure still pairs it with
            // the end event from reportError.
            CloudTtsEngine.notifyStart(this.callback);
            Thread thread = new Thread(this.owner.timeoutTask);
            thread.start();
            this.owner.player.setDataSource(this.url);
            this.owner.player.prepareAsync();
            this.owner.player.setOnPreparedListener(new PreparedListener(this, thread));
            this.owner.player.setOnCompletionListener(new CompletionListener(this));
        } catch (IOException | IllegalStateException e) {
            this.owner.errorListener.onError(this.owner.player, 1, 0);
        }
    }
}
