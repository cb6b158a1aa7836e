/*
 * Pager adapter over a fixed list of prebuilt views. instantiateItem adds the view for a position
 * to the pager and returns that view as the page key, and destroyItem removes it again. Because
 * each key is the view itself, isViewFromObject compares by identity.
 */
package com.miletra.project.activitys.splash;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class SplashViewPagerAdapter extends PagerAdapter {
    public List<View> pages;
    public SplashViewPagerAdapter(List<View> pages){
        this.pages=pages;
    }
    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping existing
        // ones.
        return POSITION_NONE;
    }

    /**
     * Uses the View-typed overload and casts the container to ViewPager. It removes the same view
     * instance that instantiateItem added.
     */
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(pages.get(position));
    }

    /**
     * Adds the page at child index 0. The pager orders pages by position, not by child index.
     */
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(pages.get(position), 0);
        return pages.get(position);
    }
}
