/*
 * Subclasses pass a layout id or override getLayoutId, and override only the hooks they need. One
 * main-thread Handler carries runDelayed work and is emptied on destroy. Back presses go through
 * onBackIntercept first.
 */
package app.core.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import app.lib.basic.mvp.BasePresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The screens' base: sets the layout, makes the presenter, then initView, initData, the
 * presenter's onCreate and loadData, in that order.
 */
public class BaseActivity extends FragmentActivity {

    @LayoutRes
    private final int layoutId;
    /**
     * Whatever createPresenter returns; only a BasePresenter gets onCreate.
     */
    private Object presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseActivity() {
        this(0);
    }

    public BaseActivity(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means no layout is set here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Made before initView, so the hooks can use it; its onCreate runs only after initView and
        // initData.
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

    /**
     * Clicking the view with this id closes the screen.
     */
    public void setBackView(@IdRes int id) {
        // findViewById returns null for an id that is not in the layout, and this call then throws
        // NullPointerException.
        findViewById(id).setOnClickListener(v -> finish());
    }

    /**
     * Runs block on the main thread after delayMillis, unless the screen is destroyed first.
     */
    public void runDelayed(Function0<Unit> block, long delayMillis) {
        // The block is wrapped in a Runnable; even with delayMillis 0 it runs later, on a
        // following turn of the main loop.
        handler.postDelayed(block::invoke, delayMillis);
    }

    public String getLogTag() {
        // The simple class name, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }

    /**
     * True when the screen has used the back press itself.
     */
    public boolean onBackIntercept() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onBackIntercept()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending runDelayed block, so none runs after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
        // The light status bar flag replaces every other system UI flag on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /** These screens show no loading dialog, so there is none to hide. */
    public void dismissLoading() {
    }
}
