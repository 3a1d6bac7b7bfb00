/*
 * Supplies label text for profile parameters to the ProfileStringResourcesProvider interface. Each
 * getter resolves one string resource through ContextHolder on every call, and nothing is cached,
 * so repeated calls look the resource up again.
 */
package com.bratevan.net.data.main.profile

import com.bratevan.net.ContextHolder
import gayfriendly.gay.dating.app.R

class ProfileStringResourcesProviderImpl(private val contextHolder: ContextHolder) :
    ProfileStringResourcesProvider {

    override fun getGender(): String {
        return contextHolder.getString(R.string.gender)
    }

    override fun getHeight(): String {
        return contextHolder.getString(R.string.profile_params_height)
    }

    override fun getCountryBorn(): String {
        return contextHolder.getString(R.string.profile_params_country_born)
    }

    override fun getWeight(): String {
        return contextHolder.getString(R.string.profile_params_weight)
    }

    override fun getAcquaintance(): String {
        return contextHolder.getString(R.string.profile_params_acquaintance)
    }
}
