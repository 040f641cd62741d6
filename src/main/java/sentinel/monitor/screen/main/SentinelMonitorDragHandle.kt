@file:OptIn(ExperimentalMaterial3Api::class)

package sentinel.monitor.screen.main

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Drag handle of the monitor's bottom sheet, tinted with a half-transparent onPrimary colour
internal val sentinelMonitorDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f)
    )
}
