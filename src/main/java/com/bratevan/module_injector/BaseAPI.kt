package com.bratevan.module_injector

/**
 * What a feature module exposes to the others once its holder is initialised.
 */
interface BaseAPI
