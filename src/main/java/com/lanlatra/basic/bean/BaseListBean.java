/*
 * With no setters, list, total and isEnd stay null, 0 and false unless something sets them
 * reflectively, as a JSON parser does; callers must handle a null list.
 */
package com.lanlatra.basic.bean;

import java.util.List;

/**
 * One page of a list; isEnd is set on the last page.
 */
public class BaseListBean<T> {

    private List<T> list;
    private int total;
    private boolean isEnd;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEnd() {
        return isEnd;
    }
}
