/*
 * One page of posts. isLastPage has no setter here and defaults to false.
 */
package cn.a.comic.api.circle.bean;

import com.lanlatra.basic.bean.BaseListBean;

/**
 * One page of posts; isLastPage is set on the last page.
 */
public class CircleContentListBean extends BaseListBean<CircleContentBean> {

    private boolean isLastPage;

    public boolean isLastPage() {
        return isLastPage;
    }
}
