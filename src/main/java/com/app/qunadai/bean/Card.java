/*
 * One bank card with every field held as a string, type included; CardAdapter parses type as an
 * integer to look up the bank name and logo.
 */
package com.app.qunadai.bean;

import java.io.Serializable;

/**
 * A bank card; type is a key of MapContant.mapBank.
 */
public class Card implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String cardholder;

    private String type;

    private String card_number;

    public String getId() {
        return id;
    }

    public String getCardholder() {
        return cardholder;
    }

    public String getType() {
        return type;
    }

    public String getCard_number() {
        return card_number;
    }
}
