/*
 * Supplies the pages of the home banner. Each item is a drawable resource id, and each page is a
 * view binding whose image view is set to that resource. The adapter starts with an empty list, so
 * it shows no pages until data is given to it.
 */
package com.evraria.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evraria.module_main.databinding.ItemXiutuA0BannerElementBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * 首页 轮播
 * */
class XiutuA0BannerAdapter :
    BannerAdapter<Int, XiutuA0BannerAdapter.MainA0BannerViewHolder>(ArrayList()) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): MainA0BannerViewHolder {
        // attachToRoot is false because the banner's RecyclerView attaches the page view to its
        // parent.
        val binding = ItemXiutuA0BannerElementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainA0BannerViewHolder(binding)
    }

    override fun onBindView(holder: MainA0BannerViewHolder, imageId: Int, position: Int, size: Int) {
        holder.view.ivImage.setImageResource(imageId)
    }

    class MainA0BannerViewHolder(val view: ItemXiutuA0BannerElementBinding) :
        RecyclerView.ViewHolder(view.root)
}
