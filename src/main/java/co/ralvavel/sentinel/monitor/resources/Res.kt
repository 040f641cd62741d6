/*
 * Res is the root namespace whose nested objects serve as receivers for per-kind resource
 * extension properties; its two helpers resolve a path relative to this module's resource
 * directory.
 */
@file:OptIn(InternalResourceApi::class)

package co.ralvavel.sentinel.monitor.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

internal object Res {
  internal object drawable {
  }

  internal object string {
  }

  internal object array {
  }

  internal object plurals {
  }

  internal object font {
  }

  /**
   * Suspends while the bytes load, so callers need a coroutine.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/co.ralvavel.sentinel.monitor.resources/$path")

  public fun getUri(path: String): String =
      getResourceUri("composeResources/co.ralvavel.sentinel.monitor.resources/$path")
}
