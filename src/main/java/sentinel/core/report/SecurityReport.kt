/*
 * Defines the report data: each threat pairs a violation kind with a severity, and a report
 * carries their summed score and the resulting risk level.
 */
package sentinel.core.report

data class SecurityReport(
    val timestamp: Long,
    val number: Int,
    val threats: List<Threat>,
    val score: Int,
    val riskLevel: RiskLevel,
)

data class Threat(
    val violation: Violation,
    val severity: Int,
    val detail: String? = null,
)

sealed interface Violation {
    data object Compromised : Violation
    data object Tampered : Violation
    data object Hooked : Violation
    data object Simulated : Violation
    data object Debugged : Violation
}

enum class RiskLevel {
    SAFE,
    WARNING,
    CRITICAL;

    companion object {
        /**
         * With threshold 50, a score of 0 is SAFE, 49 is WARNING, and 50 or more is CRITICAL.
         */
        fun of(score: Int, threshold: Int): RiskLevel = when {
            score == 0 -> SAFE
            score < threshold -> WARNING
            else -> CRITICAL
        }
    }
}
