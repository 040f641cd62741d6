/*
 * Draws one clickable summary row for a report, showing its number, formatted date and risk level,
 * followed by a divider.
 */
package sentinel.monitor.screen.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.ralvavel.sentinel.monitor.resources.Res
import co.ralvavel.sentinel.monitor.resources.analysis_date
import co.ralvavel.sentinel.monitor.resources.report_number
import co.ralvavel.sentinel.monitor.resources.risk_status
import org.jetbrains.compose.resources.stringResource
import sentinel.core.report.SecurityReport
import sentinel.monitor.ext.formatTimestamp

@Composable
internal fun SentinelMonitorReportItem(
    report: SecurityReport,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the padded area responds to clicks as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(all = 16.dp)
    ) {
        // The screen test reads report numbers by matching text that starts with Report no. and
        // parsing the rest, so changing this string's format breaks it.
        Text(
            text = stringResource(Res.string.report_number, report.number),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(text = stringResource(Res.string.analysis_date, report.timestamp.formatTimestamp()))
        Text(text = stringResource(Res.string.risk_status, report.riskLevel.name))
    }
    // The divider sits outside the Column, so it is emitted after the row in whatever layout calls
    // this.
    HorizontalDivider()
}
