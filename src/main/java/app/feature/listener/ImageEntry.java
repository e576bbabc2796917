/*
 * Pairs an image URL string with an int position; both fields are public.
 */
package app.feature.listener;

public class ImageEntry {
    public String url;
    public int position;
}
