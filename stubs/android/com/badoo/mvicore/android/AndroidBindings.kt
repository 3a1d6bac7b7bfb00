/*
 * Stand-in for MVICore's AndroidBindings (com.badoo.mvicore.android), which no registry serves.
 * Own code: the connections set up in setup() are joined from the owner's ON_CREATE to its
 * ON_DESTROY.
 */
package com.badoo.mvicore.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.badoo.binder.Binder

abstract class AndroidBindings<T : LifecycleOwner>(lifecycleOwner: LifecycleOwner) {
    protected val binder = Binder(startNow = false)

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> binder.start()
                Lifecycle.Event.ON_DESTROY -> binder.stop()
                else -> Unit
            }
        })
    }

    abstract fun setup(view: T)
}
