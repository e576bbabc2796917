/*
 * Mutable row for one area entry: the area name, its thaluka and details.
 */
package app.support;

public class AreaItem {

    public String area;
    public String thaluka;
    public String details;
}
