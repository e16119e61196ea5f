package com.app.qunadai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of loans and the paging of the whole result.
 */
public class LoanInfor implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Loan> list;

    private Page page;

    public List<Loan> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }
}
