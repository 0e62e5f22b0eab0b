/*
 * Robolectric tests of the video screens: the home and tools launcher pages, the favourites screen
 * and the player. Each test opens a screen through the shared helpers, compares list sizes with
 * the bundled video lists, then taps a row and reads the player intent that the tap started. The
 * favourites test chains screens: a player started from a home row adds the video, the favourites
 * screen lists it, and a second player started from that row removes it again.
 */
package com.evraria.module_main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evraria.module_main.activity.XiutuD1CollectActivity
import com.evraria.module_main.fragment.*
import com.evraria.module_video.activity.NewBiliVideoPlayerActivity
import com.evraria.module_video.videoData.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /** Taps the video at position of list and returns the player's intent. */
    private fun tapVideo(list: RecyclerView, position: Int) = list.let {
        // A row's view holder is null until the list has laid it out, so the tap waits for it.
        waitUntil { it.findViewHolderForAdapterPosition(position) != null }
        it.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // startedScreen takes the next unread started intent, so two taps in one test read their
        // own intents in order.
        startedScreen(it.context as android.app.Activity)
    }

    @Test
    fun homeShowsTheBannerTheTwoVideoListsAndItsAd() {
        val (_, page) = launcherPage<XiutuA0HomeFragment>(0)
        assertEquals(5, page.binding.brBanner.realCount)
        assertEquals(xiutuA0VideoList01.size, page.binding.rvList01.adapter!!.itemCount)
        assertEquals(xiutuA0VideoList02.size, page.binding.rvList02.adapter!!.itemCount)
        assertEquals("广告 1001", adText(page.binding.flAdBanner))

        val player = tapVideo(page.binding.rvList02, 1)
        val video = xiutuA0VideoList02[1]
        assertEquals(NewBiliVideoPlayerActivity::class.java.name, player.component!!.className)
        // The bid is expected twice, under VIDEO_PLAY_URL and under bid, and the tag names the
        // list tapped.
        assertEquals(listOf(video.bid, video.bid, video.imageUrl, video.message, "手机相机专业模式"),
            listOf("VIDEO_PLAY_URL", "bid", "url", "text", "tag").map { player.getStringExtra(it) })
    }

    @Test
    fun toolsVideoListsOpenThePlayerWithTheirTag() {
        val (_, page) = launcherPage<XiutuD0ToolsFragment>(3)
        assertEquals(xiutuD0VideoList01.size, page.binding.rvList01.adapter!!.itemCount)
        assertEquals("PS教程合集", tapVideo(page.binding.rvList01, 0).getStringExtra("tag"))
        assertEquals(xiutuD0VideoList02[2].bid, tapVideo(page.binding.rvList02, 2).getStringExtra("bid"))
    }

    @Test
    fun favouritesTabsFollowThePagerAndThePagerFollowsTheTabs() {
        val activity = screen(XiutuD1CollectActivity::class.java)
        val tabs = activity.binding.tlTabLayout
        assertEquals(listOf("视频收藏", "图片收藏"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        tabs.getTabAt(1)!!.select()
        // The tabs and pager are checked both ways: a tab selection moves the pager, and a pager
        // move selects the tab.
        assertEquals(1, activity.binding.vpViewPager.currentItem)
        activity.binding.vpViewPager.currentItem = 0
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun videoAddedInThePlayerIsListedInTheFavouritesAndRemovedAgain() {
        val (_, home) = launcherPage<XiutuA0HomeFragment>(0)
        val fromList = tapVideo(home.binding.rvList01, 0)
        val player = screen(NewBiliVideoPlayerActivity::class.java, fromList)
        assertEquals(xiutuA0VideoList01[0].message, player.binding.tvTitle.text)
        // The click waits for the not-favourited label, so it acts on a settled like state.
        waitUntil { player.binding.tvLike.text == "收藏" }
        player.binding.tvLike.performClick()
        waitUntil { player.binding.tvLike.text == "取消收藏" }

        val collect = screen(XiutuD1CollectActivity::class.java)
        val page = collect.supportFragmentManager.fragments.filterIsInstance<XiutuD1VideoFragment>().single()
        waitUntil { page.binding.rvList.adapter!!.itemCount == 1 }
        val fromFavourites = tapVideo(page.binding.rvList, 0)
        // Rows opened from favourites carry the tag 收藏, not the tag of the list the video came
        // from.
        assertEquals(listOf(xiutuA0VideoList01[0].bid, "收藏"), listOf("bid", "tag").map { fromFavourites.getStringExtra(it) })

        val again = screen(NewBiliVideoPlayerActivity::class.java, fromFavourites)
        waitUntil { again.binding.tvLike.text == "取消收藏" }
        again.binding.tvLike.performClick()
        // The page kept from the favourites screen must react to the removal: the empty view shows
        // and the list hides.
        waitUntil { page.binding.llNull.visibility == View.VISIBLE && page.binding.rvList.visibility == View.GONE }
    }
}
