/*
 * Builds the Dagger UI component for the complaint screen while keeping one scoped component per
 * user id, so a fragment rebuilt for the same user gets the same scoped graph until
 * releaseComponent drops it. The UI component combines that scoped component with modules wrapping
 * the fragment.
 */
package com.bratevan.net.di.main.complain

import com.bratevan.net.di.featuresscope.complain.UserComplainComponent
import com.bratevan.net.di.featuresscope.complain.UserComplainScopedComponent
import com.bratevan.net.presentation.main.common.complaint.UserComplaintFragment
import belrevia.core.utils.di.general.FragmentModule
import belrevia.core.utils.domain.models.Gender

object UserComplainUIInjector {

    /**
     * Lives for the whole process and is not synchronized; an entry stays until releaseComponent
     * is called for its id, and releasing an unknown id does nothing.
     */
    private val componentsByUserId = HashMap<Int, UserComplainScopedComponent>()

    fun releaseComponent(userId: Int) {
        componentsByUserId[userId]?.release()
        componentsByUserId.remove(userId)
    }

    fun buildComponent(
        fragment: UserComplaintFragment,
        userId: Int,
        userFirstName: String,
        userLocation: String,
        userAge: Int,
        userPhotoUrl: String?,
        userGender: Gender
    ): UserComplainUIComponent {
        // When an entry already exists, the name, location, age, photo and gender passed here are
        // ignored and the cached component keeps its earlier values.
        val scopedComponent = componentsByUserId[userId]
            ?: UserComplainScopedComponent(
                userId = userId,
                userFirstName = userFirstName,
                userLocation = userLocation,
                userAge = userAge,
                userPhotoUrl = userPhotoUrl,
                userGender = userGender,
            )
                .also {
                    componentsByUserId[userId] = it
                }
        return DaggerUserComplainUIComponent
            .builder()
            .fragmentModule(FragmentModule(fragment))
            .userComplainComponent(scopedComponent.get() as UserComplainComponent)
            .userComplainUIModule(UserComplainUIModule(fragment))
            .build()
    }

}
