/*
 * Draws a white filled Close icon, callable only inside a Compose Row scope.
 */
package com.bratevan.net.presentation.main.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.renderCloseIcon() {
    // A null contentDescription leaves the icon unlabelled for accessibility services.
    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
}
