/*
 * Wraps a list of Card objects in one serializable object.
 */
package com.app.qunadai.bean;

import java.io.Serializable;
import java.util.List;

public class CardList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Card> list;

    public List<Card> getList() {
        return list;
    }
}
