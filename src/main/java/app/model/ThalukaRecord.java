/*
 * Plain holder for one row keyed by thaluka, with its area, details, phone and status; the
 * constructor stores each argument as given, and only the thaluka has a getter.
 */
package app.model;

public class ThalukaRecord {
    public String thaluka;
    public String area;
    public String details;
    public String phone;
    public String status;

    public ThalukaRecord(String thaluka, String area, String details, String phone, String status) {
        this.thaluka = thaluka;
        this.area = area;
        this.details = details;
        this.phone = phone;
        this.status = status;
    }

    public String getThaluka() {
        return thaluka;
    }
}
