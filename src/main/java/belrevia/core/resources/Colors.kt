package belrevia.core.resources

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/*
 * The app's palette as read by the composables: extensions of the Material theme's Colors
 * (`MaterialTheme.colors.textPrimary`), light or dark after Colors.isLight. The light values are
 * the ones of res/values/colors.xml.
 */

private val Accent = Color(0xFFE91E63)
private val TextDark = Color(0xFF212121)
private val TextMedium = Color(0xFF616161)
private val TextLow = Color(0xFF757575)
private val Gray = Color(0xFF9E9E9E)
private val Line = Color(0xFFBDBDBD)

private fun Colors.pick(light: Color, dark: Color) = if (isLight) light else dark

/** Main text. */
val Colors.textPrimary: Color get() = pick(TextDark, Color.White)
val Colors.primaryText: Color get() = textPrimary
val Colors.primaryTextColor: Color get() = textPrimary
val Colors.titleTextColor: Color get() = textPrimary

/** Main text that stays black on the light cards of both themes. */
val Colors.primaryTextBlack: Color get() = Color.Black

/** Secondary and hint texts. */
val Colors.secondaryText: Color get() = pick(TextLow, Color(0xFFB0B0B0))
val Colors.secondaryTextColor: Color get() = secondaryText
val Colors.hintTextColor: Color get() = pick(Gray, Color(0xFF8A8A8A))
val Colors.disabledText: Color get() = pick(Line, Color(0xFF616161))
val Colors.counterTextColor: Color get() = Color.White

/** Accent (the brand colour) for texts, buttons and progress. */
val Colors.accentColor: Color get() = Accent
val Colors.accentText: Color get() = Accent
val Colors.buttonAccent: Color get() = Accent
val Colors.badgeColor: Color get() = Accent
val Colors.progressColor: Color get() = Accent
val Colors.progressIndicator: Color get() = Accent
val Colors.progressIndicatorColor: Color get() = Accent
val Colors.checkedIconColor: Color get() = Accent

/** Lines between rows. */
val Colors.divider: Color get() = pick(Line, Color(0xFF424242))
val Colors.dividerColor: Color get() = divider
val Colors.assistiveLine: Color get() = divider

/** Icons. */
val Colors.iconTint: Color get() = pick(TextMedium, Color.White)
val Colors.toolbarIconTint: Color get() = iconTint
val Colors.toolbarIconColor: Color get() = iconTint
val Colors.backButtonTint: Color get() = iconTint
val Colors.closeButtonTint: Color get() = iconTint
val Colors.arrowIconColor: Color get() = pick(Gray, Color(0xFF8A8A8A))
val Colors.uncheckedIconColor: Color get() = pick(Line, Color(0xFF616161))
val Colors.assistiveIconGrey: Color get() = pick(Gray, Color(0xFF8A8A8A))

/** Backgrounds. */
val Colors.screenBackground: Color get() = pick(Color.White, Color(0xFF121212))
val Colors.dialogBackground: Color get() = pick(Color.White, Color(0xFF1E1E1E))
val Colors.bottomSheetBackground: Color get() = dialogBackground
val Colors.blockBackground: Color get() = pick(Color(0xFFF5F5F5), Color(0xFF1E1E1E))
val Colors.filtersBackground: Color get() = pick(Color(0xFFF5F5F5), Color(0xFF1E1E1E))
