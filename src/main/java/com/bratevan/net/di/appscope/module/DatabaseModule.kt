/*
 * Registers the app database and its unlock-likes DAO as Koin singletons, and the DAO definition
 * draws on the database singleton.
 */
package com.bratevan.net.di.appscope.module

import belrevia.core.utils.database.AppDatabase
import belrevia.core.utils.database.unlock_likes.UnlockLikesDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {

    single<AppDatabase> {
        AppDatabase.getInstance(androidApplication())
    }

    single<UnlockLikesDao> {
        get<AppDatabase>().getUnlockLikesDao()
    }
}
