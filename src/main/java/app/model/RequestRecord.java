/*
 * Plain holder for one request row: name, area, thaluka, details, phone and status, each stored by
 * the constructor as given, nulls included, with a getter only for the name.
 */
package app.model;

public class RequestRecord {
    public String name;
    public String area;
    public String thaluka;
    public String details;
    public String phone;
    public String status;

    public RequestRecord(String name, String area, String thaluka, String details, String phone, String status) {

        this.name = name;
        this.area = area;
        this.thaluka = thaluka;
        this.details = details;
        this.phone = phone;
        this.status = status;
    }

    public String getName() {
        return name;
    }
}
