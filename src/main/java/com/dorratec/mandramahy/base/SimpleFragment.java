package com.dorratec.mandramahy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment skeleton: the view binding is the fragment's view, and the fragment is registered on
 * EventBus while its view exists when it has @Subscribe methods.
 */
public abstract class SimpleFragment extends Fragment {
    protected Context mContext;

    public abstract ViewBinding getLayout(ViewGroup container);

    public abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayout(container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindingCreated();
        if (SimpleActivity.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initEventAndData(savedInstanceState);
    }

    /**
     * Runs after the view exists and before initEventAndData.
     */
    protected void onBindingCreated() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
