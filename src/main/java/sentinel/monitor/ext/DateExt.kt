/*
 * Turns an epoch-millisecond timestamp into day.month.year hour:minute:second text, read in the
 * system's current default time zone.
 */
package sentinel.monitor.ext

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

fun Long.formatTimestamp(): String {
    // The receiver counts milliseconds since the Unix epoch, not seconds.
    val instant = Instant.fromEpochMilliseconds(epochMilliseconds = this)
    val localDateTime = instant.toLocalDateTime(
        timeZone = TimeZone.currentSystemDefault()
    )
    // Field order and separators are fixed here, and the format is rebuilt on every call.
    val customFormat = LocalDateTime.Format {
        day()
        char(value = '.')
        monthNumber()
        char(value = '.')
        year()
        char(value = ' ')
        hour()
        char(value = ':')
        minute()
        char(value = ':')
        second()
    }
    return localDateTime.format(
        format = customFormat
    )
}
