/*
 * Handles MediaPlayer errors for the cloud engine; PrepareRunnable and TimeoutRunnable also call
 * it directly with (1, 0). Every error except one ignored case goes through
 * CloudTtsEngine.reportError with the pending callback, which posts the end event and marks the
 * engine offline.
 */
package speech.tts;

import android.media.MediaPlayer;

import app.util.core.ErrorReport;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final CloudTtsEngine owner;

    public MediaErrorListener(CloudTtsEngine owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // An extra of 0 is treated as a connection failure; for example, a timeout passes what 1
        // and extra 0 and lands here.
        if (extra == 0) {
            ErrorReport.ErrorType errorType = ErrorReport.ErrorType.FAILURE_TTS_SOURCE_PREPARE;
            CloudTtsEngine.reportError(this.owner, "Failed to connect to TTS server", this.owner.pendingCallback);
        } else {
            String message;
            if (what == 1) {
                // MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_SYSTEM (Integer.MIN_VALUE) is
                // consumed with no report, no end event and no switch to offline.
                if (extra == Integer.MIN_VALUE) {
                    return true;
                }
                message = "Unknown media error";
            } else if (what == 100) {
                message = "Server error";
            } else {
                message = "Error while speaking prompt";
            }
            ErrorReport.ErrorType errorType = ErrorReport.ErrorType.FAILURE_PROCESSING_PROMPT;
            CloudTtsEngine.reportError(this.owner, message, this.owner.pendingCallback);
        }
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called.
        return true;
    }
}
