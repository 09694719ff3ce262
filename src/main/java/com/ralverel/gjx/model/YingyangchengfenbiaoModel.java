/*
 * Holds one record made of a name, a type string and twenty-four Double values, each with a plain
 * getter and setter and no checks or derived values.
 */
package com.ralverel.gjx.model;

/**
 * Has only the implicit no-argument constructor, so a record is built by calling setters one by
 * one, and any field left unset stays null.
 */
public class YingyangchengfenbiaoModel {

    private String name;
    /**
     * The values are boxed Doubles, so each one starts as null until it is set. Unboxing such a
     * null into a double throws NullPointerException.
     */
    private Double rl;
    private Double las;
    private Double gai;
    private Double dbz;
    private Double su;
    private Double mei;
    private Double zf;
    private Double ys;
    private Double tei;
    private Double shhf;
    private Double wsfc;
    private Double meng;
    private Double ssxw;
    private Double wsse;
    private Double xin;
    private Double wssa;
    private Double dgc;
    private Double tong;
    private Double lb;
    private Double jia;
    private Double ling;
    private Double shc;
    private Double la;
    private Double xi;
    /**
     * Free text; nothing here restricts it to a fixed set of values.
     */
    private String type;

    /**
     * Returns the name as set, or null before any setName call.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored box itself, so callers that add or compare values should check for null
     * first.
     */
    public Double getRl() {
        return rl;
    }

    /**
     * Stores whatever is passed, including null or negative values; no range is enforced.
     */
    public void setRl(Double rl) {
        this.rl = rl;
    }

    public Double getLas() {
        return las;
    }

    public void setLas(Double las) {
        this.las = las;
    }

    public Double getGai() {
        return gai;
    }

    public void setGai(Double gai) {
        this.gai = gai;
    }

    public Double getDbz() {
        return dbz;
    }

    public void setDbz(Double dbz) {
        this.dbz = dbz;
    }

    public Double getSu() {
        return su;
    }

    public void setSu(Double su) {
        this.su = su;
    }

    public Double getMei() {
        return mei;
    }

    public void setMei(Double mei) {
        this.mei = mei;
    }

    public Double getZf() {
        return zf;
    }

    public void setZf(Double zf) {
        this.zf = zf;
    }

    public Double getYs() {
        return ys;
    }

    public void setYs(Double ys) {
        this.ys = ys;
    }

    public Double getTei() {
        return tei;
    }

    public void setTei(Double tei) {
        this.tei = tei;
    }

    public Double getShhf() {
        return shhf;
    }

    public void setShhf(Double shhf) {
        this.shhf = shhf;
    }

    public Double getWsfc() {
        return wsfc;
    }

    public void setWsfc(Double wsfc) {
        this.wsfc = wsfc;
    }

    public Double getMeng() {
        return meng;
    }

    public void setMeng(Double meng) {
        this.meng = meng;
    }

    public Double getSsxw() {
        return ssxw;
    }

    public void setSsxw(Double ssxw) {
        this.ssxw = ssxw;
    }

    public Double getWsse() {
        return wsse;
    }

    public void setWsse(Double wsse) {
        this.wsse = wsse;
    }

    public Double getXin() {
        return xin;
    }

    public void setXin(Double xin) {
        this.xin = xin;
    }

    public Double getWssa() {
        return wssa;
    }

    public void setWssa(Double wssa) {
        this.wssa = wssa;
    }

    public Double getDgc() {
        return dgc;
    }

    public void setDgc(Double dgc) {
        this.dgc = dgc;
    }

    public Double getTong() {
        return tong;
    }

    public void setTong(Double tong) {
        this.tong = tong;
    }

    public Double getLb() {
        return lb;
    }

    public void setLb(Double lb) {
        this.lb = lb;
    }

    public Double getJia() {
        return jia;
    }

    public void setJia(Double jia) {
        this.jia = jia;
    }

    public Double getLing() {
        return ling;
    }

    public void setLing(Double ling) {
        this.ling = ling;
    }

    public Double getShc() {
        return shc;
    }

    public void setShc(Double shc) {
        this.shc = shc;
    }

    public Double getLa() {
        return la;
    }

    public void setLa(Double la) {
        this.la = la;
    }

    public Double getXi() {
        return xi;
    }

    /**
     * Like every setter here it returns nothing, so calls cannot be chained.
     */
    public void setXi(Double xi) {
        this.xi = xi;
    }

    public String getType() {
        return type;
    }

    /**
     * Accepts any string, including null or empty, unchanged.
     */
    public void setType(String type) {
        this.type = type;
    }
}
