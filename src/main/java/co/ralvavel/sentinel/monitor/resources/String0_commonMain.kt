/*
 * Declares each shared string as a lazily created StringResource extension on Res.string, each
 * pointing at a byte range of one strings.commonMain.cvr file, and registers them all by key so
 * Res.allStringResources can find them by name. Every entry uses the same file, an empty qualifier
 * set and a key matching its property name, so only the offset and length differ.
 */
@file:OptIn(InternalResourceApi::class)

package co.ralvavel.sentinel.monitor.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below; it matches the directory that Res.readBytes and
 * Res.getUri prepend, so these paths resolve in the same resource tree.
 */
private const val MD = "composeResources/co.ralvavel.sentinel.monitor.resources/"

@ResourceContentHash(-525703692)
internal val Res.string.analysis_date: StringResource by lazy {
      // The id adds a "string:" type prefix to the key; the single item with no qualifiers is the
      // default variant, read from byte 10 for 41 bytes.
      StringResource("string:analysis_date", "analysis_date", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 41),
      ))
    }

@ResourceContentHash(-1549106914)
internal val Res.string.detected_threats: StringResource by lazy {
      // Ranges sit back to back with a one-byte gap: the previous entry ends at 10 + 41 = 51, so
      // this one starts at 52, and 52 + 48 + 1 gives the next offset, 101.
      StringResource("string:detected_threats", "detected_threats", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52, 48),
      ))
    }

@ResourceContentHash(873473943)
internal val Res.string.no_threats_detected: StringResource by lazy {
      StringResource("string:no_threats_detected", "no_threats_detected", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101, 79),
      ))
    }

@ResourceContentHash(1894509053)
internal val Res.string.refresh_text: StringResource by lazy {
      StringResource("string:refresh_text", "refresh_text", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 181, 32),
      ))
    }

@ResourceContentHash(-806554461)
internal val Res.string.report_number: StringResource by lazy {
      StringResource("string:report_number", "report_number", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 214, 41),
      ))
    }

@ResourceContentHash(-1044434783)
internal val Res.string.risk_status: StringResource by lazy {
      StringResource("string:risk_status", "risk_status", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 256, 35),
      ))
    }

@ResourceContentHash(-638882369)
internal val Res.string.security_analysis: StringResource by lazy {
      StringResource("string:security_analysis", "security_analysis", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 292, 49),
      ))
    }

@ResourceContentHash(-339237625)
internal val Res.string.threat_detail: StringResource by lazy {
      StringResource("string:threat_detail", "threat_detail", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 342, 37),
      ))
    }

@ResourceContentHash(90692923)
internal val Res.string.threat_score: StringResource by lazy {
      StringResource("string:threat_score", "threat_score", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 380, 36),
      ))
    }

@ResourceContentHash(-85677449)
internal val Res.string.top_bar_threshold: StringResource by lazy {
      StringResource("string:top_bar_threshold", "top_bar_threshold", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 417, 45),
      ))
    }

@ResourceContentHash(-1626440461)
internal val Res.string.top_bar_title: StringResource by lazy {
      StringResource("string:top_bar_title", "top_bar_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 463, 45),
      ))
    }

/**
 * Fills the map that Res.allStringResources builds; reading each property here forces its lazy
 * initializer, so all eleven resources are created together on that first lookup. Each map key
 * equals the resource's own key, and put would replace any duplicate key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("analysis_date", Res.string.analysis_date)
  map.put("detected_threats", Res.string.detected_threats)
  map.put("no_threats_detected", Res.string.no_threats_detected)
  map.put("refresh_text", Res.string.refresh_text)
  map.put("report_number", Res.string.report_number)
  map.put("risk_status", Res.string.risk_status)
  map.put("security_analysis", Res.string.security_analysis)
  map.put("threat_detail", Res.string.threat_detail)
  map.put("threat_score", Res.string.threat_score)
  map.put("top_bar_threshold", Res.string.top_bar_threshold)
  map.put("top_bar_title", Res.string.top_bar_title)
}
