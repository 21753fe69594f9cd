/*
 * Holds a link string plus four further strings named ss, ssr, v2ray and trojan, with plain
 * getters and setters and no other behaviour.
 */
package com.ralvovio.presentation.bean;

public class SubLink {
    private String link;
    /**
     * Only link starts as null; the other four default to empty strings, so their getters return
     * "" until set.
     */
    private String ss = "";
    private String ssr = "";

    private String v2ray = "";
    private String trojan = "";

    public String getLink() {
        return link;
    }

    public String getSs() {
        return ss;
    }

    public String getSsr() {
        return ssr;
    }

    public String getTrojan() {
        return trojan;
    }

    public String getV2ray() {
        return v2ray;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public void setSsr(String ssr) {
        this.ssr = ssr;
    }

    public void setTrojan(String trojan) {
        this.trojan = trojan;
    }

    public void setV2ray(String v2ray) {
        this.v2ray = v2ray;
    }
}
