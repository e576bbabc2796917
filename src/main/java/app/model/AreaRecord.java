package app.model;

/**
 * Plain holder for one notification row, its fields named after the portal's keys. The
 * constructor stores all six arguments as given, including nulls.
 */
public class AreaRecord {

    public String id;
    public String type;
    public String data1;
    public String data2;
    public String comment;
    public String date;

    public AreaRecord(String id, String type, String data1, String data2, String comment, String date) {

        this.id = id;
        this.type = type;
        this.data1 = data1;
        this.data2 = data2;
        this.comment = comment;
        this.date = date;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }
}
