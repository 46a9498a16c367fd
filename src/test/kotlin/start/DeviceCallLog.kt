/*
 * Provides a call-log ContentProvider for Robolectric tests and a view reader for assertions.
 * install stores the given calls in the shared calls list and registers a provider under
 * CallLog.AUTHORITY. Queries on the call log then return rows built from that list. screenText
 * flattens a view tree into the strings a user would read, and the other tests compare these with
 * literal lists.
 */
package start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric

/** What the device supplies under Robolectric: the call log provider, holding the calls given. */
class DeviceCallLog : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        // With no projection, the three columns this provider knows are returned.
        val columns = projection ?: arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME)
        val cursor = MatrixCursor(columns)
        // Rows come newest first only when the caller passes CallLog.Calls.DEFAULT_SORT_ORDER; any
        // other order, the selection and the args are ignored. For example, calls dated 1 then 2
        // come back as 2, 1 only in that case.
        val rows = if (sortOrder == CallLog.Calls.DEFAULT_SORT_ORDER) calls.sortedByDescending { it.date } else calls
        for (call in rows) {
            cursor.addRow(columns.map {
                // Columns other than number, date and cached name are present but null.
                when (it) {
                    CallLog.Calls.NUMBER -> call.number
                    CallLog.Calls.DATE -> call.date
                    CallLog.Calls.CACHED_NAME -> call.name
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    /**
     * Writes change nothing: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    class Call(val number: String, val date: Long, val name: String?)

    companion object {
        /**
         * Shared by every provider instance; install replaces it.
         */
        var calls: List<Call> = emptyList()

        fun install(vararg given: Call) {
            calls = given.toList()
            Robolectric.buildContentProvider(DeviceCallLog::class.java).create(CallLog.AUTHORITY)
        }

        /** The texts a person sees on [view], in order; buttons in [brackets], fields in <angles>. */
        fun screenText(view: View): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                // An invisible or gone view hides its whole subtree.
                if (v.visibility != View.VISIBLE) return
                when {
                    // EditText is tested before TextView because it is a TextView. An empty field
                    // still shows as <>.
                    v is EditText -> out.add("<${v.text}>")
                    v is TextView -> if (v.text.isNotEmpty()) out.add(v.text.toString())
                    // A TextView tagged Button takes the TextView branch. Only other views tagged
                    // Button are bracketed, and the cast requires them to be ViewGroups.
                    v.tag == "Button" -> {
                        val inner = ArrayList<String>()
                        (v as ViewGroup).let { g -> for (i in 0 until g.childCount) collect(g.getChildAt(i), inner) }
                        // All texts inside the button, visible or not, are joined with spaces, as
                        // in [Спам (57)]. The walk does not descend into the button again.
                        out.add("[" + inner.joinToString(" ") + "]")
                        return
                    }
                }
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return out
        }

        private fun collect(v: View, out: MutableList<String>) {
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
        }
    }
}
