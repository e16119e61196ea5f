package com.app.qunadai.bean;

import java.io.Serializable;

/**
 * The wallet: balance amt and the md5 of the withdrawal password ("" while none is set).
 */
public class CustAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String amt;

    private String password;

    public String getAmt() {
        return amt;
    }

    public String getPassword() {
        return password;
    }
}
