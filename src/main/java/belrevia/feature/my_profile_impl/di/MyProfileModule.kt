package belrevia.feature.my_profile_impl.di

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.data.MyProfileDataSourceImpl
import org.koin.dsl.module

/**
 * One profile for the whole app, which GlobalContext callers share.
 */
val myProfileModule = module {
    single<MyProfileDataSource> { MyProfileDataSourceImpl(get(), get(), get(), get(), get(), get()) }
}
