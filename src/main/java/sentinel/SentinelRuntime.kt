/*
 * Collects per-violation and state callbacks through a builder block, then fires them from
 * dispatch only when the set of violation kinds or the critical flag differs from the previous
 * call.
 */
package sentinel

import sentinel.core.report.RiskLevel
import sentinel.core.report.Threat
import sentinel.core.report.Violation

class SentinelRuntime internal constructor(private val threshold: Int) {
    private val callbacks = mutableMapOf<Violation, () -> Unit>()
    private var onSafe: () -> Unit = {}
    private var onCritical: (Int) -> Unit = {}
    /**
     * Null before the first dispatch, and a Pair never equals null, so the first dispatch is never
     * skipped.
     */
    private var lastState: Pair<Set<Violation>, Boolean>? = null

    fun onCompromised(action: () -> Unit) { callbacks[Violation.Compromised] = action }
    fun onTampered(action: () -> Unit) { callbacks[Violation.Tampered] = action }
    fun onHooked(action: () -> Unit) { callbacks[Violation.Hooked] = action }
    fun onSimulated(action: () -> Unit) { callbacks[Violation.Simulated] = action }
    fun onDebugged(action: () -> Unit) { callbacks[Violation.Debugged] = action }
    fun onSafe(action: () -> Unit) { onSafe = action }
    fun onCritical(action: (Int) -> Unit) { onCritical = action }

    internal fun dispatch(threats: List<Threat>) {
        val score = threats.sumOf { it.severity }
        val critical = RiskLevel.of(score, threshold) == RiskLevel.CRITICAL
        val kinds = threats.map { it.violation }.toSet()
        if (lastState == kinds to critical) return
        lastState = kinds to critical
        // On any state change every present kind fires again, e.g. adding Tampered beside
        // Compromised re-fires Compromised's callback too.
        kinds.forEach { callbacks[it]?.invoke() }
        if (critical) onCritical(score)
        if (kinds.isEmpty()) onSafe()
    }
}
