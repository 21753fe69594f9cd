/*
 * Lists the proxy routing modes, each tied to a fixed string that getValue returns.
 */
package com.ralvovio.connect;

public enum ProxyMode {
    ALL("all"),
    BYPASS_LAN("bypass-lan"),
    BYPASS_CHN("bypass-china"),
    BYPASS_LAN_CHN("bypass-lan-china"),
    GFWLIST("gfwlist"),
    CHINALIST("china-list"),
    CUSTOM_RULES("custom-rules");

    /**
     * Set only by the constructor.
     */
    private String value;

    ProxyMode(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
