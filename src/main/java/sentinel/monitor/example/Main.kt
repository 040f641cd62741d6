/*
 * Opens a desktop window that shows the monitor screen for a default Sentinel under a dark
 * Material theme, and exits the application when the window is closed.
 */
package sentinel.monitor.example

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import sentinel.Sentinel
import sentinel.monitor.screen.main.SentinelMonitorScreen

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Sentinel monitor") {
        MaterialTheme(colorScheme = darkColorScheme(onPrimary = Color.White)) {
            SentinelMonitorScreen(sentinel = Sentinel())
        }
    }
}
