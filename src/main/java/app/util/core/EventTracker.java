/*
 * Reports named events, tagged with the calling class, to the client state machine, and does so
 * only in the staging environment. The caller comes from CallerLookup's class context, falling
 * back to a stack-trace frame and then to "UNKNOWN". Callers whose names start with "app.sdk",
 * compared case-insensitively, are neither logged nor posted.
 */
package app.util.core;


import e.a.a.runtime.UserContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.PayloadEvent;
import app.voice.api.Stage;
import app.logging.Logger;

public final class EventTracker {
    public static CallerLookup INSTANCE = new CallerLookup();

    public static void trackEvent(String event, String extra) {
        UserContext userContext = UserContext.instance;
        // A missing user context and any non-staging environment both end the call here.
        if (userContext == null || userContext.environment != Stage.StageType.STAGING) {
            return;
        }

        String metricsClass = INSTANCE.callerClassName();

        if (metricsClass == null) {
            // Frame 5 of getStackTrace counts the getStackTrace and trackEvent frames too, so any
            // extra call layer between the caller and trackEvent shifts the result.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null && stackTrace.length > 5) {
                metricsClass = stackTrace[5].getClassName();
            }
        }

        if (metricsClass == null) {
            metricsClass = "UNKNOWN";
        }

        if (!metricsClass.toLowerCase().startsWith("app.sdk")) {
            Logger.debug("TrackAPI", metricsClass + "->" + event + "." + extra, null);
            ClientStateMachine.getInstance().postEvent(new PayloadEvent(metricsClass, event, extra));
        }
    }

    static final class CallerLookup extends SecurityManager {
        public CallerLookup() {}

        /**
         * getClassContext is protected in SecurityManager, which is why this lookup is a subclass.
         */
        public final String callerClassName() {
            // Frame 4 of the class context is the caller of trackEvent
            Class[] classes = getClassContext();
            if (classes != null && classes.length > 4) {
                return classes[4].getName();
            }

            return null;
        }
    }
}
