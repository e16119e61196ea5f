package com.app.qunadai.bean;

import java.io.Serializable;

/**
 * Paging of a list answer: count is the number of records that matched, over all pages.
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    private int count;

    public int getCount() {
        return count;
    }
}
