package app.core.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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

    /** The view id closes the screen when tapped. */
    public void setBackButton(int id) {
        findViewById(id).setOnClickListener(v -> finish());
    }

    /** A light status bar with dark icons, over the screen's light page. */
    public void initStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /** These screens show no loading dialog, so there is none to hide. */
    public void dismissLoading() {
    }
}
