package com.dorrarel.admin.duanmot.Model;

/**
 * Data holder for one spare part: price, image, name, id and quantity as Strings with plain
 * getters and setters.
 */
public class PhuTung {
   /**
    * The fields have no access modifier, so other classes in the Model package can read and write
    * them directly without the setters.
    */
   String giaphutung;
   String anhphutung;
   String tenphutung;
   String id;
   /**
    * Quantity is a String, so counting or comparing it needs parsing by the caller.
    */
   String soluongphutung;

    public String getTenphutung() {
        return tenphutung;
    }

    public void setTenphutung(String tenphutung) {
        this.tenphutung = tenphutung;
    }

    public String getSoluongphutung() {
        return soluongphutung;
    }

    public void setSoluongphutung(String soluongphutung) {
        this.soluongphutung = soluongphutung;
    }

    public String getGiaphutung() {
        return giaphutung;
    }

    public void setGiaphutung(String giaphutung) {
        this.giaphutung = giaphutung;
    }

    public String getAnhphutung() {
        return anhphutung;
    }

    public void setAnhphutung(String anhphutung) {
        this.anhphutung = anhphutung;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
