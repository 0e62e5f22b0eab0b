/*
 * Builds the launcher screen: a ViewPager2 holds four pages, a TabLayoutMediator names each tab
 * from titles by position, and the favourites label opens the favourites screen. Repeat taps
 * within half a second are ignored.
 */
package com.evraria.module_main.activity

import android.content.Intent
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.module_main.databinding.ActivityXiutuMainBinding
import com.evraria.module_main.fragment.XiutuA0HomeFragment
import com.evraria.module_main.fragment.XiutuB0ImagesFragment
import com.evraria.module_main.fragment.XiutuC0CameraFragment
import com.evraria.module_main.fragment.XiutuD0ToolsFragment
import com.google.android.material.tabs.TabLayoutMediator

/** The launcher: the four pages A0-D0 under their tabs, and the entry to the favourites. */
class XiutuMainActivity : BaseViewModelActivity<ActivityXiutuMainBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): ActivityXiutuMainBinding = ActivityXiutuMainBinding.inflate(layoutInflater)

    override fun initView() {
        // titles and fragments are matched by index, so both lists must keep the same length and
        // order; position 0 is A0 and position 3 is D0.
        val titles = listOf("首页", "图库", "相机", "工具")
        val fragments = listOf(XiutuA0HomeFragment(), XiutuB0ImagesFragment(), XiutuC0CameraFragment(), XiutuD0ToolsFragment())
        binding.vpViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Hands back the instance built in initView for that position instead of a new one.
            // The page count comes from fragments.size.
            override fun createFragment(position: Int) = fragments[position]
        }
        TabLayoutMediator(binding.tlTabLayout, binding.vpViewPager) { tab, position -> tab.text = titles[position] }.attach()

        binding.tvCollect.setOnFastClickListener {
            startActivity(Intent(this, XiutuD1CollectActivity::class.java))
        }
    }
}
