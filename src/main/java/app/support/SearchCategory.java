package app.support;

import java.util.ArrayList;

/**
 * A picker entry. Its items list starts empty and fills the area dialog.
 */
public class SearchCategory {

    public String name;
    public String area;
    public ArrayList<CategoryItem> items = new ArrayList<>();

    public static class CategoryItem {

        public String name;
        public String thaluka;
        /** The area's id at the portal; this is what a pick stores and sends. */
        public String id;
    }
}
