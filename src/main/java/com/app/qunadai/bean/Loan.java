/*
 * Serializable record of one loan application, holding a name, requested and approved amounts,
 * apply, approve and feedback times, a status and a type, all as strings.
 */
package com.app.qunadai.bean;

import java.io.Serializable;

public class Loan implements Serializable {


    /**
     * Fixed so serialized copies stay readable after fields are added.
     */
    private static final long serialVersionUID = 2798419880792207251L;

    /**
     * Times are text; comparing them as strings orders them correctly only if every value uses the
     * same fixed-width format.
     */
    private String apply_time;

    private String cust_name;

    /**
     * Amounts are text, so sums or comparisons need parsing first, and a blank or non-numeric
     * value must be handled by the caller.
     */
    private String apply_amt;

    private String approve_amt;

    private String approve_time;

    private String feedback_time;

    private String deal_status;

    private String loan_type;

    public String getLoan_type() {
        return loan_type;
    }

    public void setLoan_type(String loan_type) {
        this.loan_type = loan_type;
    }

    public String getFeedback_time() {
        return feedback_time;
    }

    public void setFeedback_time(String feedback_time) {
        this.feedback_time = feedback_time;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getApply_amt() {
        return apply_amt;
    }

    public void setApply_amt(String apply_amt) {
        this.apply_amt = apply_amt;
    }

    public String getApprove_amt() {
        return approve_amt;
    }

    public void setApprove_amt(String approve_amt) {
        this.approve_amt = approve_amt;
    }

    public String getApprove_time() {
        return approve_time;
    }

    public void setApprove_time(String approve_time) {
        this.approve_time = approve_time;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }
}
