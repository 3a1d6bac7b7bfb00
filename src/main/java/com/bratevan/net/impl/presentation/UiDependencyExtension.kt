/*
 * Sets the fragment container's first child as activated unless the current fragment is an
 * AuthFragment; a null fragment counts as non-auth.
 */
package com.bratevan.net.impl.presentation

import androidx.core.view.get
import androidx.fragment.app.Fragment

import belrevia.feature.auth.impl.presentation.AuthFragment

fun AppActivity.setActivatedForNonAuth(currentFragment: Fragment?) {
    fragmentContainer[0].isActivated = currentFragment !is AuthFragment
}
