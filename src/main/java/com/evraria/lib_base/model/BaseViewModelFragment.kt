/*
 * Gives each page a fresh view model and view binding every time its view is built, and hands the
 * created view to initView once the framework reports it. toastShort and startOrdinaryJump use
 * requireContext, so they work only while the page is attached.
 */
package com.evraria.lib_base.model

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A page built from its view binding; initView runs once its view is created. */
abstract class BaseViewModelFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView(view: View)

    /**
     * Both are replaced on each call, so a page whose view is rebuilt also gets a new view model,
     * and anything the old one held is gone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = createViewModel()
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun toastShort(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /** Opens the screen cls with no extras. */
    fun startOrdinaryJump(cls: Class<*>) = startActivity(Intent(requireContext(), cls))
}
