/*
 * Detection functions that each return one Threat or null, plus two file helpers that feed them;
 * Sentinel.scan calls each check in turn.
 */
package sentinel.core.check

import java.io.File
import sentinel.core.report.Threat
import sentinel.core.report.Violation

private val hypervisorNames = listOf("QEMU", "KVM", "VirtualBox", "VMware", "Xen", "Bochs", "Parallels")

/**
 * Only the first matching argument becomes the detail.
 */
internal fun checkDebugged(arguments: List<String>): Threat? = arguments
    .firstOrNull { it.startsWith("-agentlib:jdwp") || it.startsWith("-Xrunjdwp") }
    ?.let { Threat(violation = Violation.Debugged, severity = 30, detail = it) }

internal fun checkHooked(arguments: List<String>): Threat? = arguments
    .firstOrNull { it.startsWith("-javaagent:") || it.startsWith("-agentpath:") }
    ?.let { Threat(violation = Violation.Hooked, severity = 40, detail = it) }

internal fun checkCompromised(userName: String): Threat? =
    if (userName == "root") Threat(violation = Violation.Compromised, severity = 30, detail = "running as $userName") else null

internal fun checkSimulated(cpuInfo: String, productName: String, sysVendor: String): Threat? {
    val detail = when {
        // Matches hypervisor only as a whole token, split on spaces and tabs, on a line starting
        // with flags. Only when that fails are the DMI product and vendor searched
        // case-insensitively, and the first hit in list order becomes the detail.
        cpuInfo.lines().any { it.startsWith("flags") && "hypervisor" in it.split(' ', '\t') } -> "hypervisor CPU flag"
        else -> hypervisorNames.firstOrNull { name ->
            productName.contains(name, ignoreCase = true) || sysVendor.contains(name, ignoreCase = true)
        }
    } ?: return null
    return Threat(violation = Violation.Simulated, severity = 10, detail = detail)
}

/**
 * Strictly newer counts; an equal or older timestamp gives null.
 */
internal fun checkTampered(baseline: Long, newest: Long): Threat? =
    if (newest > baseline) Threat(violation = Violation.Tampered, severity = 40, detail = "code changed on disk") else null

/**
 * A missing path or a directory gives an empty string, so checks receive nothing to match.
 */
internal fun readOrEmpty(path: String): String = File(path).takeIf { it.isFile }?.readText().orEmpty()

/**
 * Takes the latest lastModified over the file itself or every entry under a directory, with 0 when
 * the walk yields nothing.
 */
internal fun newestModification(location: File): Long = location.walk().maxOfOrNull { it.lastModified() } ?: 0L
