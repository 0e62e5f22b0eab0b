/*
 * Opens a filter camera screen from a tap on tvTitle, once the needed permissions are granted.
 * initView chooses the permission list by SDK level and binds the click to requestPermission,
 * passing that list and a message string. The grant callback shows a toast, starts an interstitial
 * ad load and then jumps to CameraFilterActivity, all in that order on the same tap.
 */
package com.evraria.module_main.fragment

import android.Manifest
import android.os.Build
import android.view.View
import com.filter.camerafilter.CameraFilterActivity
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_main.databinding.FragmentXiutuC0CameraBinding
import com.evraria.module_permission.requestPermission
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class XiutuC0CameraFragment : BaseViewModelFragment<FragmentXiutuC0CameraBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentXiutuC0CameraBinding {
        return FragmentXiutuC0CameraBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {

        // Q is API 29, so only API 30 and up takes the first branch and its granular media
        // permissions. API 29 and below asks for MANAGE_EXTERNAL_STORAGE together with CAMERA.
        val permissions: MutableList<String> = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // 安卓10以上：相机权限和媒体读取权限
            mutableListOf(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else {
            mutableListOf(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
        }
        // The list is built once in initView and captured by the listener, so every tap requests
        // the same set.
        binding.tvTitle.setOnClickListener {
            // 申请相机、存储空间权限后打开相机
            requestPermission(permissions, "需要\"相机、存储空间\"权限用于\"拍照、保存照片到手机本地\"") {
                toastShort("正在打开相机...")
                // The ad call is made before the jump inside the same grant callback, so the ad
                // load and the activity start are both triggered by one tap.
                CSJAdMangeHolder.loadInterstitialClickFullAd(requireActivity())
                startOrdinaryJump(CameraFilterActivity::class.java)
            }
        }
    }
}
