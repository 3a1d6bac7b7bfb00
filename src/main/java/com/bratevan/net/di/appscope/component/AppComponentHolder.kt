package com.bratevan.net.di.appscope.component

/**
 * Holds the app graph for the legacy modules that look it up through the Application.
 */
fun interface AppComponentHolder {
    fun getComponent(): AppComponent
}
