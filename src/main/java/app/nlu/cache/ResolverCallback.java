package app.nlu.cache;

/** Resolves intents and entities for the NLU subsystem */
public interface ResolverCallback {
}
