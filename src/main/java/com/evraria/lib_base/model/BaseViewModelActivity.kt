package com.evraria.lib_base.model

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * A screen built from its view binding: onCreate creates the view model and the binding, shows
 * the binding's root and then runs initView.
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM
    private var loadingDialog: AlertDialog? = null

    abstract fun createViewModel(): VM

    abstract fun createViewBinding(): VB

    abstract fun initView()

    /** Whether the content keeps clear of the status bar. */
    open fun initFitsSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        binding = createViewBinding()
        binding.root.fitsSystemWindows = initFitsSystemWindows()
        setContentView(binding.root)
        initView()
    }

    /** The string extra that started this screen under key. */
    fun getString(key: String): String? = intent.getStringExtra(key)

    fun toastShort(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun showLoadingDialog(message: String) {
        loadingDialog = AlertDialog.Builder(this).setMessage(message).setCancelable(false).show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
