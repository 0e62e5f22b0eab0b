/*
 * Thin pass-through from callers to ImageDao, kept as one process-wide instance.
 */
package com.evraria.module_main.room

class ImageRepo {

    /**
     * Creating the first repository reads AboutDataBase.dataBase, which builds the database if
     * needed.
     */
    private val thisDao = AboutDataBase.dataBase.imageDao()

    fun insert(path: String) = thisDao.insert(path)

    fun delete(path: String) = thisDao.delete(path)

    fun selectOne(path: String) = thisDao.selectOne(path)

    fun selectAll() = thisDao.selectAll()

    companion object {

        @Volatile
        private var instance: ImageRepo? = null

        @JvmStatic
        fun getInstance(): ImageRepo {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two repositories.
            return instance ?: synchronized(this) {
                instance ?: ImageRepo().also { instance = it }
            }
        }
    }

}
