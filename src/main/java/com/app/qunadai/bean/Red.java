package com.app.qunadai.bean;

import java.io.Serializable;

/**
 * One bill row: a red packet, a commission or a withdrawal (amount, time, remark, status).
 */
public class Red implements Serializable {

    private static final long serialVersionUID = 1L;

    private String amt;

    private String create_time;

    private String remark;

    private String status;

    public String getAmt() {
        return amt;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }
}
