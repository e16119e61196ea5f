/*
 * Serializable holder of three lists of Red records, each with a plain getter and setter.
 */
package com.app.qunadai.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeDetails implements Serializable {


    private static final long serialVersionUID = 42018161912153460L;
    /**
     * Getters hand back the stored list itself, so changes a caller makes show up here; each list
     * stays null until set.
     */
    private List<Red> red_all;
    private List<Red> commission_all;
    private List<Red> present_all;

    public List<Red> getRed_all() {
        return red_all;
    }

    public void setRed_all(List<Red> red_all) {
        this.red_all = red_all;
    }

    public List<Red> getCommission_all() {
        return commission_all;
    }

    public void setCommission_all(List<Red> commission_all) {
        this.commission_all = commission_all;
    }

    public List<Red> getPresent_all() {
        return present_all;
    }

    public void setPresent_all(List<Red> present_all) {
        this.present_all = present_all;
    }
}
