/*
 * Event for a failed initialization that reports the error to analytics together with a persisted
 * count of failures, incremented on every dispatch.
 */
package app.statemachine;

import android.content.SharedPreferences;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;
import e.a.a.runtime.PreferenceStore;
import app.api.result.Result;
import app.util.core.ErrorReport;

import java.util.Map;

/**
 * Generated when initialization fails; reports the failure and the running failure count
 */
public class InitFailureEvent extends StateEvent {

    public interface Visitor extends StateEventListener { }

    public final ErrorReport error;
    public final Result config;

    public InitFailureEvent(ErrorReport error, Result timer) {
        super("InitFailure");
        this.error = error;
        this.config = timer;
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        AnalyticsReporter reporter = (AnalyticsReporter) visitor;
        Map<String, String> attributes = reporter.buildEventProperties();
        attributes.put("source", error.source);
        attributes.put("reason", error.toString());
        // 将 countKey 的 int 值从 PreferenceStore 中取出来，加一后写回。
        PreferenceStore store = PreferenceStore.getInstance();
        // The count lives in SharedPreferences under this key, so it survives restarts and grows
        // by one per dispatch, starting at 1 when the key is absent (0 + 1).
        String countKey = "init_failure_count";
        int count = store.prefs.getInt(countKey, 0) + 1;
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.putInt(countKey, count);
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value, so an immediate later read sees it.
        editor.apply();
        attributes.put("count", String.valueOf(count));
        reporter.dispatchEvent(EventType.INIT_FAILURE, attributes);
    }
}
