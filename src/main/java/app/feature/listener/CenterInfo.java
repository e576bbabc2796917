/*
 * Plain holder for one center's name, address, contact number, link and image URL.
 */
package app.feature.listener;

public class CenterInfo {

    public String name;
    public String address;
    public String contactNumber;
    public String link;
    public String imageUrl;
}
