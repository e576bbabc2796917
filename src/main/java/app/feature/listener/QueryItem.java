package app.feature.listener;

/**
 * Plain data holder. QueryItemClickListener dials text (the mobile number); kind is the image.
 */
public class QueryItem {
    public String kind;

    public String name;

    public String text;

    public String url;
}
