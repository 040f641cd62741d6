/*
 * Supplies, for each resource kind, a name-keyed map that Res exposes, each built once on first
 * read by the lazy delegate. Only the string map receives entries, filled by
 * _collectCommonMainString0Resources; the drawable, string-array, plural and font maps are
 * returned empty.
 */
@file:OptIn(InternalResourceApi::class)

package co.ralvavel.sentinel.monitor.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal actual val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
        val map = mutableMapOf<String, DrawableResource>()
        map
    }

internal actual val Res.allStringResources: Map<String, StringResource> by lazy {
        val map = mutableMapOf<String, StringResource>()
        // Runs only inside this initializer, so the string properties it reads are created on the
        // first access to allStringResources.
        _collectCommonMainString0Resources(map)
        map
    }

internal actual val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
        val map = mutableMapOf<String, StringArrayResource>()
        map
    }

internal actual val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
        val map = mutableMapOf<String, PluralStringResource>()
        map
    }

internal actual val Res.allFontResources: Map<String, FontResource> by lazy {
        val map = mutableMapOf<String, FontResource>()
        map
    }
