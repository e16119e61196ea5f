/*
 * A customer's id, name, phone and avatar, all strings; avatar is the only field with a setter, so
 * it alone can change after loading.
 */
package com.app.qunadai.bean;

import java.io.Serializable;

public class Cust implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cust_id;

    private String cust_name;

    private String mobile_phone;

    private String avatar;

    public String getCust_id() {
        return cust_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
