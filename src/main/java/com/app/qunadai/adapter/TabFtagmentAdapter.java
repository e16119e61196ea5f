/*
 * Pages a fixed list of fragments: page i shows fragments.get(i) with titles[i] and, when icons
 * were given, icons[i]. titles, and icons when not null, need at least as many entries as the
 * fragment list, or a page past their end throws ArrayIndexOutOfBoundsException.
 */
package com.app.qunadai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.qunadai.interf.IconPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title (and optionally an icon) each.
 */
public class TabFtagmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    private String[] titles;
    private int[] icons;
    private List<Fragment> fragments;

    public TabFtagmentAdapter(FragmentManager fm, String[] titles, int[] icons,
            List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.icons = icons;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getIconResId(int index) {
        // Without an icons array every page gets 0.
        return icons == null ? 0 : icons[index];
    }
}
