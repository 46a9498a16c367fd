/*
 * Wraps the update-card body in a card: it builds a modifier and colors, reads a shape from
 * composer.k(a2_2.a) cast to z1_2, and hands p1_2.b a new UpdateStatusCardContent carrying the
 * same status and callbacks, passed through u0.c_2.c with a constant and the composer.
 */
package app.calls.ui

import com.zalrinex.nomernoi.data.UpdateStatus
import f1.h0
import j0.a2_2
import j0.p1_2
import j0.z1_2

class UpdateStatusVisibility(
    val status: UpdateStatus,
    val onUpdate: () -> Any?,
    val onInstall: () -> Any?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as p.s_2
        val composer = composerArg as m0.p_2
        (changedArg as Number).toInt()
        // Unlike the content class, this invoke never checks the change flags to skip work: the
        // flags are only cast and then discarded.
        val cardModifier = androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.c_2.a,
            0.0f,
            8f,
            0.0f,
            13
        )
        val cardColors = p1_2.f(h0.d(4293128957L), composer, 6)
        val cardShape = (composer.k(a2_2.a) as z1_2).c
        p1_2.b(
            cardModifier,
            cardShape,
            cardColors,
            null,
            u0.c_2.c(1011144282, UpdateStatusCardContent(status, onUpdate, onInstall), composer),
            composer,
            196614,
            24
        )
        return Unit
    }
}
