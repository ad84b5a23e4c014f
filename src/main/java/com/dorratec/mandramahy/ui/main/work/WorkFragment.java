/*
 * Hosts the work tabs: a ViewPager fed by WorkFragmentAdapter, with a tab strip whose titles come
 * from the adapter's page titles.
 */
package com.dorratec.mandramahy.ui.main.work;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dorratec.mandramahy.base.SimpleFragment;
import com.dorratec.mandramahy.databinding.FragmentWorkBinding;

public class WorkFragment extends SimpleFragment {
    private FragmentWorkBinding ui;
    private WorkFragmentAdapter mAdapter;

    @Override
    public ViewBinding getLayout(ViewGroup container) {
        ui = FragmentWorkBinding.inflate(getLayoutInflater(), container, false);
        return ui;
    }

    @Override
    public void initEventAndData(Bundle savedInstanceState) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mAdapter = new WorkFragmentAdapter(getChildFragmentManager());
        ui.viewpagerContent.setAdapter(mAdapter);
        ui.tabTitle.setupWithViewPager(ui.viewpagerContent);
    }

}
