/*
 * Shortens a violation type to its last two dot-separated segments.
 */
package sentinel.monitor.ext

/**
 * Example: " //a.b.C.D" becomes "C.D", and null gives an empty string.
 */
fun String?.trimViolationType() = this
    ?.trim()
    ?.removePrefix(prefix = "//")
    ?.split('.')
    ?.takeLast(n = 2)
    ?.joinToString(".")
    .orEmpty()
