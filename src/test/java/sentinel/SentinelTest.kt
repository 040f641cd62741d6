/*
 * Unit tests for the core: risk-level boundaries, each check's sign and its absence, tamper
 * detection against a temporary folder, and runtime deduplication. They call the internal check
 * functions and the internal SentinelRuntime constructor directly, with no Sentinel or timer
 * involved.
 */
package sentinel

import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import sentinel.core.check.checkCompromised
import sentinel.core.check.checkDebugged
import sentinel.core.check.checkHooked
import sentinel.core.check.checkSimulated
import sentinel.core.check.checkTampered
import sentinel.core.check.newestModification
import sentinel.core.check.readOrEmpty
import sentinel.core.report.RiskLevel
import sentinel.core.report.Threat
import sentinel.core.report.Violation

class SentinelTest {
    @Test
    fun riskLevelComparesScoreWithThreshold() {
        assertEquals(RiskLevel.SAFE, RiskLevel.of(score = 0, threshold = 50))
        assertEquals(RiskLevel.WARNING, RiskLevel.of(score = 49, threshold = 50))
        // A score equal to the threshold already counts as critical.
        assertEquals(RiskLevel.CRITICAL, RiskLevel.of(score = 50, threshold = 50))
        assertEquals(RiskLevel.CRITICAL, RiskLevel.of(score = 51, threshold = 50))
    }

    @Test
    fun checksFindOnlyTheirSign() {
        val jdwp = "-agentlib:jdwp=transport=dt_socket,server=y"
        assertEquals(Violation.Debugged, checkDebugged(listOf("-Xmx1g", jdwp))?.violation)
        // Each argument check ignores the other's flag: a javaagent argument is not taken as
        // debugging, and jdwp is not taken as hooking.
        assertNull(checkDebugged(listOf("-javaagent:agent.jar")))
        assertEquals(Violation.Hooked, checkHooked(listOf("-javaagent:agent.jar"))?.violation)
        assertNull(checkHooked(listOf(jdwp)))
        assertEquals(Violation.Compromised, checkCompromised(userName = "root")?.violation)
        assertNull(checkCompromised(userName = "alice"))
        assertNotNull(checkSimulated(cpuInfo = "flags\t\t: fpu vme hypervisor\n", productName = "", sysVendor = ""))
        // QEMU with a trailing newline still matches, because the check uses contains rather than
        // equality.
        assertNotNull(checkSimulated(cpuInfo = "", productName = "Standard PC", sysVendor = "QEMU\n"))
        assertNull(checkSimulated(cpuInfo = "flags\t\t: fpu vme\n", productName = "ThinkPad", sysVendor = "LENOVO"))
        // A missing file reads as empty and yields no threat.
        assertNull(checkSimulated(cpuInfo = readOrEmpty("/no/such/file"), productName = "", sysVendor = ""))
    }

    @Test
    fun tamperedWhenCodeChangesOnDisk() {
        val folder = createTempDirectory().toFile()
        val classFile = File(folder, "A.class").apply { writeText("a") }
        // The baseline is taken right after writing, so the unchanged folder compares equal and
        // reports nothing.
        val baseline = newestModification(folder)
        assertNull(checkTampered(baseline, newestModification(folder)))
        // Moving the timestamp ten seconds past the baseline makes it strictly newer.
        classFile.setLastModified(baseline + 10_000)
        assertEquals(Violation.Tampered, checkTampered(baseline, newestModification(folder))?.violation)
    }

    @Test
    fun runtimeFiresCallbacksOnlyWhenStateChanges() {
        val fired = mutableListOf<String>()
        val runtime = SentinelRuntime(threshold = 50).apply {
            onCompromised { fired += "compromised" }
            onTampered { fired += "tampered" }
            onSafe { fired += "safe" }
            onCritical { score -> fired += "critical $score" }
        }
        val compromised = Threat(violation = Violation.Compromised, severity = 30)
        runtime.dispatch(listOf(compromised))
        runtime.dispatch(listOf(compromised))
        runtime.dispatch(listOf(compromised, Threat(violation = Violation.Tampered, severity = 40)))
        runtime.dispatch(emptyList())
        // Trace: the first call fires compromised; the repeat is suppressed; adding Tampered makes
        // the score 70, so compromised and tampered fire and then critical 70; the empty list
        // fires safe.
        assertEquals(listOf("compromised", "compromised", "tampered", "critical 70", "safe"), fired)
    }
}
