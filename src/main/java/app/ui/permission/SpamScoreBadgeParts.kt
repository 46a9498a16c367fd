package app.ui.permission

import j0.j2_2
import m0.p_2

/** The spam-score badge's text: the score in percent, bold, in the badge's colour. */
class SpamScoreBadgeContent(
    val score: Int,
    val color: Long,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as p_2
        val changed = (p2 as Number).toInt()
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            val modifier = androidx.compose.foundation.layout.b_2.e(y0.l_2.a, 8f, 2f)
            // A score of 42 shows as "42%". The score is shown as given, so 150 shows as "150%".
            j2_2.b(score.toString() + "%", modifier, color, d5.a_2.F(12), j2.k_2.e, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131024)
        }
        return Unit
    }
}

/** Restart lambda kept in the restart scope: composes SpamScoreBadge again. */
class SpamScoreBadgeRestart(
    val score: Int,
    val changedFlags: Int,
) : Function2<p_2, Int, Any> {
    override fun invoke(composer: p_2, changed: Int): Any {
        // Bit 0 is set on the captured flags, for example 4 becomes 5, before adjusting. The
        // changed argument is not read.
        SpamScoreBadge(score, composer, runtime.RuntimeSupport.adjustChangedFlags(changedFlags or 1))
        return Unit
    }
}
