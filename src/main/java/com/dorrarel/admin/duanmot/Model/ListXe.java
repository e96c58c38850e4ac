/*
 * Data holder for one vehicle listing: id, name, image URL, price, number and brand, all kept as
 * Strings behind plain getters and setters.
 */
package com.dorrarel.admin.duanmot.Model;

public class ListXe {
    private String idxe;
    private String tenxe;
    private String urlxe;
    private String giaxe;
    private String soxe;
    private String hangxe;

    /**
     * Under bean naming, getSoxe maps to property "soxe" while getUrlXe, getTenXe and the rest map
     * to "urlXe", "tenXe" and so on.
     */
    public String getSoxe() {
        return soxe;
    }

    public void setSoxe(String soxe) {
        this.soxe = soxe;
    }

    public String getUrlXe() {
        return urlxe;
    }

    public void setUrlXe(String urlxe) {
        this.urlxe = urlxe;
    }

    public String getTenXe() {
        return tenxe;
    }

    public void setTenXe(String tenxe) {
        this.tenxe = tenxe;
    }

    /**
     * Price is stored as text; no format is enforced here.
     */
    public String getGiaXe() {
        return giaxe;
    }

    public void setGiaXe(String giaxe) {
        this.giaxe = giaxe;
    }

    public String getHangXe() {
        return hangxe;
    }

    public void setHangXe(String hangxe) {
        this.hangxe = hangxe;
    }

    public String getIdXe() {
        return idxe;
    }

    public void setIdXe(String idxe) {
        this.idxe = idxe;
    }

}
