package app.support;

/**
 * Plain holder; every field stays null until assigned.
 */
public class AreaOption {
    public String id;
    public String code;
    public String name;
    /** The request's details text. */
    public String items;

}
