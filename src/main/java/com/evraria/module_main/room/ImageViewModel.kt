/*
 * Exposes the image table to the UI: inserts, deletes and the existence check run in coroutines
 * started through this view model's launch, and the full list is observed as LiveData.
 */
package com.evraria.module_main.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.evraria.lib_base.model.BaseViewModel

import kotlinx.coroutines.launch

class ImageViewModel : BaseViewModel() {

    private val thisRepo = ImageRepo

    /**
     * Set by selectOne; true when a row with the queried path exists.
     */
    val isExisted = MutableLiveData<Boolean>()

    fun insert(path: String) {
        launch(coroutineContext) { thisRepo.getInstance().insert(path) }
    }

    fun delete(path: String) {
        launch(coroutineContext) { thisRepo.getInstance().delete(path) }
    }

    fun selectOne(path: String) {
        launch {
            // postValue lets the result be delivered from a background thread.
            isExisted.postValue(thisRepo.getInstance().selectOne(path) != null)
        }
    }

    fun selectAll(): LiveData<List<ImageEntity>> {
        // asLiveData collects the Flow only while the LiveData has active observers, so each table
        // change reaches them.
        return thisRepo.getInstance().selectAll().asLiveData(coroutineContext)
    }
}
