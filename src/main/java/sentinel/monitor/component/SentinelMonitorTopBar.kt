/*
 * Draws the monitor's app bar: a title with the configured threshold below it, and a text button
 * that calls onRefresh.
 */
package sentinel.monitor.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import co.ralvavel.sentinel.monitor.resources.Res
import co.ralvavel.sentinel.monitor.resources.refresh_text
import co.ralvavel.sentinel.monitor.resources.top_bar_threshold
import co.ralvavel.sentinel.monitor.resources.top_bar_title
import org.jetbrains.compose.resources.stringResource

/**
 * TopAppBar is marked experimental in Material 3, so calling it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SentinelMonitorTopBar(
    threshold: Int,
    onRefresh: () -> Unit,
) {
    TopAppBar(
        title = {
            Column {
                Text(text = stringResource(Res.string.top_bar_title))
                // The threshold is passed as a format argument to the top_bar_threshold string,
                // shown in the smaller body style.
                Text(
                    text = stringResource(Res.string.top_bar_threshold, threshold),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        actions = {
            TextButton(onClick = onRefresh) {
                // The screen test finds this button by its text, Refresh.
                Text(text = stringResource(Res.string.refresh_text))
            }
        },
    )
}
