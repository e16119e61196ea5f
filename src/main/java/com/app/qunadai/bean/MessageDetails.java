package com.app.qunadai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices and the paging of the whole result.
 */
public class MessageDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Messages> list;

    private Page page;

    public List<Messages> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }
}
