/*
 * Wraps a single token string, stored as given, nulls included.
 */
package app.model;

public class TokenHolder {

    public String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
