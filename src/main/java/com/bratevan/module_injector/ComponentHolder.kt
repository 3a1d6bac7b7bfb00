package com.bratevan.module_injector

/**
 * Holds one feature's component: the host initializes it with the dependencies, then reads the API.
 */
interface ComponentHolder<A : BaseAPI, D : BaseDependencies> {
    val featureApi: A

    fun initialize(dependencies: D)
}
