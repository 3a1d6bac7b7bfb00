package com.bratevan.net.presentation.routing

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/**
 * Local Cicerone instances by key, for screens that navigate inside their own container; each key
 * gets its own Cicerone on first use and keeps it.
 */
class LocalCiceroneHolder {

    private val containers = HashMap<String, Cicerone<Router>>()

    fun getCicerone(key: String): Cicerone<Router> = containers.getOrPut(key) { Cicerone.create() }
}
