/*
 * Runs five environment checks and turns the threats they find into either a numbered one-off
 * report or a repeating callback stream. inspect and runtime both go through scan, which reads the
 * JVM input arguments, the user name, code modification times and three Linux hardware files. The
 * code-location baseline is taken once, when the object is built, so any later change on disk
 * reads as tampering.
 */
package sentinel

import java.io.File
import java.lang.management.ManagementFactory
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.schedule
import sentinel.core.check.checkCompromised
import sentinel.core.check.checkDebugged
import sentinel.core.check.checkHooked
import sentinel.core.check.checkSimulated
import sentinel.core.check.checkTampered
import sentinel.core.check.newestModification
import sentinel.core.check.readOrEmpty
import sentinel.core.report.RiskLevel
import sentinel.core.report.SecurityReport
import sentinel.core.report.Threat

class Sentinel(val config: SentinelConfig = SentinelConfig()) {
    /**
     * Only inspect increments this; the timer path never does, so report numbers start at 1 and
     * rise by one per inspect call.
     */
    private val inspections = AtomicInteger()
    private val codeLocation = File(Sentinel::class.java.protectionDomain.codeSource.location.toURI())
    /**
     * Newest modification time of the jar or class folder this class was loaded from, fixed at
     * construction.
     */
    private val codeBaseline = newestModification(codeLocation)

    fun inspect(): SecurityReport {
        val threats = scan()
        val score = threats.sumOf { it.severity }
        return SecurityReport(
            timestamp = System.currentTimeMillis(),
            number = inspections.incrementAndGet(),
            threats = threats,
            score = score,
            riskLevel = RiskLevel.of(score, config.threshold),
        )
    }

    fun runtime(block: SentinelRuntime.() -> Unit) {
        val runtime = SentinelRuntime(config.threshold).apply(block)
        // A daemon timer, so it does not keep the JVM alive; the first scan runs at once, then
        // every intervalMillis, and each runtime call starts its own timer.
        Timer(true).schedule(delay = 0, period = config.intervalMillis) { runtime.dispatch(scan()) }
    }

    private fun scan(): List<Threat> {
        val arguments = ManagementFactory.getRuntimeMXBean().inputArguments
        return listOfNotNull(
            checkCompromised(System.getProperty("user.name")),
            checkTampered(codeBaseline, newestModification(codeLocation)),
            checkHooked(arguments),
            checkSimulated(
                cpuInfo = readOrEmpty("/proc/cpuinfo"),
                productName = readOrEmpty("/sys/class/dmi/id/product_name"),
                sysVendor = readOrEmpty("/sys/class/dmi/id/sys_vendor"),
            ),
            checkDebugged(arguments),
        )
    }
}
