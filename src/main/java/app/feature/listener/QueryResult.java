/*
 * Holds an id string and an image string, with a getter for image.
 */
package app.feature.listener;

public class QueryResult {
    public String id;
    public String image;

    public String getImage() {
        return image;
    }
}
