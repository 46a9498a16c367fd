/*
 * Queries the system call-log provider for the number, date and cached name of each call, in the
 * provider's default sort order, and maps each row to a CallLogItem.
 */
package com.zalrinex.nomernoi.data

import android.content.Context
import android.provider.CallLog
import com.zalrinex.nomernoi.model.CallLogItem

/** Reads the phone's call log into CallLogItems, newest call first; empty without READ_CALL_LOG. */
class CallLogRepository(private val context: Context) {

    fun getCallLog(): List<CallLogItem> {
        val items = mutableListOf<CallLogItem>()
        val projection = arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME)
        try {
            context.contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, CallLog.Calls.DEFAULT_SORT_ORDER)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Columns are read by projection index. A null number becomes an empty string;
                    // a null name stays null.
                    items.add(CallLogItem(cursor.getString(0) ?: "", cursor.getLong(1), cursor.getString(2)))
                }
            }
        } catch (e: SecurityException) {
            // Without the permission the query throws; any rows read so far are dropped.
            return emptyList()
        }
        return items
    }
}
