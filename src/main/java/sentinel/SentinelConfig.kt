/*
 * Holds the score threshold for CRITICAL and the periodic scan interval in milliseconds.
 */
package sentinel

data class SentinelConfig(
    val threshold: Int = 50,
    val intervalMillis: Long = 3_000,
)
