/*
 * Serializable user record combining an openid and token, a nested Cust object and several amount
 * fields kept as strings.
 */
package com.app.qunadai.bean;

import java.io.Serializable;

public class User implements Serializable {


    private static final long serialVersionUID = -4237572021059418216L;


    private String openid;

    private String token;

    /**
     * Held by reference: getCust returns the same object, so edits through it change this user.
     */
    private Cust cust;

    /**
     * Amounts are text; parse before arithmetic, and expect null until the setter runs.
     */
    private String red_amt;

    private String commis_amt;

    /**
     * The two withdrawal fields, withdrawals_amt and withdrawals, are set independently; nothing
     * here keeps them in step.
     */
    private String withdrawals_amt;

    private String withdrawals;

    public String getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(String withdrawals) {
        this.withdrawals = withdrawals;
    }

    public String getCommis_amt() {
        return commis_amt;
    }

    public void setCommis_amt(String commis_amt) {
        this.commis_amt = commis_amt;
    }

    public String getRed_amt() {
        return red_amt;
    }

    public void setRed_amt(String red_amt) {
        this.red_amt = red_amt;
    }

    public String getWithdrawals_amt() {
        return withdrawals_amt;
    }

    public void setWithdrawals_amt(String withdrawals_amt) {
        this.withdrawals_amt = withdrawals_amt;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Cust getCust() {
        return cust;
    }

    public void setCust(Cust cust) {
        this.cust = cust;
    }
}
