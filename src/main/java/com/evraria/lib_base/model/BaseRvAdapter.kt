package com.evraria.lib_base.model

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are view bindings; refreshData replaces the whole list. */
abstract class BaseRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseRvAdapter.Holder<VB>>() {
    lateinit var context: Context
    private val data = mutableListOf<T>()

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, item: T, position: Int)

    fun refreshData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> {
        context = parent.context
        return Holder(getViewBinding(viewType, LayoutInflater.from(context), parent))
    }

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) = bindView(holder.binding, data[position], position)

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}

private const val FAST_CLICK_MS = 500L

/** Runs action on a click, but not for a click within FAST_CLICK_MS of the last one it ran for. */
fun View.setOnFastClickListener(action: (View) -> Unit) {
    var last = -FAST_CLICK_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= FAST_CLICK_MS) {
            last = now
            action(it)
        }
    }
}
