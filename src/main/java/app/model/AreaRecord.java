package app.model;

/**
 * Plain holder for one area row. The constructor stores all six arguments as given, including
 * nulls.
 */
public class AreaRecord {

    public String name;
    public String area;
    public String thaluka;
    public String details;
    public String phone;
    public String status;

    public AreaRecord(String name, String area, String thaluka, String details, String phone, String status) {

        this.name = name;
        this.area = area;
        this.thaluka = thaluka;
        this.details = details;
        this.phone = phone;
        this.status = status;
    }

    public String getName() {
        return thaluka;
    }

    public String getDetails() {
        return details;
    }
}
