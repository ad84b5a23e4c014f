/*
 * Pages two WorkListFragment instances, one per drama type, under fixed tab titles, and remembers
 * which page is currently primary.
 */
package com.dorratec.mandramahy.ui.main.work;

import android.text.Html;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorratec.mandramahy.ui.drama.list.DramaListActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Titles and fragments are parallel lists, and getCount reads only titles, so both must keep
     * the same length and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //在此时获取到的object为当前fragment，所以在这里赋值更新引用
        this.currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public WorkFragmentAdapter(FragmentManager fm) {
        super(fm);
        titles.add("AI海外漫剧");
        titles.add("真人短剧");

        fragments = new ArrayList<>();
        // Index 0 lists app_drama works and index 1 lists app_zhenren works, matching the title
        // order above.
        fragments.add(new WorkListFragment(DramaListActivity.DRAMA_TYPE.app_drama.name()));
        fragments.add(new WorkListFragment(DramaListActivity.DRAMA_TYPE.app_zhenren.name()));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles are plain text, so fromHtml just returns them as a Spanned for the tab strip.
        return Html.fromHtml(titles.get(position));
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag and look up each page fragment, so each
        // instance's hashCode keeps the two tags apart.
        return fragments.get(position).hashCode();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as changed makes the ViewPager rebuild its pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

}
