/*
 * Holds one ranked candidate (its label, token, rank, enabled flag and Question payload) and
 * orders candidates by rank, so a sort puts the lowest rank first.
 */
package e.a.a.model;

import app.prompt.Question;

import java.io.Serializable;

public final class RankedItem implements Serializable, Comparable<RankedItem> {

    public final String label;
    public final int rank;
    public final boolean enabled;
    public final Question payload;
    public final Token token;

    public RankedItem(String value,
                      String grm,
                      Token token,
                      int rank,
                      boolean enabled,
                      boolean isGold,
                      String path,
                      Question question,
                      boolean ignored, byte ignored2) {
        this.label = value;
        this.token = token;
        this.rank = rank;
        this.enabled = enabled;
        this.payload = question;
    }

    @Override
    public final int compareTo(RankedItem other) {
        // The ranks are compared with relational tests rather than subtraction, so extreme values
        // cannot overflow. For example, ranks 2 and 5 give -1, and equal ranks give 0.
        if (this.rank < other.rank) {
            return -1;
        } else if (this.rank > other.rank) {
            return 1;
        } else {
            return 0;
        }
    }
}
