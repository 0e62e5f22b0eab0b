/*
 * Checks the launcher's four tab titles, that selecting each tab resumes its page, and that the
 * favourites label starts the favourites screen.
 */
package com.evraria.module_main

import com.evraria.module_main.activity.XiutuD1CollectActivity
import com.evraria.module_main.activity.XiutuMainActivity
import com.evraria.module_main.fragment.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheFourPagesAndOpensTheFavourites() {
        val activity = screen(XiutuMainActivity::class.java)
        val tabs = activity.binding.tlTabLayout
        assertEquals(listOf("首页", "图库", "相机", "工具"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        listOf(XiutuA0HomeFragment::class, XiutuB0ImagesFragment::class, XiutuC0CameraFragment::class, XiutuD0ToolsFragment::class)
            .forEachIndexed { position, page ->
                tabs.getTabAt(position)!!.select()
                // A page may not be resumed as soon as its tab is selected, so the test polls for
                // a resumed fragment of the expected class.
                waitUntil { activity.supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed } }
            }

        // The first tap always passes the click filter, because its last time starts at -500 ms:
        // now minus -500 is at least 500.
        activity.binding.tvCollect.performClick()
        assertEquals(XiutuD1CollectActivity::class.java.name, startedScreen(activity).component!!.className)
    }
}
