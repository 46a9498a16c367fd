/*
 * Lays out the overlay card as a column padded by 16f. A header row holds the number and a close
 * button. Below it comes either the searching line or, once info is present, the name, the region
 * and a row with the spam badge and two vote chips. onClose goes to the close button unchanged,
 * and each chip gets its own VoteClickHandler wrapped around onVote.
 */
package app.cards

import app.callscreen.ComposeNodeUpdates
import app.calls.ui.ManufacturerCardSingletons
import app.theme.AppColors
import app.ui.SettingsUi
import app.ui.permission.SpamScoreBadge
import app.ui.permission.VoteClickHandler
import com.zalrinex.nomernoi.model.NumberInfo
import j0.j2_2
import j0.p1_2
import m0.p_2

/**
 * Body of the overlay card: the number with a close button, then the name and region, the spam
 * score badge and the dislike/like chips; "Поиск..." while the lookup has no answer yet.
 */
class NumberCardContent(
    val info: NumberInfo?,
    val onClose: () -> Any?,
    val number: String?,
    val onVote: (Any?) -> Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only the cast is kept: a first argument that is not a v.t_2 throws ClassCastException.
        p1 as v.t_2
        val composer = p2 as p_2
        val changed = (p3 as Number).toInt()
        // The mask 0x11 keeps bits 0 and 4. With changed = 16 the choice is left to composer.x(),
        // while 17 or 0 always composes the card.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            val modifier = y0.l_2.a
            val fill = androidx.compose.foundation.layout.c_2.a
            // The factory and the four setters are read once and shared by the column, the header
            // row and the votes row.
            val factory = v1.i_2.b
            val setMeasurePolicy = v1.i_2.e
            val setLocals = v1.i_2.d
            val setKeyHash = v1.i_2.f
            val setModifier = v1.i_2.c
            val secondaryColor = f1.s_2.c

            // outer column
            val columnPolicy = v.r_2.a(v.j_2.c, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, androidx.compose.foundation.layout.b_2.d(fill, 16f))
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            m0.d_2.J(columnLocals, composer, setLocals)
            // setCompositeKeyHash runs when composer.O is true or when the value composer.G()
            // returns differs from columnKey.
            if (composer.O || composer.G() != columnKey) {
                ComposeNodeUpdates.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
            }
            m0.d_2.J(columnModifier, composer, setModifier)

            // header row: the number and the close button
            val headerPolicy = v.j0_2.a(v.j_2.a, y0.b_2.k, composer, 48)
            val headerKey = composer.P
            val headerLocals = composer.m()
            val headerModifier = y0.a_2.c(composer, fill)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            m0.d_2.J(headerPolicy, composer, setMeasurePolicy)
            m0.d_2.J(headerLocals, composer, setLocals)
            if (composer.O || composer.G() != headerKey) {
                ComposeNodeUpdates.setCompositeKeyHash(headerKey, composer, headerKey, setKeyHash)
            }
            m0.d_2.J(headerModifier, composer, setModifier)
            // A null number becomes an empty string, so the header row always has both its text
            // and its button.
            j2_2.b(number ?: "", v.l0_2.a(), 0L, d5.a_2.F(20), j2.k_2.e, 0L, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131028)
            // The close button reuses SlotLambda(1) through ManufacturerCardSingletons: the close
            // icon with the word "Закрыть".
            p1_2.d(onClose, modifier, false, null, ManufacturerCardSingletons.dismissButtonContent, composer, 196608, 28)
            composer.p(true)

            // Q(-1573020484) pairs with the p(false) near the end, around both branches; each
            // inner Q below ends with its own p(false).
            composer.Q(-1573020484)
            if (info == null) {
                j2_2.b("Поиск...", null, secondaryColor, d5.a_2.F(13), null, 0L, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
            } else {
                composer.Q(-1573016212)
                // An empty name or region is skipped, yet the Q and p(false) around each check run
                // either way.
                if (info.name.length > 0) {
                    j2_2.b(info.name, null, 0L, d5.a_2.F(16), j2.k_2.d, 0L, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030)
                }
                composer.p(false)
                composer.Q(-1573011346)
                if (info.region.length > 0) {
                    j2_2.b(info.region, null, secondaryColor, d5.a_2.F(13), null, 0L, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                }
                composer.p(false)
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8f))

                // score badge and vote chips
                val votesPolicy = v.j0_2.a(v.j_2.a, y0.b_2.k, composer, 48)
                val votesKey = composer.P
                val votesLocals = composer.m()
                val votesModifier = y0.a_2.c(composer, modifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                m0.d_2.J(votesPolicy, composer, setMeasurePolicy)
                m0.d_2.J(votesLocals, composer, setLocals)
                if (composer.O || composer.G() != votesKey) {
                    ComposeNodeUpdates.setCompositeKeyHash(votesKey, composer, votesKey, setKeyHash)
                }
                m0.d_2.J(votesModifier, composer, setModifier)
                // SpamScoreBadge gets the raw spamScore, and SpamScoreBadgeContent prints it with
                // a percent sign, so 73 shows as "73%".
                SpamScoreBadge(info.spamScore, composer, 0)
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
                val empty = m0.l_2.a
                composer.Q(-1572990310)
                val dislikeChanged = composer.h(onVote)
                var dislikeClick = composer.G()
                // The dislike handler is rebuilt only when composer.h(onVote) is true or the
                // stored value is still m0.l_2.a. Otherwise the stored VoteClickHandler(0, onVote)
                // is reused.
                if (dislikeChanged || dislikeClick === empty) {
                    dislikeClick = VoteClickHandler(0, onVote)
                    composer.a0(dislikeClick)
                }
                composer.p(false)
                // The colour follows the count only: 0 dislikes gives secondaryColor, 3 gives
                // AppColors.SpamColor.
                val dislikeColor = if (info.dislikes > 0) AppColors.SpamColor else secondaryColor
                SettingsUi.ClickableChip(r7.a_2.x(), info.dislikes, "Спам", dislikeColor, dislikeClick as () -> Any?, composer, 384)
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
                composer.Q(-1572981158)
                val likeChanged = composer.h(onVote)
                var likeClick = composer.G()
                // The same rule applies with kind 1. The like chip calls composer.h(onVote) on its
                // own and keeps its own stored handler.
                if (likeChanged || likeClick === empty) {
                    likeClick = VoteClickHandler(1, onVote)
                    composer.a0(likeClick)
                }
                composer.p(false)
                // 0 likes keeps secondaryColor; any positive count gives AppColors.UsefulColor.
                val likeColor = if (info.likes > 0) AppColors.UsefulColor else secondaryColor
                SettingsUi.ClickableChip(a.a_2.K(), info.likes, "Полезный", likeColor, likeClick as () -> Any?, composer, 384)
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        }
        return Unit
    }
}
