/*
 * Serves a fixed list of fragments to a ViewPager with optional page titles. Each page's item id
 * is its fragment's hashCode, recorded at construction, so the pager keys stored fragments by
 * instance rather than by position.
 */
package com.elvitro.hxguan.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<Integer> itemIds;

    private List<String> titles;

    public ViewPageFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragments = fragmentList;
        this.titles = titles;
        // Ids are captured once here in list order, so position i maps to the hashCode of
        // fragments.get(i).
        itemIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                itemIds.add(fragment.hashCode());
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public long getItemId(int position) {
        if (!CollectionUtils.isEmpty(itemIds)) {
            return itemIds.get(position);
        }
        // Falls back to the position itself when no ids were recorded.
        return super.getItemId(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
