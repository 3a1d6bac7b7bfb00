package com.bratevan.net.presentation.common.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The text style of buttons and menu items. */
@Composable
fun buttonTextStyle(): TextStyle = MaterialTheme.typography.button

/** The text style of large titles. */
@Composable
fun titleTextStyle(): TextStyle = MaterialTheme.typography.h4
