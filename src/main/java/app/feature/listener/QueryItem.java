package app.feature.listener;

/**
 * Plain data holder. QueryItemClickListener dials kind.
 */
public class QueryItem {
    public String kind;

    public String name;

    public String text;

    public String url;
}
