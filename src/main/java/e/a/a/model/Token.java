/*
 * Serializable marker whose constructor discards the given string and keeps no state.
 */
package e.a.a.model;

import java.io.Serializable;

public final class Token implements Serializable {

    public Token(String value) {
    }
}
