/*
 * Shows a list of security reports taken from a Sentinel, newest first, and opens a bottom sheet
 * with one report's details when it is tapped. The report list, the selected report and the
 * sheet's visibility are remembered state, shared by the list and the sheet. New reports come from
 * refreshReport, which runs on first composition, on the top bar's refresh action and whenever a
 * runtime callback fires.
 */
package sentinel.monitor.screen.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import sentinel.Sentinel
import sentinel.core.report.SecurityReport
import sentinel.monitor.component.SentinelMonitorTopBar
import sentinel.monitor.screen.detail.SentinelMonitorDetailContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SentinelMonitorScreen(
    modifier: Modifier = Modifier,
    sentinel: Sentinel,
) {
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    val showBottomSheet = remember { mutableStateOf(false) }
    val reports = remember { mutableStateOf(emptyList<SecurityReport>()) }
    val selectedReport = remember { mutableStateOf<SecurityReport?>(null) }
    // Keyed on sentinel, so the lambda is rebuilt only for a different Sentinel instance.
    // runCatching turns a failing inspect into a failed Result, which leaves the list unchanged;
    // every caller ignores that Result.
    val refreshReport: suspend () -> Result<Unit> = remember(sentinel) {
        {
            runCatching {
                val newReport = sentinel.inspect()
                // distinctBy keeps the first report for each timestamp, so a new report replaces
                // an older one with the same timestamp. Example: [A(t=5), C(t=3)] plus new B(t=5)
                // gives [B, C].
                reports.value = (listOf(newReport) + reports.value)
                    .distinctBy { it.timestamp }
            }
        }
    }

    // The Unit key runs this once while the screen stays in composition: one inspection first,
    // then the runtime callbacks are registered.
    LaunchedEffect(Unit) {
        refreshReport()

        // Re-inspect whenever the runtime reports any state change
        sentinel.runtime {
            // Launches go through the screen's composition scope because the callbacks are plain
            // functions and refreshReport suspends.
            val updateAction: () -> Unit = { scope.launch { refreshReport() } }
            onCompromised(updateAction)
            onTampered(updateAction)
            onHooked(updateAction)
            onSimulated(updateAction)
            onDebugged(updateAction)
            onSafe(updateAction)
            onCritical { updateAction() }
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            SentinelMonitorTopBar(
                threshold = sentinel.config.threshold,
                onRefresh = {
                    scope.launch {
                        refreshReport()
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = padding.calculateTopPadding(),
                    bottom = padding.calculateBottomPadding(),
                )
        ) {
            items(
                items = reports.value,
                itemContent = { report ->
                    SentinelMonitorReportItem(
                        report = report,
                        onClick = {
                            selectedReport.value = report
                            showBottomSheet.value = true
                        }
                    )
                }
            )
        }
    }

    // The sheet needs both the flag and a selected report. Dismissing clears only the flag, so
    // selectedReport keeps the last report until another tap replaces it.
    if (showBottomSheet.value) {
        selectedReport.value?.let { report ->
            ModalBottomSheet(
                onDismissRequest = {
                    showBottomSheet.value = false
                },
                sheetState = sheetState,
                shape = RoundedCornerShape(8.dp),
                containerColor = Color(0xFF151515),
                dragHandle = sentinelMonitorDragHandle,
            ) {
                SentinelMonitorDetailContent(report)
            }
        }
    }
}
