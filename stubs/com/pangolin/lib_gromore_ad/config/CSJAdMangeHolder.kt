// Stand-in for the GroMore/CSJ ad SDK (an ad service is not rebuilt here): a banner slot shows a
// plain placeholder naming the slot, or nothing for a VIP; interstitials show nothing.
package com.pangolin.lib_gromore_ad.config

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

object CSJAdMangeHolder {
    fun loadInformationFlowAd(activity: Activity, container: ViewGroup, codeId: String, isVip: Boolean) {
        container.removeAllViews()
        if (!isVip) container.addView(TextView(activity).apply { text = "广告 $codeId" })
    }

    fun loadInterstitialFullAd(activity: Activity, tag: String?) {}

    fun loadInterstitialClickFullAd(activity: Activity) {}
}
