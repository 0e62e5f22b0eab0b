/*
 * Shows one image from a file path, lets the user add it to or remove it from favourites through
 * the shared imageViewModel, and can set it as the system wallpaper. initView reads the path once
 * into a field, and every click handler uses that field. The favourite state arrives through the
 * isExisted LiveData after selectOne, while the favourite button changes its own label and
 * selection right away. Setting the wallpaper checks SET_WALLPAPER first; if that is missing, it
 * asks for the permission and falls back to the app settings page when the request is denied.
 */
package com.evraria.module_main.activity

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.data.imageViewModel
import com.evraria.module_main.databinding.ActivityXiutuB1ImageDetailsBinding
import com.evraria.module_main.utils.editImageClick
import java.io.File
import java.io.FileInputStream

class XiutuB1ImageDetailsActivity : BaseViewModelActivity<ActivityXiutuB1ImageDetailsBinding, BaseViewModel>() {

    /**
     * Lets onRequestPermissionsResult pick out the answer to this activity's own permission
     * request among any others it receives.
     */
    private val PERMISSION_REQUEST_CODE = 100 // 自定义的请求码

    /**
     * Set at the start of initView, before any listener is attached, because every click handler
     * reads it.
     */
    private lateinit var path: String
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityXiutuB1ImageDetailsBinding {
        return ActivityXiutuB1ImageDetailsBinding.inflate(layoutInflater)
    }

    override fun initFitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        // The string stored under key "path" is used for display, for favourite lookups and as the
        // wallpaper file.
        path = getString("path").toString()
        if (path.isBlank()) {
            finish()
        }

        LogUtils.dTag("debug0522", path)

        binding.ivImage.glide(path)
        binding.llReturn.setOnClickListener {
            finish()
        }

        // selectOne returns nothing here; its answer comes through isExisted, which the observer
        // below turns into the button's selected state and label.
        imageViewModel.selectOne(path)
        imageViewModel.isExisted.observe(this) {
            binding.ivLike.isSelected = it
            if (it) {
                binding.tvLike.text = "取消收藏"
            } else {
                binding.tvLike.text = "收藏"
            }
        }


        binding.llLike.setOnClickListener {
            // ivLike.isSelected decides the branch. The UI is updated at once instead of waiting
            // for isExisted to report the new state.
            if (binding.ivLike.isSelected) {
                imageViewModel.delete(path)
                binding.ivLike.isSelected = false
                binding.tvLike.text = "收藏"
                toastShort("已取消收藏")
            } else {
                imageViewModel.insert(path)
                binding.ivLike.isSelected = true
                binding.tvLike.text = "取消收藏"
                toastShort("收藏成功")
            }
        }


        binding.llShow.setOnClickListener {
            // INVISIBLE keeps the panel's layout space. Tapping the image brings the panel back.
            binding.llPanel.visibility = View.INVISIBLE
        }

        binding.ivImage.setOnClickListener {
            binding.llPanel.visibility = View.VISIBLE
        }

        binding.llEdit.setOnClickListener {
            toastShort("请选择您要修改的图片")
            editImageClick()
        }

        binding.llSet.setOnClickListener {

            // The dialog is hidden on every exit from this handler: when the permission is
            // missing, after success and in the catch.
            showLoadingDialog("设置中...")

            val isGrant = checkPermission()

            // Without permission, nothing is set on this tap: the dialog closes and the permission
            // is asked. A grant is not acted on in onRequestPermissionsResult, so the user has to
            // tap again.
            if (!isGrant) {
                hideLoadingDialog()
                requestManifestPermission()
                return@setOnClickListener
            } else {
                val wallpaperManager = WallpaperManager.getInstance(applicationContext)
                try {
                    // use closes the stream even if decoding throws. decodeStream returns null for
                    // data it cannot decode.
                    val wallpaperBitmap = FileInputStream(File(path)).use { BitmapFactory.decodeStream(it) }
                    // A null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM
                    // sets only the home screen wallpaper.
                    wallpaperManager.setBitmap(
                        wallpaperBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    )
                    hideLoadingDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoadingDialog()
                    toastShort("设置失败")
                    return@setOnClickListener
                }
            }


            // Reached only after setBitmap returns without throwing.
            toastShort("已设置为壁纸")
        }
    }



    // 检查是否有 SET_WALLPAPER 权限
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.SET_WALLPAPER
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 发起 SET_WALLPAPER 权限请求
    private fun requestManifestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.SET_WALLPAPER),
            PERMISSION_REQUEST_CODE
        )
    }

    // 处理权限请求结果
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // An empty grantResults, as when the request is cancelled, is treated like a denial and
        // opens the settings page.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，可以使用相关功能
            } else {
                // 权限被拒绝，可以让用户选择打开应用设置页面手动授予权限
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package:" URI with this app's package name opens this app's details screen,
                // where the permission can be granted by hand.
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
            }
        }
    }

}
