package com.bratevan.net.presentation.main.chat.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import gayfriendly.gay.dating.app.R

// Back navigation icon shown in the chat top bar
internal val backNavigationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.mipmap.back_white),
        contentDescription = null,
        tint = Color.Unspecified
    )
}
