/*
 * Robolectric tests of image favourites and of the image details screen. Liking and unliking a
 * picture must round-trip through Room and show when the details open again. The panel must hide
 * and show, and the wallpaper must be set only once its permission is held. The favourites page
 * must ask for the image permission, then list stored images newest first, or show its empty view.
 */
package com.evraria.module_main

import android.Manifest.permission.SET_WALLPAPER
import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import com.evraria.module_main.activity.XiutuB1ImageDetailsActivity
import com.evraria.module_main.activity.XiutuD1CollectActivity
import com.evraria.module_main.data.imageViewModel
import com.evraria.module_main.fragment.XiutuD1ImageFragment
import com.evraria.module_main.room.ImageEntity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImageFavouritesTest {
    private fun details(path: String) = screen(XiutuB1ImageDetailsActivity::class.java, Intent().putExtra("path", path))

    /** The details of path, once its favourite icon and label show liked (or not). */
    private fun detailsShowing(path: String, liked: Boolean) = details(path).also {
        // Polls because the details screen learns the stored state asynchronously; the icon's
        // selected state and its label must both agree.
        waitUntil { it.binding.ivLike.isSelected == liked && it.binding.tvLike.text == if (liked) "取消收藏" else "收藏" }
    }

    /** Waits until Room holds path as a favourite, or no longer does. */
    private fun waitStored(path: String, stored: Boolean) {
        var rows: List<ImageEntity>? = null
        // observeForever receives updates without a lifecycle owner. rows stays null until the
        // first emission, and null == true and null == false are both false, so the wait cannot
        // pass early.
        imageViewModel.selectAll().observeForever { rows = it }
        waitUntil { rows?.any { it.path == path } == stored }
    }

    @Test
    fun favouriteIsStoredAndShownWhenTheDetailsOpenAgain() {
        val path = picture("fav.png").path
        // Each step opens the details again, so the liked state is read back from storage rather
        // than kept from the screen that changed it.
        detailsShowing(path, false).binding.llLike.performClick()
        assertEquals("收藏成功", lastToast())
        waitStored(path, true)
        detailsShowing(path, true).binding.llLike.performClick()
        assertEquals("已取消收藏", lastToast())
        waitStored(path, false)
        detailsShowing(path, false)
    }

    @Test
    fun detailsShowTheImageAndHideShowThePanelAndClose() {
        val activity = details(picture("panel.png").path)
        waitUntil { activity.binding.ivImage.drawable != null }
        activity.binding.llShow.performClick()
        // llShow hides the panel as INVISIBLE, so the panel keeps its space. A tap on the image
        // brings it back.
        assertEquals(View.INVISIBLE, activity.binding.llPanel.visibility)
        activity.binding.ivImage.performClick()
        assertEquals(View.VISIBLE, activity.binding.llPanel.visibility)
        activity.binding.llReturn.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wallpaperIsAskedForThenSetFromTheFile() {
        val activity = details(picture("wall.png").path)
        activity.binding.llSet.performClick()
        // Without the permission, the first tap only requests SET_WALLPAPER: no dialog stays open
        // and the success toast does not appear.
        assertArrayEquals(arrayOf(SET_WALLPAPER), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotEquals("已设置为壁纸", lastToast())

        shadowOf(activity.application).grantPermissions(SET_WALLPAPER)
        activity.binding.llSet.performClick()
        assertEquals("已设置为壁纸", lastToast())
        // The bitmap is read back from the wallpaper shadow to check that the file was applied.
        assertEquals(64, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)?.width)

        // A deleted file must end in the failure toast with the dialog closed.
        details(picture("gone.png").apply { delete() }.path).binding.llSet.performClick()
        assertEquals("设置失败", lastToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun imageFavouritesAskForThePermissionThenListNewestFirstOrShowTheEmptyView() {
        val activity = screen(XiutuD1CollectActivity::class.java)
        activity.binding.tlTabLayout.getTabAt(1)!!.select()
        lateinit var page: XiutuD1ImageFragment
        // The second tab's page may not exist or be resumed at once, so the test polls until a
        // resumed XiutuD1ImageFragment is found.
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<XiutuD1ImageFragment>().firstOrNull()?.also { page = it }?.isResumed == true }
        assertEquals(View.VISIBLE, page.binding.tvGetPermission.visibility)

        val (older, newer) = picture("old.png").path to picture("new.png").path
        // older is confirmed stored before newer is inserted, so the rows go in a known order and
        // row 0 must be newer.
        imageViewModel.insert(older)
        waitStored(older, true)
        imageViewModel.insert(newer)
        page.binding.tvGetPermission.performClick()
        answerPermissions(activity)
        waitUntil { page.binding.rvList.adapter!!.itemCount == 2 && page.binding.rvList.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, page.binding.tvGetPermission.visibility)
        page.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(newer, startedScreen(activity).getStringExtra("path"))

        // Deleting both rows must bring back the empty view and hide the list.
        imageViewModel.delete(newer)
        imageViewModel.delete(older)
        waitUntil { page.binding.llNull.visibility == View.VISIBLE && page.binding.rvList.visibility == View.GONE }
    }
}
