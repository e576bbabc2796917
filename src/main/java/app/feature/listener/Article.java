/*
 * A plain holder for one feed item: the parser sets its public fields directly, and only the id
 * takes part in equality.
 */
package app.feature.listener;

/**
 * One news item of the feature hub's feed, filled by PageResponseHandler. Two articles are the
 * same article when their ids are equal, which is how a page already shown is kept out of the feed.
 */
public class Article {
    public String details;
    public String id;
    public String title;
    /** Opened by FeatureLinkClickListener; empty means the item has no link. */
    public String link;
    public String image;
    /** "0" shows the image as a small avatar beside the title, anything else as a wide picture. */
    public String imageType;
    public String imageUrl;

    @Override
    public boolean equals(Object o) {
        return o instanceof Article && id != null && id.equals(((Article) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id so that it stays consistent with equals and hash lookups match
        // articles by id; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
