/*
 * Stores favourite videos in a Room database that is opened lazily from the application context.
 * VideoViewModel runs each insert, delete and lookup as a coroutine on the IO dispatcher and posts
 * to isExisted whether the video is now stored. selectAll streams the whole table as LiveData.
 */
package com.evraria.module_video.videoRoom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evraria.lib_base.BaseApplication
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.module_video.videoData.VideosEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Dao
interface VideoDao {
    /**
     * With REPLACE, inserting a bid that is already stored overwrites its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(video: VideosEntity)

    @Query("delete from VideosEntity where bid = :bid")
    fun delete(bid: String)

    @Query("select * from VideosEntity where bid = :bid")
    fun selectOne(bid: String): VideosEntity?

    /** Newest first: a video added again counts as new. */
    @Query("select * from VideosEntity order by rowid desc")
    fun selectAll(): Flow<List<VideosEntity>>
}

/** The video favourites, in their own database. */
@Database(entities = [VideosEntity::class], version = 1, exportSchema = false)
abstract class VideoDataBase : RoomDatabase() {
    abstract fun videoDao(): VideoDao

    companion object {
        /**
         * Built on first use, so BaseApplication.onCreate must have run before any query.
         */
        val dataBase: VideoDataBase by lazy {
            Room.databaseBuilder(BaseApplication.getApplication(), VideoDataBase::class.java, "xiutu_video.db").build()
        }
    }
}

/** Favourite videos; isExisted tells whether the last video looked up or changed is stored. */
class VideoViewModel : BaseViewModel() {
    private val dao get() = VideoDataBase.dataBase.videoDao()

    val isExisted = MutableLiveData<Boolean>()

    fun insert(video: VideosEntity) {
        launch {
            dao.insert(video)
            // postValue is needed because this runs on an IO thread. true is posted after the
            // write without reading the row back.
            isExisted.postValue(true)
        }
    }

    fun delete(bid: String) {
        launch {
            dao.delete(bid)
            isExisted.postValue(false)
        }
    }

    fun selectOne(bid: String) {
        launch { isExisted.postValue(dao.selectOne(bid) != null) }
    }

    /**
     * The flow is collected with this view model's context and emits again whenever the table
     * changes.
     */
    fun selectAll(): LiveData<List<VideosEntity>> = dao.selectAll().asLiveData(coroutineContext)
}
