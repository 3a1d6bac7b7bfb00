/*
 * Collects AppActivity's backStackFlow. Each emitted value is cast to a nullable fragment
 * reference, and the fragment, possibly null, goes to setActivatedForNonAuth. MainScreenShowed is
 * dispatched only when that fragment is a SearchMembersFragment or a
 * GameOfSympathyContainerFragment.
 */
package com.bratevan.net.impl.presentation

import androidx.fragment.app.Fragment

import com.bratevan.net.presentation.main.gameofsympathy.GameOfSympathyContainerFragment

import belrevia.feature.search_members.impl.presentation.SearchMembersFragment

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.FlowCollector

class FragmentCollector<T>(private val activity: AppActivity): FlowCollector<T> {

    override suspend fun emit(value: T) {
        handleFragment(value as WeakReference<Fragment>?)
    }

    private suspend fun handleFragment(reference: WeakReference<Fragment>?) = with(activity) {
        setActivatedForNonAuth(reference?.get())

        val currentFragment = reference?.get()
        when (currentFragment) {
            is SearchMembersFragment, is GameOfSympathyContainerFragment -> mviView.dispatch(Event.MainScreenShowed)
            else -> Unit
        }
    }
}
