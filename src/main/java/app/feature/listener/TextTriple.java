/*
 * Groups three public strings, first, second and third, with no logic.
 */
package app.feature.listener;

public class TextTriple {
    public String first;
    public String second;
    public String third;
}
