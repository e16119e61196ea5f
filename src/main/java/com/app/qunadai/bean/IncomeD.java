/*
 * Serializable holder of four income figures, an overall and a monthly value for both red and
 * commission, all kept as strings.
 */
package com.app.qunadai.bean;

import java.io.Serializable;

public class IncomeD implements Serializable {



    /**
     * A fixed serialVersionUID keeps earlier serialized copies readable after the class changes.
     */
    private static final long serialVersionUID = -51267894058029803L;

    private String red;

    private String commission;

    /**
     * Monthly counterpart of red; like every field here it stays null until its setter runs.
     */
    private String month_red;

    private String month_commission;

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getMonth_red() {
        return month_red;
    }

    public void setMonth_red(String month_red) {
        this.month_red = month_red;
    }

    public String getMonth_commission() {
        return month_commission;
    }

    public void setMonth_commission(String month_commission) {
        this.month_commission = month_commission;
    }
}
