/*
 * Compose UI tests: one drives the full screen with a real Sentinel, refreshing and opening a
 * report's detail. The other feeds changing state into SentinelMonitorDetailContent to check the
 * threat and no-threat views. Nodes are found by their English text, so these tests depend on the
 * string resources' wording.
 */
package sentinel.monitor

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import sentinel.Sentinel
import sentinel.core.report.RiskLevel
import sentinel.core.report.SecurityReport
import sentinel.core.report.Threat
import sentinel.core.report.Violation
import sentinel.monitor.screen.detail.SentinelMonitorDetailContent
import sentinel.monitor.screen.main.SentinelMonitorScreen

class SentinelMonitorScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Parses every node whose text contains Report no., in the order they are fetched, into its
     * number.
     */
    private fun shownReportNumbers(): List<Int> = rule.onAllNodesWithText("Report no. ", substring = true)
        .fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].first().text.removePrefix("Report no. ").toInt() }

    @Test
    fun screenShowsReportsRefreshesAndOpensDetail() {
        rule.setContent { SentinelMonitorScreen(sentinel = Sentinel()) }
        rule.waitUntil(timeoutMillis = 10_000) { shownReportNumbers().isNotEmpty() }
        // Waits a further second and then for idle, so reports that arrive shortly after the first
        // one are included in before.
        Thread.sleep(1_000)
        rule.waitForIdle()
        val before = shownReportNumbers()

        rule.onNodeWithText("Refresh").performClick()
        rule.waitUntil(timeoutMillis = 10_000) { shownReportNumbers().size > before.size }
        val top = shownReportNumbers().first()
        // Expects the newest report at the top, numbered one above the largest number shown before
        // the refresh.
        assertEquals(before.max() + 1, top)

        rule.onNodeWithText("Report no. $top").performClick()
        rule.waitUntil(timeoutMillis = 10_000) {
            rule.onAllNodesWithText("Security analysis").fetchSemanticsNodes().isNotEmpty()
        }
        // Expects two nodes with this number, taken as the list row plus the opened detail.
        assertEquals(2, rule.onAllNodesWithText("Report no. $top").fetchSemanticsNodes().size)
    }

    @Test
    fun detailListsThreatsOrSaysThereAreNone() {
        val safe = SecurityReport(timestamp = 0, number = 1, threats = emptyList(), score = 0, riskLevel = RiskLevel.SAFE)
        val threat = Threat(violation = Violation.Debugged, severity = 30, detail = "-agentlib:jdwp")
        val report = mutableStateOf(safe)
        rule.setContent { SentinelMonitorDetailContent(report = report.value) }
        rule.onNodeWithText("No threats were detected in this run.").assertExists()

        // Setting the state value recomposes the same content, which now shows the threat.
        report.value = safe.copy(threats = listOf(threat), score = 30, riskLevel = RiskLevel.WARNING)
        rule.onNodeWithText("Violation.Debugged").assertExists()
        rule.onNodeWithText("Detail: -agentlib:jdwp").assertExists()
        rule.onNodeWithText("Score: 30").assertExists()
        rule.onNodeWithText("No threats were detected in this run.").assertDoesNotExist()
    }
}
