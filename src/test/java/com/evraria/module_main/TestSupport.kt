package com.evraria.module_main

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evraria.module_main.activity.XiutuMainActivity
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Runs the main looper until check passes: Room and PictureSelector answer from other threads. */
fun waitUntil(check: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met in time")
}

/**
 * The screen cls, started with intent. PictureSelector drops a tap within 600 ms of the last one,
 * whose time it keeps across tests: that time is cleared and the clock moves on a second.
 */
fun <A : Activity> screen(cls: Class<A>, intent: Intent? = null): A {
    ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
    return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
}

/** The launcher showing its page of type F, at position. */
inline fun <reified F : Fragment> launcherPage(position: Int): Pair<XiutuMainActivity, F> {
    val activity = screen(XiutuMainActivity::class.java)
    activity.binding.tlTabLayout.getTabAt(position)!!.select()
    lateinit var page: F
    waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed }?.also { page = it } != null }
    return activity to page
}

/** The user answers the last permission request: grants all it asked for, or refuses. */
fun answerPermissions(activity: Activity, grant: Boolean = true) {
    val request = shadowOf(activity).lastRequestedPermission
    val permissions = request.requestedPermissions
    if (shadowOf(activity).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") startedScreen(activity)
    if (grant) shadowOf(activity.application).grantPermissions(*permissions)
    activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { if (grant) 0 else -1 })
}

/** The intent of the screen started first of those not yet looked at. */
fun startedScreen(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

fun adText(ad: android.view.ViewGroup) = (ad.getChildAt(0) as TextView).text.toString()

/** A real PNG picture of varied colours, over the 1 KB below which PictureSelector skips files. */
fun picture(name: String): File = File(RuntimeEnvironment.getApplication().filesDir, name).apply {
    val pixels = IntArray(64 * 64) { it * 40503 or (0xFF shl 24) }
    FileOutputStream(this).use { Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The phone's media store as PictureSelector queries it, holding the image files. */
fun phoneImages(vararg files: File) = ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply {
            files.forEachIndexed { i, file ->
                addRow(projection!!.map {
                    mapOf("_id" to i + 1L, "_data" to file.path, "mime_type" to "image/png", "_display_name" to file.name,
                        "bucket_display_name" to "Camera", "_size" to file.length(), "width" to 8, "height" to 8)[it] ?: 0
                })
            }
        }
    override fun openFile(uri: Uri, mode: String) =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
})

/** The user picks files in PictureSelector and confirms; the crop screen runs when the pick crops. */
fun pick(activity: Activity, vararg files: File) {
    val selector = screen(PictureSelectorSupporterActivity::class.java, startedScreen(activity))
    val fragment = selector.supportFragmentManager.fragments.filterIsInstance<PictureCommonFragment>().first()
    files.forEach { fragment.confirmSelect(LocalMedia.generateLocalMedia(selector, it.path), false) }
    selector.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select)!!.performClick()
    val crop = shadowOf(selector).peekNextStartedActivity()
    if (crop?.component?.className == UCropActivity::class.java.name) {
        val cropScreen = screen(UCropActivity::class.java, startedScreen(selector))
        shadowOf(selector).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).resultIntent)
    }
    waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
}
