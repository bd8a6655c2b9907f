/*
 * Date text for the sales and returns lists: a record's created_at ("yyyy-MM-dd HH:mm:ss") shown as
 * day/month/year and time, else its date ("yyyy-MM-dd" or "yyyy/MM/dd") as day/month/year. A
 * value that does not parse is shown as it came; with neither value the text is empty.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun formatDate(createdAt: String?, date: String?): String {
    if (!createdAt.isNullOrBlank()) {
        return reformat(createdAt.replace('T', ' '), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy hh:mm a")
    }
    if (!date.isNullOrBlank()) {
        return reformat(date.replace('/', '-'), "yyyy-MM-dd", "dd/MM/yyyy")
    }
    return ""
}

private fun reformat(value: String, from: String, to: String): String = try {
    SimpleDateFormat(to, Locale.getDefault()).format(SimpleDateFormat(from, Locale.US).parse(value)!!)
} catch (e: ParseException) {
    value
}
