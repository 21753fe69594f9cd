/*
 * Provides the Room database that holds Line rows under the name _lines, built lazily on the first
 * getDao call from the context held by AppKeeper. Queries may run on the main thread. A version
 * change with no migration drops and recreates the tables, which deletes every saved line.
 */
package com.ralvovio.connect

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralvovio.demo.AppKeeper

@Database(entities = [Line::class], version = 28)
abstract class LineDatabase : RoomDatabase() {
    abstract fun getLineDao(): Line.LineDao

    companion object {
        private val instance = lazy(DatabaseInitializer)

        fun getDao(): Line.LineDao {
            return instance.value.getLineDao()
        }

        private object DatabaseInitializer : Function0<LineDatabase> {
            override fun invoke(): LineDatabase {
                val context = AppKeeper.getInstance().getContext()
                return Room.databaseBuilder(
                    context,
                    LineDatabase::class.java,
                    "_lines"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
        }
    }
}
