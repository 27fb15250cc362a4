/*
 * Gives Compose screens a Material 3 theme with a fixed primary and secondary colour. Every other
 * role keeps the light defaults, and the light scheme is used whatever the system's dark setting.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's colours for its Compose screens, matching the View theme's primary and accent. */
private val AppColors = lightColorScheme(
    primary = Color(0xFF1E88E5),
    secondary = Color(0xFFFF7043)
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = AppColors, content = content)
}
