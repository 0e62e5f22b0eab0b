package com.evraria.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.evraria.module_permission.PermissionGroup
import com.evraria.module_permission.requestPermission
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCropActivity

/** PictureSelector's pictures are loaded with Glide. */
private object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) =
        ImageGlideUtils.glideLoad(context, url, imageView)

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}

/**
 * The crop screen writes the cropped picture to destination and hands it back under
 * MediaStore.EXTRA_OUTPUT, where PictureSelector reads it into LocalMedia.cutPath.
 */
private val cropEngine = CropFileEngine { fragment, source, destination, _, requestCode ->
    fragment.startActivityForResult(
        Intent(fragment.requireContext(), UCropActivity::class.java).setData(source)
            .putExtra(MediaStore.EXTRA_OUTPUT, destination), requestCode
    )
}

/** After the image permission (asked with reason), picks min to max pictures, cropped when crop. */
private fun FragmentActivity.pick(onResult: (List<LocalMedia>) -> Unit, reason: String, max: Int, min: Int, crop: Boolean) =
    requestPermission(PermissionGroup.STORAGE_IMAGE, reason) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine)
            .setCropEngine(if (crop) cropEngine else null).setMaxSelectNum(max).setMinSelectNum(min)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) = onResult(result)

                override fun onCancel() {}
            })
    }

/** One cropped picture; its LocalMedia.cutPath is the cropped file. */
fun Fragment.selectPicture(onResult: (List<LocalMedia>) -> Unit, reason: String) =
    requireActivity().pick(onResult, reason, 1, 1, true)

fun Activity.selectPicture(onResult: (List<LocalMedia>) -> Unit, reason: String) =
    (this as FragmentActivity).pick(onResult, reason, 1, 1, true)

/** min to max pictures as they are, in pick order. */
fun Fragment.selectNoCropPicture(onResult: (List<LocalMedia>) -> Unit, reason: String, max: Int, min: Int) =
    requireActivity().pick(onResult, reason, max, min, false)

/** After the image permission, every image of the phone's media store. */
fun pictureDataSource(fragment: Fragment, onResult: (List<LocalMedia>) -> Unit, reason: String) =
    fragment.requestPermission(PermissionGroup.STORAGE_IMAGE, reason) {
        PictureSelector.create(fragment).dataSource(SelectMimeType.ofImage()).obtainMediaData { onResult(it) }
    }
