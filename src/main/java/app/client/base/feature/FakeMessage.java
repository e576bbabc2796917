/*
 * A plain holder for one chat message: the response parsing fills its public fields directly, and
 * only the id field takes part in identity.
 */
package app.client.base.feature;

/**
 * One row of the fake-news chat, filled by FakeDetectorResponse from the validnews reply. Two
 * messages are the same message when their ids are equal, which is how a page already shown is
 * kept out of the list.
 */
public class FakeMessage {
    public String id;
    public String title;
    /** "0" shows the image as a small card, anything else as a cover. */
    public String type;
    /** The message body ("details"). */
    public String text;
    /** The register id of the sender; the user's own messages use the right-hand layout. */
    public String senderId;
    /** Image URL ("img"); empty when the message has none. */
    public String imageUrl;

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FakeMessage && id != null && id.equals(((FakeMessage) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, so it agrees with equals and lets a hash set or lookup find a
        // message by its id; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
