package belrevia.feature.my_profile_impl.presentation.edit_property.di

import belrevia.feature.my_profile_api.domain.edit_property_store.EditPropertyStore
import belrevia.feature.my_profile_api.domain.edit_property_store.EditPropertyStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/**
 * The store of one property row, made from the host's dependencies when first asked for.
 */
class EditPropertyComponent(private val dependencies: EditPropertyDependencies) {

    private val store: EditPropertyStore by lazy {
        EditPropertyStoreFactory(DefaultStoreFactory(), dependencies.myProfileDataSource, dependencies.dispatchersProvider).create()
    }

    fun store(): EditPropertyStore = store
}
