/*
 * Read-only record of twenty-four string fields, each with a plain getter and no setter or
 * constructor. The names are kept exactly as written, underscore included. A name-matching parser
 * such as Gson fills fields by name, so renaming one, for example lunar_festival to lunarFestival,
 * would leave it null after parsing.
 */
package com.ralverel.gjx.model;

public class ZhongguolaohuangliModel {
    /**
     * Dates arrive as text; nothing in this class parses or checks their format.
     */
    private String gregoriandate;
    private String lunardate;
    /**
     * The underscore also appears in getLunar_festival, so a rename has to change the field, the
     * getter and the key it is read from.
     */
    private String lunar_festival;
    private String festival;
    private String fitness;
    private String taboo;
    private String shenwei;
    private String taishen;
    private String chongsha;
    private String suisha;
    private String wuxingjiazi;
    private String wuxingnayear;
    private String wuxingnamonth;
    private String xingsu;
    private String pengzu;
    private String jianshen;
    /**
     * Year, month and day come as three separate strings and are not combined or split here.
     */
    private String tiangandizhiyear;
    private String tiangandizhimonth;
    private String tiangandizhiday;
    private String lmonthname;
    private String shengxiao;
    private String lubarmonth;
    private String lunarday;
    private String jieqi;

    public String getGregoriandate() {
        return gregoriandate;
    }

    public String getLunardate() {
        return lunardate;
    }

    public String getLunar_festival() {
        return lunar_festival;
    }

    public String getFestival() {
        return festival;
    }

    public String getFitness() {
        return fitness;
    }

    public String getTaboo() {
        return taboo;
    }

    public String getShenwei() {
        return shenwei;
    }

    public String getTaishen() {
        return taishen;
    }

    public String getChongsha() {
        return chongsha;
    }

    public String getSuisha() {
        return suisha;
    }

    public String getWuxingjiazi() {
        return wuxingjiazi;
    }

    public String getWuxingnayear() {
        return wuxingnayear;
    }

    public String getWuxingnamonth() {
        return wuxingnamonth;
    }

    public String getXingsu() {
        return xingsu;
    }

    public String getPengzu() {
        return pengzu;
    }

    public String getJianshen() {
        return jianshen;
    }

    public String getTiangandizhiyear() {
        return tiangandizhiyear;
    }

    public String getTiangandizhimonth() {
        return tiangandizhimonth;
    }

    public String getTiangandizhiday() {
        return tiangandizhiday;
    }

    public String getLmonthname() {
        return lmonthname;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getLubarmonth() {
        return lubarmonth;
    }

    public String getLunarday() {
        return lunarday;
    }

    public String getJieqi() {
        return jieqi;
    }
}
