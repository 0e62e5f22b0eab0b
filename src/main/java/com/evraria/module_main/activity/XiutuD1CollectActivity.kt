/*
 * Builds the favourites screen from two tabs and a ViewPager2 with two fragment pages: videos at
 * position 0 and images at position 1. The tabs and pages are matched by index, so the tab order
 * and the fragment list order must stay the same. Two listeners keep them in step, one in each
 * direction: a tab selection moves the pager, and a page change selects the tab.
 */
package com.evraria.module_main.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.databinding.ActivityXiutuD1CollectBinding
import com.evraria.module_main.fragment.XiutuD1ImageFragment
import com.evraria.module_main.fragment.XiutuD1VideoFragment

class XiutuD1CollectActivity : BaseViewModelActivity<ActivityXiutuD1CollectBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityXiutuD1CollectBinding {
        return ActivityXiutuD1CollectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // These tabs are added in the same order as the fragments list below, so tab 0 opens the
        // video page and tab 1 opens the image page.
        binding.tlTabLayout.addTab(binding.tlTabLayout.newTab().setText("视频收藏"))
        binding.tlTabLayout.addTab(binding.tlTabLayout.newTab().setText("图片收藏"))

        // Both instances are created once here. createFragment hands them back by position instead
        // of building new ones.
        val fragments: MutableList<Fragment> = mutableListOf(
            XiutuD1VideoFragment(),
            XiutuD1ImageFragment()
        )
        // The limit equals the list size (2), so the page next to the current one stays attached
        // rather than being rebuilt on each swipe.
        binding.vpViewPager.offscreenPageLimit = fragments.size
        binding.vpViewPager.adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        binding.tlTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting tab 1 moves the pager to page 1. That fires onPageSelected(1), which
                // selects tab 1 again; re-selecting an already selected tab goes to the empty
                // onTabReselected, so the calls do not loop.
                binding.vpViewPager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.vpViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                // getTabAt returns null for a position with no tab, so the safe call skips
                // select() in that case.
                binding.tlTabLayout.getTabAt(position)?.select()
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
