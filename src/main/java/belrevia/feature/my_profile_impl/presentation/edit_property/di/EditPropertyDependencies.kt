/*
 * Lists the outside services that edit-property code reads through BaseDependencies: the global
 * news source, the coroutine dispatchers, the profile data source and global routing, all as
 * read-only properties.
 */
package belrevia.feature.my_profile_impl.presentation.edit_property.di

import com.bratevan.module_injector.BaseDependencies

import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource

interface EditPropertyDependencies : BaseDependencies {
    val globalNewsDataSource: GlobalNewsDataSource
    val dispatchersProvider: DispatchersProvider
    val myProfileDataSource: MyProfileDataSource
    val globalRouting: GlobalRouting
}
