/*
 * Fills a lazy column by appending a single interval that spans the whole call list. invoke
 * receives the list scope, ties the key, content-type and item-content lambdas to the same list,
 * then records the interval after the ones already added and advances their running total.
 */
package app.calls.ui

import app.callscreen.LazyListInterval
import com.zalrinex.nomernoi.data.NumberRepository
import com.zalrinex.nomernoi.data.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import o0.d_2
import q.d1_2
import u0.b_2
import app.navigation.CallLogLambda
import app.settings.SettingsViewModel
import w.f_2
import w0.q_2

// LazyColumn content: adds one item per entry of the call list, keyed by CallLogLambda.
class LazyColumnLambda(
    private val callList: q_2<com.zalrinex.nomernoi.model.CallLogItem>,
    private val scope: CoroutineScope,
    private val preferences: PreferencesManager,
    private val viewModel: SettingsViewModel,
    private val numberRepository: NumberRepository
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val lazyScope = p1 as f_2
        val keySelector = CallLogLambda()
        // The size is read once, so the interval and the total both use this count even if the
        // list changes later.
        val size = callList.size
        val key = d1_2(10, keySelector, callList)
        val contentType = ItemsLambda(0, callList)
        val content = b_2(true, -1091073711, CallLogItemContent(callList, scope, preferences, viewModel, numberRepository, callList))
        val intervals = lazyScope.a
        val interval = LazyListInterval(key, contentType, content, 18)
        require(size >= 0) { "size should be >=0, but was $size" }
        // An empty list adds no interval and leaves the total unchanged.
        if (size != 0) {
            // The entry gets the current total as its start: with 3 items already added and 5 new
            // ones, it starts at 3 and the total becomes 8.
            val entry = x.f_2(intervals.b, size, interval)
            intervals.b += size
            (intervals.c as d_2).b(entry)
        }
        return Unit
    }
}
