/*
 * Renders one SecurityReport as a scrolling column: a heading, the report number, formatted date
 * and risk level, then a threats section. Each threat shows its violation type name, an optional
 * detail line and its severity score. An empty threat list shows a single no-threats message
 * instead.
 */
package sentinel.monitor.screen.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import co.ralvavel.sentinel.monitor.resources.Res
import co.ralvavel.sentinel.monitor.resources.analysis_date
import co.ralvavel.sentinel.monitor.resources.detected_threats
import co.ralvavel.sentinel.monitor.resources.no_threats_detected
import co.ralvavel.sentinel.monitor.resources.report_number
import co.ralvavel.sentinel.monitor.resources.risk_status
import co.ralvavel.sentinel.monitor.resources.security_analysis
import co.ralvavel.sentinel.monitor.resources.threat_detail
import co.ralvavel.sentinel.monitor.resources.threat_score
import org.jetbrains.compose.resources.stringResource
import sentinel.core.report.SecurityReport
import sentinel.monitor.ext.formatTimestamp
import sentinel.monitor.ext.trimViolationType

@Composable
internal fun SentinelMonitorDetailContent(report: SecurityReport) {
    // All text uses onPrimary; Main sets it to white under a dark scheme, so each Text passes this
    // color explicitly.
    val textColor = MaterialTheme.colorScheme.onPrimary
    // verticalScroll comes before padding, so the padding is part of the scrolled content rather
    // than a fixed frame around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState())
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
        Text(
            text = stringResource(Res.string.security_analysis),
            color = textColor,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(text = stringResource(Res.string.report_number, report.number), color = textColor)
        Text(text = stringResource(Res.string.analysis_date, report.timestamp.formatTimestamp()), color = textColor)
        // riskLevel.name puts the enum constant, such as WARNING, into the string unchanged.
        Text(text = stringResource(Res.string.risk_status, report.riskLevel.name), color = textColor)
        Text(
            text = stringResource(Res.string.detected_threats),
            color = textColor,
            style = MaterialTheme.typography.titleMedium,
        )
        // Only the empty case shows this message; the forEach below then draws nothing.
        if (report.threats.isEmpty()) {
            Text(text = stringResource(Res.string.no_threats_detected), color = textColor)
        }
        report.threats.forEach { threat ->
            Column {
                // The label is the violation's qualified class name passed through
                // trimViolationType; the screen test expects Violation.Debugged for a debugged
                // threat.
                Text(
                    text = threat.violation::class.qualifiedName.trimViolationType(),
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                )
                // A null detail skips the line entirely rather than printing an empty detail.
                threat.detail?.let { detail ->
                    Text(text = stringResource(Res.string.threat_detail, detail), color = textColor)
                }
                Text(text = stringResource(Res.string.threat_score, threat.severity), color = textColor)
            }
        }
    }
}
