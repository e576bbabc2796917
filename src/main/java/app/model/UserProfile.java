/*
 * Profile of one person with public area, name, thaluka, phone and details fields, each returned
 * as-is by its getter. The no-argument constructor leaves every field null, and the five-argument
 * one stores the values as given.
 */
package app.model;

import com.selvibex.maduraikavalan.main.PoliceOfficers;

public class UserProfile extends PoliceOfficers {

    public UserProfile() {
    }

    /**
     * Area comes before name here, unlike the field order, so callers must pass the arguments in
     * this order.
     */
    public UserProfile( String area,String name, String thaluka, String phone, String details) {

        this.name = name;
        this.area = area;
        this.thaluka = thaluka;
        this.phone = phone;
        this.details = details;
    }
    public String name;
    public String area;
    public String thaluka;
    public String phone;
    public String details;

    public String getThaluka() {
        return thaluka;
    }

    public String getDetails() {
        return details;
    }
    public String getName() {
        return name;
    }
    public String getArea(){
        return area;
    }
    public  String getPhone(){
        return phone;
    }
}
