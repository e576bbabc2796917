/*
 * Holds request metadata shared by backend messages and turns it into a RequestHeader proto,
 * adding the pages kept by SessionTracker; subclasses supply resolve.
 */
package app.net.response;

import app.net.proto.PageFrame;
import app.net.proto.PageLevel;
import app.net.proto.PageStack;
import app.net.proto.RequestHeader;
import e.a.a.runtime.SessionTracker;

import java.util.Map;

/**
 * Base of the messages exchanged with the backend; builds the request header.
 */
public abstract class BaseResponse<T> {

    public String requestId;

    public long timestamp;

    public String sessionId;

    public String defaultLocale;

    public String preferredLocale;

    public String token;

    /**
     * Each subclass decides which object the response stands for; SimpleResponse returns itself.
     */
    public abstract T resolve();

    /**
     * Builds the request header from these fields and the current session pages.
     */
    public final RequestHeader toProto() {
        RequestHeader.Builder builder = RequestHeader.DEFAULT_INSTANCE.toBuilder();
        if (sessionId != null) {
            builder.setSessionId(sessionId);
        }
        // preferred locale, else the default one
        String locale = preferredLocale != null ? preferredLocale : defaultLocale;
        builder.setLocale(locale);
        if (token != null) {
            builder.setToken(token);
        }
        // The protocol version is a fixed value here and is not read from any field.
        builder.setVersion("1.1");
        // copy the pages of the session tracker
        PageStack.Builder aft = PageStack.DEFAULT_INSTANCE.toBuilder();
        SessionTracker tracker = SessionTracker.getInstance();
        for (int i = 0; i < tracker.stack.size(); i++) {
            String name = tracker.stack.elementAt(i).name;
            Map<String, String> attr = tracker.stack.elementAt(i).attributes;
            // The level comes from the current page's depth, not from frame i, so every frame gets
            // the same level; a depth of 3 gives level number 2 for all of them.
            int level = tracker.current.depth - 1;
            PageFrame.Builder frame = PageFrame.DEFAULT_INSTANCE.toBuilder();
            frame.setName(name);
            PageLevel l = PageLevel.forNumber(level);
            frame.setLevel(l);
            frame.putAllAttributes(attr);
            PageFrame f = frame.build();
            aft.addFrame(f);
        }
        PageStack afterRecorderPage = aft.build();
        builder.setPageStack(afterRecorderPage);
        // defaultLocale also goes into its own field, even when preferredLocale was used for
        // locale above.
        builder.setDefaultLocale(defaultLocale);
        builder.setTimestamp(timestamp);
        builder.setRequestId(requestId);
        return builder.build();
    }

}
