package com.dorratec.mandramahy.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.util.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Activity skeleton: the view binding becomes the content view, the activity is tracked by
 * AppManager, and it is registered on EventBus when it has @Subscribe methods.
 */
public abstract class SimpleActivity extends AppCompatActivity {
    protected Activity mContext;

    public abstract ViewBinding getLayout();

    public abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout().getRoot());
        AppManager.getInstance().addActivity(this);
        onViewCreated();
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initEventAndData(savedInstanceState);
    }

    /**
     * Runs after the layout is set and before initEventAndData.
     */
    protected void onViewCreated() {
    }

    /**
     * The toolbar of the title layout becomes the action bar; its back arrow closes the screen.
     */
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * EventBus refuses to register a class without @Subscribe methods.
     */
    static boolean hasSubscriber(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
