package com.synolix.dyspuser.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of fragments with tab titles; a subclass gives the pages and their titles, in the same
 * order. The pages are asked for once.
 */
public abstract class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    protected abstract List<Fragment> getFragments();

    protected abstract List<String> getTitles();

    private List<Fragment> pages() {
        if (fragments == null) {
            fragments = getFragments();
        }
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return pages().get(position);
    }

    @Override
    public int getCount() {
        return pages() == null ? 0 : pages().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        List<String> titles = getTitles();
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
