/*
 * Base for the app's screens. onCreate inflates layoutId(), binds ButterKnife views, builds the
 * ViewModel from the subclass's type argument, registers with EventBus when a subscriber method
 * exists, then calls initView, initViewModel and initData in that order. onDestroy undoes the
 * registration and the bindings.
 */
package com.hc.friendtrack.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {
    protected VM viewModel;
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        // 由泛型参数得到 ViewModel 类型
        Class<VM> cls = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The cast above works only when the subclass extends BaseActivity directly with a
        // concrete argument such as BaseActivity<MainViewModel>. The provider is scoped to this
        // activity, so the same ViewModel comes back after a rotation.
        viewModel = new ViewModelProvider(this).get(cls);
        // EventBus.register throws for a class with no @Subscribe method, so registration depends
        // on this check.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    private boolean hasSubscriber() {
        // getMethods sees only public methods, inherited ones included, so a non-public @Subscribe
        // method is missed.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
