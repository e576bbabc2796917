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

    public abstract T resolve();

    /**
     * Builds the request header from these fields and the current session pages. Each write to
     * builder.b follows a call to builder.e(); keep that pairing for any field added.
     */
    public final RequestHeader toProto() {
        RequestHeader.Builder builder = (RequestHeader.Builder) RequestHeader.DEFAULT_INSTANCE.i();
        if (sessionId != null) {
            builder.e();
            RequestHeader.setSessionId((RequestHeader) builder.b, sessionId);
        }
        // preferred locale, else the default one
        String locale = preferredLocale != null ? preferredLocale : defaultLocale;
        builder.e();
        RequestHeader.setLocale((RequestHeader) builder.b, locale);
        if (token != null) {
            builder.e();
            RequestHeader.setToken((RequestHeader) builder.b, token);
        }
        builder.e();
        RequestHeader.setVersion((RequestHeader) builder.b, "1.1");
        // copy the pages of the session tracker
        PageStack.Builder aft = (PageStack.Builder) PageStack.DEFAULT_INSTANCE.i();
        SessionTracker tracker = SessionTracker.getInstance();
        // Adds one frame per tracker stack entry, in stack order from index 0, with that entry's
        // name and attributes.
        for (int i = 0; i < tracker.stack.size(); i++) {
            String name = tracker.stack.elementAt(i).name;
            Map<String, String> attr = tracker.stack.elementAt(i).attributes;
            int level = tracker.current.depth - 1;
            PageFrame.Builder frame = (PageFrame.Builder) PageFrame.DEFAULT_INSTANCE.i();
            frame.e();
            PageFrame.setName((PageFrame) frame.b, name);
            PageLevel l = PageLevel.forNumber(level);
            frame.e();
            PageFrame.setLevel((PageFrame) frame.b, l);
            frame.e();
            PageFrame.getMutableAttributes((PageFrame) frame.b).putAll(attr);
            PageFrame f = (PageFrame) frame.b();
            aft.e();
            PageStack.addFrame((PageStack) aft.b, f);
        }
        PageStack afterRecorderPage = (PageStack) aft.b();
        builder.e();
        RequestHeader.setPageStack((RequestHeader) builder.b, afterRecorderPage);
        builder.e();
        RequestHeader.setDefaultLocale((RequestHeader) builder.b, defaultLocale);
        builder.e();
        RequestHeader.setTimestamp((RequestHeader) builder.b, timestamp);
        builder.e();
        RequestHeader.setRequestId((RequestHeader) builder.b, requestId);
        return (RequestHeader) builder.b();
    }

}
