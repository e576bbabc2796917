/*
 * Answers repeat utterances from an in-memory least-recently-used IntentCache and otherwise
 * submits an intent or entity resolution task to a thread pool, then turns each network response
 * into state-machine events. loadCache must run before resolveIntent or onResponse use the cache,
 * because intentCache has no initial value while cacheDisabled starts false. Every change to the
 * cache is followed by saveCache, which serializes the whole cache to a private file. The
 * submitted Future is kept in pendingRequest, and partialResult carries from one response to the
 * next so that a completed result following a partial one is not cached.
 */
package app.nlu.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging.Logger;
import app.voice.api.Entity;
import app.net.response.IntentResponse;
import app.net.response.ResponseParser;
import app.network.tasks.NetworkRequestProcessor;
import app.network.tasks.NetworkUnreachableException;
import app.network.tasks.RequestCallback;
import app.network.tasks.RequestContext;
import app.network.tasks.ResolveEntityTask;
import app.network.tasks.ResolveIntentTask;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.UserContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ContextUpdatedEvent;
import app.statemachine.IntentCompleteEvent;
import app.statemachine.IntentPartialEvent;
import app.statemachine.IntentUnrecognizedEvent;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.util.core.ErrorReport;
import app.util.core.EventTracker;
import app.util.core.ThreadPools;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;
import java.util.concurrent.Future;

/** Concrete implementation of {@link ResolverCallback} */
public class IntentResolver implements RequestCallback, ResolverCallback {
    /** Used for logging */
    public final static String logTag = "IntentResolver";
    /** If true, then the {@link IntentCache} is disabled */
    public boolean cacheDisabled;
    /** The {@link IntentCache} to use for increased performance */
    public IntentCache intentCache;
    /** The current network request being processed */
    public Future pendingRequest;
    /** True if the current response is a partial result, false otherwise */
    public boolean partialResult;

    /** Loads the {@link IntentCache} from disk */
    public final void loadCache() {
        // A size of zero or below turns caching off, and nothing in this class sets cacheDisabled
        // back to false; a later call with a positive size builds an empty cache but skips reading
        // the file.
        if (NluConfig.getCacheSize() <= 0) {// Caching disabled
            cacheDisabled = true;
            // Delete any stale cache file and reset the count preference
            UserContext.instance.application.deleteFile("cached_intents");
            {
                // Resetting the count means a later load will not treat the deleted file's absence
                // as an error.
                SharedPreferences.Editor editor = PreferenceStore.getInstance().preferences.edit();
                editor.putInt("cached_intent_count", 0);
                editor.apply();
            }
            return;
        }
        // Else, restore the intent cache from disk (if possible)
        intentCache = new IntentCache(NluConfig.getCacheSize());
        if (!cacheDisabled) {
            try {
                // Read the file
                FileInputStream inputStream = UserContext.instance.application.openFileInput("cached_intents");
                ObjectInputStream oi = new ObjectInputStream(inputStream);
                // The stored object replaces the empty cache wholesale, including its capacity
                // field, so a cache written under an older size setting keeps that older capacity
                // after loading.
                intentCache = (IntentCache) oi.readObject();
                // Close the streams
                oi.close();
                inputStream.close();
            } catch (FileNotFoundException fnfe) {
                // cached_intent_count only rises when a non-empty cache is saved. A positive count
                // with no file means a saved cache has gone missing, while a zero count means the
                // missing file is expected.
                if (PreferenceStore.getInstance().preferences.getInt("cached_intent_count", 0) > 0) {
                    // Log this as an error, if we believe we should have had one
                    Logger.error(logTag, fnfe.getMessage(), null);
                }
            } catch (IOException | ClassNotFoundException e) {
                // If opening or deserializing fails, intentCache stays the empty cache created
                // above, so the resolver carries on with no cached entries.
                Logger.error(logTag, e.getLocalizedMessage(), null);
            }
        }
    }

    /** Saves the {@link IntentCache} to disk */
    public final void saveCache() {
        // Nothing to do if cache is disabled
        if (cacheDisabled)
            return;
        // Write the most up-to-date revision to disk
        IntentCache intentCache = this.intentCache;
        {
            // The timestamp is written before the file, so it changes even when the write below
            // fails.
            SharedPreferences.Editor editor = PreferenceStore.getInstance().preferences.edit();
            editor.putLong("intent_cache_timestamp", System.currentTimeMillis());
            editor.apply();
        }
        try {
            FileOutputStream fos = UserContext.instance.application.openFileOutput("cached_intents", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // writeObject needs every reachable object, such as each entry's IntentState, to be
            // Serializable; otherwise it throws an IOException that the catch below logs.
            os.writeObject(intentCache);
            os.close();
            fos.close();
            // Saving an emptied cache leaves the count unchanged, and loadCache reads this count
            // before it reports a missing file.
            if (intentCache.entries.size() > 0) {
                PreferenceStore store = PreferenceStore.getInstance();
                int count = store.preferences.getInt("cached_intent_count", 0) + 1;
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putInt("cached_intent_count", count);
                editor.apply();
            }
            Logger.info(IntentCache.logTag, "Intent cache updated successfully", null);
        } catch (IOException ioe) {
            // A failed write is only logged; the in-memory cache is kept, and the next save
            // rewrites the whole file.
            Logger.error(IntentCache.logTag, ioe.getLocalizedMessage(), null);
        }
    }

    /**
     * Handles a finished resolution task. It clears the pending request, posts an event that
     * matches the response status and, for a completed full result, records the result in the
     * cache. partialResult links consecutive calls: a partial response sets it, and the completed
     * response that follows is posted but not cached.
     */
    @Override
    public final void onResponse(ResponseParser responseParser, RequestContext context) {
        setPendingRequest(null);
        // The cast assumes every response routed here is an IntentResponse; any other parser type
        // throws ClassCastException.
        IntentResponse parser = (IntentResponse)responseParser;
        switch (parser.intent.status) {
            case INTENT_UNRECOGNIZED: {
                ClientStateMachine.getInstance().postEvent(
                    new IntentUnrecognizedEvent(
                        new IntentState (
                            IntentState.Stage.INTENT_UNRECOGNIZED,
                            parser.intentName,
                            parser.intent,
                            null,
                            parser.intent.getUserUtterance(),
                            parser.locale,
                            null
                        )
                    )
                );
                partialResult = false;
                break;
            }
            case INTENT_COMPLETED: {
                IntentState newSession = new IntentState (
                    IntentState.Stage.INTENT_COMPLETED,
                    parser.intentName,
                    parser.intent,
                    null,
                    parser.intent.getUserUtterance(),
                    parser.locale,
                    null
                );
                // Post the event to the state machine
                ClientStateMachine.getInstance().postEvent(new IntentCompleteEvent(newSession));
                // Example: a partial response followed by a completed one posts both events, but
                // the completed one only resets the flag, so the result of a multi-step exchange
                // never enters the cache.
                if (partialResult) {
                    // Don't use partial results
                    partialResult = false;
                    break;
                }
                if (cacheDisabled) {
                    break;
                }
                // Don't cache results holding a resolved entity that isn't optional
                for (Entity entity : newSession.interpretation.getEntities()) {
                    // The loop stops at the first resolved entity that is not optional and leaves
                    // without caching or saving. Each resolved entity seen up to that point is
                    // reported to EventTracker.
                    if (entity.isResolved()) {
                        EventTracker.trackEvent(Entity.class.getSimpleName(), "isAbsolute");
                        if (!entity.optional) {
                            return;
                        }
                    }
                }
                // Cache the result and write the updated cache to disk
                if (!cacheDisabled) {
                    IntentCache intentCache = this.intentCache;
                    // The key comes from the response's utterance, while resolveIntent looks
                    // entries up by the raw request text, so a later request hits only when the
                    // two strings are equal.
                    String key = newSession.utterance;
                    if (intentCache.entries.containsKey(key)) {
                        // Put the entry at the front of the queue (marked as most recently updated)
                        IntentCache.CacheEntry entry = intentCache.entries.get(key);
                        // On a repeat utterance the entry is only moved to the head; its stored
                        // IntentState is not replaced by newSession.
                        intentCache.unlink(entry);
                        intentCache.insertAtHead(entry);
                    } else {
                        // Insert the new entry
                        IntentCache.CacheEntry entry = intentCache.new CacheEntry();
                        // Update node pointers
                        entry.next = null;
                        entry.previous = null;
                        entry.intent = newSession;
                        entry.key = key;
                        // If we're at capacity, erase the least recently used entry
                        if (intentCache.entries.size() == intentCache.capacity) {
                            // The map removal must come before unlink, because unlink moves tail
                            // to the next newer entry. Example with capacity 2, A at the tail and
                            // B at the head: adding C removes key A, unlink makes B the tail, and
                            // C goes in ahead of B, leaving two entries.
                            intentCache.entries.remove(intentCache.tail.key);
                            intentCache.unlink(intentCache.tail);
                        }
                        intentCache.insertAtHead(entry);
                        // Update the hashtable
                        intentCache.entries.put(key, entry);
                    }
                    // Every cache change, whether a move or an insert, rewrites the whole file.
                    saveCache();
                }
                break;
            }
            case INTENT_PARTIAL: {
                ClientStateMachine.getInstance().postEvent(
                    new IntentPartialEvent(
                        new IntentState(
                            IntentState.Stage.INTENT_PARTIAL,
                            parser.intentName,
                            parser.intent,
                            null,
                            parser.intent.getUserUtterance(),
                            parser.locale,
                            null
                        )
                    )
                );
                // The next INTENT_COMPLETED response reads this flag and skips caching.
                partialResult = true;
                break;
            }
            case INTENT_ERROR: {
                // The report carries the response's intentKey as its message, and reportError also
                // posts the localized I/O error text.
                reportError (
                    new ErrorReport (
                        logTag,
                        ErrorReport.ErrorType.INTERNAL_ERROR,
                        parser.intentKey,
                        null
                    ),
                    parser.locale
                );
                partialResult = false;
                break;
            }
        }
    }

    /** Begins the process of resolving the given entity or intent */
    public final void resolveIntent(IntentRequest request) {
        // Resolve the intent/User entity
        Future newTask = null;
        // Picks the work by the session's stage. INTENT_RECOGNITION tries the cache and otherwise
        // submits a ResolveIntentTask, ENTITY_RECOGNITION always submits a ResolveEntityTask, and
        // any other stage posts an error. A NetworkUnreachableException is caught below, but the
        // IllegalArgumentException from the parameter checks reaches the caller.
        try {
            IntentState session = request.session;
            if (session.stage.equals(IntentState.Stage.INTENT_RECOGNITION)) {
                // Attempt to read from the intent cache
                String utterance = request.text;
                IntentState cachedResult = null;
                // A hit also reorders the list, so the saveCache below persists the new recency
                // order.
                if (!cacheDisabled && intentCache.entries.containsKey(utterance)) {
                    // Move the cache entry to the front of the cache (mark as most recently hit)
                    IntentCache.CacheEntry hit = intentCache.entries.get(utterance);
                    intentCache.unlink(hit);
                    intentCache.insertAtHead(hit);
                    cachedResult = hit.intent;
                }
                if (cachedResult != null) {
                    // Builds a fresh IntentState with stage INTENT_COMPLETED_CACHED. Only the
                    // interpretation comes from the cached entry; the name is the current
                    // session's translatedText and the locale is the session's own.
                    ClientStateMachine.getInstance().postEvent(new IntentCompleteEvent(
                            new IntentState(
                                    IntentState.Stage.INTENT_COMPLETED_CACHED,
                                    session.translatedText,
                                    cachedResult.interpretation,
                                    null,
                                    cachedResult.interpretation.getUserUtterance(),
                                    session.locale,
                                    null
                            )
                    ));
                    saveCache();
                    // No need to invoke the network
                    partialResult = false;
                    // This return skips setPendingRequest, so pendingRequest keeps whatever handle
                    // it held before.
                    return;
                }
                // (Dispatch a network request)
                NetworkRequestProcessor processor = NetworkRequestProcessor.INSTANCE;
                // This resolver is passed in as the request's callback, which the check below
                // requires to be non-null.
                RequestContext requestContext = new RequestContext (
                    // Original text input
                    request.text,
                    // Translated text input
                    session.translatedText,
                    // No interpretation context
                    null,
                    // No selected entity context
                    null,
                    // User-specified locale
                    request.locale,
                    this,
                    null
                );
                // If this throws NetworkUnreachableException, nothing is submitted and the catch
                // below posts the localized network-unreachable message.
                NetworkRequestProcessor.ensureNetworkAvailable();
                if (requestContext.text == null || requestContext.locale == null || requestContext.callback == null) {
                    Logger.error("NetworkRequestProcessor", "Missing parameters to requestIntentResolution", null);
                    throw new IllegalArgumentException("Missing paramters to requestIntentResolution");
                }
                // The Future returned by the pool is stored by setPendingRequest after the
                // branches.
                newTask = ThreadPools.submit(new ResolveIntentTask(processor, requestContext));
            } else if (session.stage.equals(IntentState.Stage.ENTITY_RECOGNITION)) {
                NetworkRequestProcessor processor = NetworkRequestProcessor.INSTANCE;
                // session.interpretation and session.entity must be non-null here. Their names are
                // read before the parameter check, so a missing one throws NullPointerException
                // instead of IllegalArgumentException.
                RequestContext requestContext = new RequestContext(
                    // Original text input
                    request.text,
                    // Translated text input
                    session.translatedText,
                    // Interpretation context
                    session.interpretation.getName(),
                    // Selected entity context
                    session.entity.getName(),
                    // User-specified locale
                    request.locale,
                    this,
                    null
                );
                NetworkRequestProcessor.ensureNetworkAvailable();
                // Unlike the intent branch, this check skips the callback but requires the
                // translated text and both context names.
                if (requestContext.text == null || requestContext.locale == null || requestContext.translatedText == null
                        || requestContext.intentName == null || requestContext.entityName == null) {
                    Logger.error("NetworkRequestProcessor", "Missing paramters to requestEntityResolution", null);
                    throw new IllegalArgumentException("Missing parameters to requestEntityResolution");
                }
                newTask = ThreadPools.submit(new ResolveEntityTask(processor, requestContext));
            } else {
                // Posts the same two events as reportError, but with FAILURE_PROCESSING_INTENTS
                // and the stage name as the message.
                Logger.error(IntentResolver.logTag,
                        "Unexpected session state: " + session.stage.name(), null);
                ClientStateMachine.getInstance().postEvent(
                    new ClientErrorEvent(
                        new ErrorReport(
                                logTag,
                                ErrorReport.ErrorType.FAILURE_PROCESSING_INTENTS,
                                "Unexpected session state: " + session.stage.name(),
                                null
                        )
                    )
                );
                ClientStateMachine.getInstance().postEvent(
                        new ContextUpdatedEvent(
                                new LocaleContext(
                                        NluConfig.getIoErrorMessage(request.locale),
                                        request.locale
                                )
                        )
                );
            }
            // In the error branch newTask is still null, so this clears any earlier pending
            // request.
            setPendingRequest(newTask);
        } catch (NetworkUnreachableException e) {
            // Only a localized message is posted here, with no ClientErrorEvent, and
            // pendingRequest is left unchanged.
            Logger.info(logTag, "Network unreachable while trying to resolve intent/entity", null);
            ClientStateMachine.getInstance().postEvent(
                new ContextUpdatedEvent(
                    new LocaleContext(
                        NluConfig.getNetworkUnreachableMessage(request.locale),
                        request.locale
                    )
                )
            );
        }
    }

    /**
     * Helper function for invoking the state machine to handle an error
     * @param error The {@link ErrorReport}
     */
    public static void reportError(ErrorReport error, Locale locale) {
        // Posts the ClientErrorEvent first and then the localized I/O error text as a context
        // update, in that order.
        ClientStateMachine.getInstance().postEvent(
            new ClientErrorEvent(error)
        );
        ClientStateMachine.getInstance().postEvent(
            new ContextUpdatedEvent(
                new LocaleContext(
                    NluConfig.getIoErrorMessage(locale),
                    locale
                )
            )
        );
    }

    @Override
    public final void onError (ErrorReport error, RequestContext requestCtx) {
        // Clearing first means a cancelPendingRequest after the failure has nothing to cancel.
        setPendingRequest((Future) null);
        IntentResolver.reportError(error, requestCtx.locale);
    }

    /**
     * Sets the current pending request Thread to the given handle
     * @param handle May specify {@code null} to indicate no request is pending
     */
    public final synchronized void setPendingRequest(Future handle) {
        // Synchronized with cancelPendingRequest, so a cancel cannot interleave with the handle
        // being replaced.
        this.pendingRequest = handle;
    }

    /** Cancels the current pending request task */
    public final synchronized void cancelPendingRequest() {
        if (pendingRequest != null) {
            // cancel(true) interrupts the task's thread if the task is running, and nulling the
            // field turns repeated calls into no-ops.
            pendingRequest.cancel(true);
            pendingRequest = null;
        }
    }
}
