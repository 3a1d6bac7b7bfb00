/*
 * Builds the complaint Dagger component for one user, with the app component as parent and a
 * UserComplainModule filled from the six values given at construction; the photo URL may be null
 * and is passed on unchanged.
 */
package com.bratevan.net.di.featuresscope.complain

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.appscope.component.AppComponent

import belrevia.core.utils.di.general.ScopedComponent
import belrevia.core.utils.domain.models.Gender

import io.reactivex.disposables.Disposable

/**
 * Every createComponent call on this instance builds its module from these same stored values.
 */
class UserComplainScopedComponent(
    private val userId: Int,
    private val userFirstName: String,
    private val userLocation: String,
    private val userAge: Int,
    private val userPhotoUrl: String?,
    private val userGender: Gender,
) : ScopedComponent<UserComplainComponent>() {

    override fun createComponent(): UserComplainComponent =
        DaggerUserComplainComponent
            .builder().appComponent(
                BrateVanApplication.getInstance().componentManager.getParentComponent(this) as AppComponent
            )
            .userComplainModule(
                UserComplainModule(
                    userId = userId,
                    userFirstName = userFirstName,
                    userLocation = userLocation,
                    userAge = userAge,
                    userPhotoUrl = userPhotoUrl,
                    userGender = userGender
                )
            )
            .build()

    /**
     * Returns the single disposable exposed by the built component to the ScopedComponent base.
     */
    override fun UserComplainComponent.disposables(): Array<Disposable> =
        arrayOf(userComplainDisposable())
}
