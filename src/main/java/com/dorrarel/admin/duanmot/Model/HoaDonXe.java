/*
 * Plain data holder for one vehicle purchase record: buyer name, phone and ID number, price,
 * vehicle name, image URL, brand, vehicle id, nhapmatkhau and trangthai. Every field is a String
 * with a getter and setter that store or return the reference as given, with no checks.
 */
package com.dorrarel.admin.duanmot.Model;

/**
 * A new instance has every field null until its setter is called, so readers must allow null for
 * any value not yet set.
 */
public class HoaDonXe {
    private String tenmua;
    private String sdtmua;
    private String cmndmua;
    /**
     * The price is kept as text, so any numeric parsing or validation falls to the code that reads
     * it.
     */
    private String giamua;
    private String tenxemua;
    private String urlxemua;
    private String tenhangmua;
    private String idxemua;
    private String nhapmatkhau;
    private String trangthai;

    /**
     * Getters and setters follow the Java bean pattern, so bean property names come from the
     * method names, e.g. getTrangthai gives "trangthai".
     */
    public String getTrangthai() {
        return trangthai;
    }

    public void setTrangthai(String trangthai) {
        this.trangthai = trangthai;
    }

    public String getNhapmatkhau() {
        return nhapmatkhau;
    }

    public void setNhapmatkhau(String nhapmatkhau) {
        this.nhapmatkhau = nhapmatkhau;
    }

    public String getTenmua() {
        return tenmua;
    }

    public void setTenmua(String tenmua) {
        this.tenmua = tenmua;
    }

    public String getSdtmua() {
        return sdtmua;
    }

    public void setSdtmua(String sdtmua) {
        this.sdtmua = sdtmua;
    }

    public String getCmndmua() {
        return cmndmua;
    }

    public void setCmndmua(String cmndmua) {
        this.cmndmua = cmndmua;
    }

    public String getGiamua() {
        return giamua;
    }

    public void setGiamua(String giamua) {
        this.giamua = giamua;
    }

    public String getTenxemua() {
        return tenxemua;
    }

    public void setTenxemua(String tenxemua) {
        this.tenxemua = tenxemua;
    }

    public String getTenhangmua() {
        return tenhangmua;
    }

    public void setTenhangmua(String tenhangmua) {
        this.tenhangmua = tenhangmua;
    }

    public String getUrlxemua() {
        return urlxemua;
    }

    public void setUrlxemua(String urlxemua) {
        this.urlxemua = urlxemua;
    }

    public String getIdxemua() {
        return idxemua;
    }

    public void setIdxemua(String idxemua) {
        this.idxemua = idxemua;
    }

}
