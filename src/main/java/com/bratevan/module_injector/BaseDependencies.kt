package com.bratevan.module_injector

/**
 * What a feature module takes from its host when its holder is initialised.
 */
interface BaseDependencies
