/*
 * Glance app widget class whose constructor is protected and which passes 0 to GlanceAppWidget.
 */
package com.bratevan.net.presentation.widget

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.GlanceAppWidget

class NewMembersRectWidget protected constructor() : GlanceAppWidget(0) {

    @Composable
    override fun Content() {
        TODO("Not yet implemented")
    }

}
