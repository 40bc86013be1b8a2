/*
 * Feeds a view pager a fixed list of fragments, one page per fragment, with each title taken from
 * tabs at the same index.
 */
package com.fenrivel.admin.ui.adpter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TabAdapter(fm: FragmentManager, private val fragments: List<Fragment>,
private val tabs: List<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * tabs needs an entry for every fragment index.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }
}
