/*
 * Feeds a ViewPager from fragment and title lists supplied by the caller. setFragments triggers a
 * page refresh, while setTitles only stores its list.
 */
package com.miletra.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public void setFragments(List<Fragment> fragments)
    {
        this.fragments = fragments;

        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles)
    {
        this.titles = titles;
    }

    public MFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Gives zero pages until setFragments supplies a list.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap by modulo, so with 3 titles, position 4 shows titles.get(1). titles must be
        // set and non-empty before a title is requested.
        position = position % titles.size();

        return titles.get(position);
    }
}
