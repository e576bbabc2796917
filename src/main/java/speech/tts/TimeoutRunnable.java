/*
 * Gives a cloud request 4 seconds to prepare. If not interrupted by then, it reports a connection
 * failure through the engine's error listener, which ends the prompt and marks the engine offline.
 */
package speech.tts;

public final class TimeoutRunnable implements Runnable {
    public final CloudTtsEngine owner;

    public TimeoutRunnable(CloudTtsEngine owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(4000L);
        } catch (InterruptedException e) {
            // Interrupted once the player is prepared, so no timeout is reported.
            return;
        }
        this.owner.handler.removeCallbacks(null);
        CloudTtsEngine engine = this.owner;
        engine.errorListener.onError(engine.player, 1, 0);
    }
}
