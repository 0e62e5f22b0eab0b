/*
 * Robolectric tests of the gallery, camera and tools pages and of the image details screen. Each
 * test taps a view, answers the permission request where one is made, feeds pictures to the
 * picker, then checks which screen was started and with which extras. Editors that crop must
 * receive a file other than the picked one, holding the same bytes.
 */
package com.evraria.module_main

import android.content.Intent
import android.view.View
import com.evraria.module_main.activity.XiutuB1ImageDetailsActivity
import com.evraria.module_main.fragment.*
import com.filter.camerafilter.CameraFilterActivity
import com.github.gabrielbb.cutout.CutOutActivity
import com.xinlan.imageeditlibrary.PictureStandInActivity.Companion.PATHS
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import com.xinlan.imageeditlibrary.pinzhangtu.PinchangtuActivity
import com.xinlan.imageeditlibrary.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryAndEditorsTest {
    /**
     * The class name of the screen an intent targets; fails when the intent names no component.
     */
    private fun Intent.screen() = component!!.className

    /** The one picture an editor got: a real file with the picked picture's bytes. */
    private fun assertEditsCopyOf(editor: Intent, picked: File) {
        // single() fails unless exactly one path was passed.
        val cut = File(editor.getStringArrayListExtra(PATHS)!!.single())
        // The file must differ from the picked one yet hold identical bytes, so the editor works
        // on a copy and never on the picked file itself.
        assertTrue(cut != picked && cut.readBytes().contentEquals(picked.readBytes()))
    }

    @Test
    fun galleryAsksForThePermissionThenShowsThePhoneImagesAndOpensDetails() {
        val images = listOf(picture("p1.png"), picture("p2.png"))
        phoneImages(*images.toTypedArray())
        val (activity, page) = launcherPage<XiutuB0ImagesFragment>(1)
        // Before any permission is given, the empty view is what shows.
        assertEquals(View.VISIBLE, page.binding.rlNull.visibility)
        assertEquals("广告 1002", adText(page.binding.flAdBanner))

        page.binding.llNull.performClick()
        // The reason toast must appear before the request is answered, since requestPermission
        // shows it only when the permission is not held.
        assertEquals("需要\"存储空间\"权限用于\"访问手机图库\"", lastToast())
        answerPermissions(activity)
        // The list fills asynchronously, so the test polls until both phone images are rows.
        waitUntil { page.binding.rvList.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, page.binding.rlNull.visibility)

        // A row's view holder exists only after layout, so it is awaited before the tap. The
        // details screen may get either image's path, since the order is not fixed.
        waitUntil { page.binding.rvList.findViewHolderForAdapterPosition(0) != null }
        page.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = startedScreen(activity)
        assertEquals(XiutuB1ImageDetailsActivity::class.java.name, details.screen())
        assertTrue(details.getStringExtra("path") in images.map { it.path })
    }

    @Test
    fun cameraOpensOnlyWhenEveryPermissionIsGiven() {
        // Two fresh launchers are used: the first refuses and must start nothing, the second
        // grants and must toast and open the camera filter screen.
        val (refused, refusedPage) = launcherPage<XiutuC0CameraFragment>(2)
        refusedPage.binding.tvTitle.performClick()
        assertEquals("需要\"相机、存储空间\"权限用于\"拍照、保存照片到手机本地\"", lastToast())
        answerPermissions(refused, grant = false)
        assertNull(shadowOf(refused).peekNextStartedActivity())

        val (activity, page) = launcherPage<XiutuC0CameraFragment>(2)
        page.binding.tvTitle.performClick()
        answerPermissions(activity)
        assertEquals("正在打开相机...", lastToast())
        assertEquals(CameraFilterActivity::class.java.name, startedScreen(activity).screen())
    }

    @Test
    fun generalEditorGetsTheCroppedPictureAndANewOutputFile() {
        val (activity, page) = launcherPage<XiutuD0ToolsFragment>(3)
        assertEquals("广告 1004", adText(page.binding.flAdBanner))
        page.binding.cvCard01.performClick()
        answerPermissions(activity)
        val picked = picture("a.png")
        pick(activity, picked)

        val editor = startedScreen(activity)
        assertEquals(EditImageActivity::class.java.name, editor.screen())
        assertEditsCopyOf(editor, picked)
        // The output path must name a file that does not exist yet, so the editor writes a new
        // file.
        assertFalse(File(editor.getStringExtra(EditImageActivity.OUTPUT_PATH)!!).exists())
    }

    @Test
    fun eachToolCardOpensItsEditorWithTheCroppedPicture() {
        val (activity, page) = launcherPage<XiutuD0ToolsFragment>(3)
        // Granting the image permission up front lets every card open the picker at once, with no
        // request to answer inside the loop.
        shadowOf(activity.application).grantPermissions(*com.evraria.module_permission.PermissionGroup.STORAGE_IMAGE.toTypedArray())
        val picked = picture("b.png")
        mapOf(page.binding.cvCard02 to CutOutActivity::class, page.binding.cvCard03 to ImageFilterActivity::class,
            page.binding.cvCard04 to ImageCuttingActivity::class, page.binding.cvCard06 to ImageRotationActivity::class)
            .forEach { (card, editor) ->
                card.performClick()
                // The same picture is fed to each card. Each editor started must be the one mapped
                // to its card and must get a copy of that picture.
                pick(activity, picked)
                val started = startedScreen(activity)
                assertEquals(editor.java.name, started.screen())
                assertEditsCopyOf(started, picked)
            }
    }

    @Test
    fun longImageStitchGetsThePicturesAsTheyAreInPickOrder() {
        val (activity, page) = launcherPage<XiutuD0ToolsFragment>(3)
        page.binding.cvCard05.performClick()
        answerPermissions(activity)
        val pictures = listOf(picture("c.png"), picture("d.png"), picture("e.png"))
        pick(activity, *pictures.toTypedArray())

        val stitch = startedScreen(activity)
        assertEquals(PinchangtuActivity::class.java.name, stitch.screen())
        // Stitching gets the picked paths themselves, not copies, in the order they were picked.
        assertEquals(pictures.map { it.path }, stitch.getStringArrayListExtra(PATHS))
    }

    @Test
    fun detailsEditOpensTheGeneralEditorWithThePickedPicture() {
        // The details screen is opened straight from a path extra. Its edit button picks a new
        // picture, and the editor must get that one, not the picture shown.
        val activity = screen(XiutuB1ImageDetailsActivity::class.java, Intent().putExtra("path", picture("f.png").path))
        activity.binding.llEdit.performClick()
        answerPermissions(activity)
        val picked = picture("g.png")
        pick(activity, picked)

        val editor = startedScreen(activity)
        assertEquals(EditImageActivity::class.java.name, editor.screen())
        assertEditsCopyOf(editor, picked)
    }
}
