/*
 * Raw SQL over the ImageEntity table, keyed by path; selectAll emits a new list, newest id first,
 * each time the table changes.
 */
package com.evraria.module_main.room

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface ImageDao {

    @Query("insert into ImageEntity (path) values (:path)")
    fun insert(path: String)

    @Query("delete from ImageEntity where path = :path")
    fun delete(path: String)

    @Query("select * from ImageEntity where path = :path")
    fun selectOne(path: String): ImageEntity?

    @Query("select * from ImageEntity order by id desc")
    fun selectAll(): Flow<List<ImageEntity>>

}
