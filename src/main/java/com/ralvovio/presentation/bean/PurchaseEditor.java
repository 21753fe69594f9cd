/*
 * Holds what a purchase sends: the plan id, a promo code and two plan options. The fields start
 * null or false until set, and the getters return them unchanged.
 */
package com.ralvovio.presentation.bean;

public class PurchaseEditor {
    private String planId;
    /**
     * Stays null until setPromo is called.
     */
    private String promo;
    private boolean autoReset;
    private boolean disableOther;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public boolean getAutoReset() {
        return autoReset;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public boolean getDisableOther() {
        return disableOther;
    }

    public void setDisableOther(boolean disableOther) {
        this.disableOther = disableOther;
    }
}
