/*
 * Declares the Room database that holds the ImageEntity table, stored in the file named by
 * RoomDatabaseName, and hands out one shared instance built from the application context on first
 * access.
 */
package com.evraria.module_main.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.evraria.lib_base.BaseApplication

@Database(entities = [ImageEntity::class], version = 1, exportSchema = false)
abstract class AboutDataBase : RoomDatabase() {
    abstract fun imageDao(): ImageDao

    companion object {
        private const val RoomDatabaseName = "xiutu.db"

        private var instance: AboutDataBase? = null

        /**
         * Built on the first read inside the synchronized block; after that, reads return the
         * stored instance.
         */
        val dataBase: AboutDataBase get() {
            return instance ?: synchronized(this) {
                Room.databaseBuilder(
                    BaseApplication.getApplication(),
                    AboutDataBase::class.java,
                    RoomDatabaseName
                ).build().also { instance = it }
            }
        }
    }

}
