package app.core.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import app.lib.basic.mvp.BasePresenter;

/**
 * The screens' base: sets the layout, makes the presenter, then initView, initData, the presenter's
 * onCreate and loadData, in that order.
 */
public class BaseActivity extends FragmentActivity {

    @LayoutRes
    private final int layoutId;
    private Object presenter;

    public BaseActivity() {
        this(0);
    }

    public BaseActivity(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        presenter = createPresenter();
        initView();
        initData();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onCreate();
        }
        loadData();
    }

    @LayoutRes
    public int getLayoutId() {
        return layoutId;
    }

    public Object createPresenter() {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public Context getContext() {
        return this;
    }
}
