/*
 * Builds the UI for one call log entry as a three-argument function whose second argument is the
 * composer, emitting nested layout nodes by hand. Each node follows the same order: read
 * composer.P, composer.m() and the materialized modifier, then call composer.U(). Next it creates
 * the node with nodeFactory or calls composer.d0(), depending on composer.O, and applies the
 * measure policy, locals, key hash and modifier through setters captured once in the outer column.
 * hasContactName picks the detailed or the compact layout, and hasInfo swaps a loading row for the
 * info row and vote buttons. item.userVote and the two counts pick the vote icons and colors.
 */
package app.ui.permission

import app.callscreen.ComposeNodeUpdates
import androidx.compose.foundation.layout.FillElement
import app.theme.AppColors
import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.VoteType
import f1.n0_2
import j0.j2_2
import j0.n1_2
import j0.p1_2
import j4.q0_2
import java.text.SimpleDateFormat
import java.util.Date
import k1.z_2
import m0.k1_2
import m0.p_2
import m0.t0_2
import v.j0_2
import v.k0_2
import v.r_2
import v.s_2
import v.t_2
import v1.n_2
import y0.o_2

/**
 * Draws one call log entry as a column: date header, the name shown for the call, then the number,
 * the looked-up name, spam score and region or a progress line, and vote buttons once the lookup has
 * answered (hasInfo).
 */
class CallLogCard(
    val displayName: String,
    val textColor: Long,
    val hasContactName: Boolean,
    val callLogItem: CallLogItem,
    val hasInfo: Boolean,
    val region: String,
    val name: String,
    val dateFormat: SimpleDateFormat,
    val spamScore: Int,
    val dislikeCount: Int,
    val onVote: (Any?) -> Any?,
    val likeCount: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The first argument is only cast to t_2, so a wrong type throws ClassCastException. When
     * flags and 0x11 equals 16 (bit 4 set, bit 0 clear) and composer.x() returns true, only
     * composer.L() runs and no node is emitted.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        o as t_2
        val composer = o1 as p_2
        val flags = (o2 as Number).toInt()
        val centerAlignment: y0.f_2 = y0.b_2.k
        if ((flags and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            // padding (12f) is used twice: around the column here and as the gap before p1_2.c in
            // the vote section, so changing it moves both.
            val padding = 12f
            val modifier = y0.l_2.a
            val paddedModifier: o_2 = androidx.compose.foundation.layout.b_2.d(modifier, padding)
            // fillWidth is shared by the outer column, the header row's materialized modifier and
            // the base of votesModifier.
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            val columnModifier: o_2 = paddedModifier.k(fillWidth)
            // Outer column node
            val columnPolicy: s_2 = r_2.a(v.j_2.c, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals: k1_2 = composer.m()
            val columnMaterialized: o_2 = y0.a_2.c(composer, columnModifier)
            val nodeFactory: n_2 = v1.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            // These four setter handles are read once here and reused by every nested node below,
            // so they must stay ahead of the header row and every later node.
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(columnLocals, composer, setLocals)
            val setKeyHash = v1.i_2.f
            // The key hash is written only when composer.O is true or composer.G() differs from
            // the value captured before composer.U().
            if (composer.O || composer.G() != columnKeyHash) {
                ComposeNodeUpdates.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(columnMaterialized, composer, setModifier)
            // Header row with the call date
            val rowArrangement: v.b_2 = v.j_2.b
            val rowAlignment: y0.f_2 = y0.b_2.j
            val headerPolicy: k0_2 = j0_2.a(rowArrangement, rowAlignment, composer, 6)
            val headerKeyHash = composer.P
            val headerLocals: k1_2 = composer.m()
            val headerMaterialized: o_2 = y0.a_2.c(composer, fillWidth)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            m0.d_2.J(headerPolicy, composer, setMeasurePolicy)
            m0.d_2.J(headerLocals, composer, setLocals)
            if (composer.O || composer.G() != headerKeyHash) {
                ComposeNodeUpdates.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            m0.d_2.J(headerMaterialized, composer, setModifier)
            val item = callLogItem
            // java.util.Date(long) takes milliseconds since the epoch, and the caller's
            // SimpleDateFormat does the formatting, so the pattern and time zone come from the
            // caller.
            val date = Date(item.date)
            val formattedDate = dateFormat.format(date)
            val dateFontSize = d5.a_2.F(11)
            // secondaryColor is a var that colors the date, number, region and loading texts. It
            // is reassigned in the vote section only for the like button, after every other use.
            var secondaryColor = f1.s_2.c
            j2_2.b(formattedDate, null, secondaryColor, dateFontSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            composer.p(true)
            val nameFontSize = d5.a_2.F(18)
            val boldWeight = j2.k_2.e
            val nameLineHeight = d5.a_2.F(22)
            // displayName is drawn in the caller's textColor at size 18 with line height 22, using
            // weight j2.k_2.e. Nothing checks it for emptiness.
            j2_2.b(displayName, null, textColor, nameFontSize, boldWeight, 0L, nameLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130002)
            val smallSize = 2f
            // smallSize (2f) is also the first argument of n1_2.c in the loading row, so the two
            // values are tied.
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, smallSize))
            // With a contact name the number is always shown; without one the number appears only
            // when the lookup has answered with a name, to avoid repeating it.
            if (hasContactName) {
                composer.Q(855631261)
                // The number uses the same size 14 and secondaryColor as in the compact branch,
                // but here it depends on neither hasInfo nor name.
                j2_2.b(item.number, null, secondaryColor, d5.a_2.F(14), null, 0L, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                if (hasInfo) {
                    v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4f))
                    val infoPolicy: k0_2 = j0_2.a(v.j_2.a, centerAlignment, composer, 48)
                    val infoKeyHash = composer.P
                    val infoLocals: k1_2 = composer.m()
                    val infoMaterialized: o_2 = y0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    m0.d_2.J(infoPolicy, composer, setMeasurePolicy)
                    m0.d_2.J(infoLocals, composer, setLocals)
                    if (composer.O || composer.G() != infoKeyHash) {
                        ComposeNodeUpdates.setCompositeKeyHash(infoKeyHash, composer, infoKeyHash, setKeyHash)
                    }
                    m0.d_2.J(infoMaterialized, composer, setModifier)
                    composer.Q(-2078276766)
                    // An empty name draws nothing and adds no 8-unit gap, so the indicator
                    // sits directly under the number.
                    if (name.length > 0) {
                        val lookupNameFontSize = d5.a_2.F(14)
                        val mediumWeight = j2.k_2.d
                        // Unlike the other secondary texts, the looked-up name takes its color
                        // from the .a field of the j0.r_2 that composer.k returns for j0.t_2.a,
                        // with weight j2.k_2.d.
                        j2_2.b(name, null, (composer.k(j0.t_2.a) as j0.r_2).a, lookupNameFontSize, mediumWeight, 0L, 0L, 0, false, 0, 0, null, composer, 199680,
                                0, 131026)
                        v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
                    }
                    composer.p(false)
                    // SpamScoreBadge receives spamScore with no check on its value. In this branch
                    // no gap call comes before the region, unlike the compact branch.
                    SpamScoreBadge(spamScore, composer, 0)
                    composer.p(true)
                    if (region.length > 0) {
                        j2_2.b(region, null, secondaryColor, d5.a_2.F(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    }
                }
                composer.p(false)
            } else {
                composer.Q(856389366)
                composer.Q(720361634)
                // Example: hasInfo true with an empty name hides the number, just as hasInfo false
                // does. Only hasInfo true with a nonempty name shows it.
                if (hasInfo && name.length > 0) {
                    j2_2.b(item.number, null, secondaryColor, d5.a_2.F(14), null, 0L, 0L, 0, false, 0, 0, null, composer, 3456, 0,
                            131058)
                }
                composer.p(false)
                if (hasInfo) {
                    composer.Q(856522883)
                    v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4f))
                    val infoPolicy: k0_2 = j0_2.a(v.j_2.a, centerAlignment, composer, 48)
                    val infoKeyHash = composer.P
                    val infoLocals: k1_2 = composer.m()
                    val infoMaterialized: o_2 = y0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    m0.d_2.J(infoPolicy, composer, setMeasurePolicy)
                    m0.d_2.J(infoLocals, composer, setLocals)
                    if (composer.O || composer.G() != infoKeyHash) {
                        ComposeNodeUpdates.setCompositeKeyHash(infoKeyHash, composer, infoKeyHash, setKeyHash)
                    }
                    m0.d_2.J(infoMaterialized, composer, setModifier)
                    // In the compact branch the looked-up name is never drawn; the row holds only
                    // the badge and the region.
                    SpamScoreBadge(spamScore, composer, 0)
                    composer.Q(-2078250161)
                    // The gap between the count indicator and the region is added only when
                    // spamScore is positive and a region exists.
                    if (spamScore > 0 && region.length > 0) {
                        // Example: spamScore 0 with a nonempty region places the region right
                        // after the badge, while spamScore 3 adds the 8f gap first.
                        v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
                    }
                    composer.p(false)
                    composer.Q(-2078246565)
                    if (region.length > 0) {
                        // In this branch the region is limited to a single line, unlike the
                        // detailed branch where it may wrap.
                        j2_2.b(region, null, secondaryColor, d5.a_2.F(12), null, 0L, 0L, 2, false, 1, 0, null, composer, 3456, 3120, 120818)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.Q(857068359)
                    v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4f))
                    // The loading row uses the same node sequence as the info row. It holds a 10f
                    // element from n1_2.c in color f1.s_2.d, a 6f gap and the fixed loading text
                    // in secondaryColor.
                    val loadingPolicy: k0_2 = j0_2.a(v.j_2.a, centerAlignment, composer, 48)
                    val loadingKeyHash = composer.P
                    val loadingLocals: k1_2 = composer.m()
                    val loadingMaterialized: o_2 = y0.a_2.c(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    m0.d_2.J(loadingPolicy, composer, setMeasurePolicy)
                    m0.d_2.J(loadingLocals, composer, setLocals)
                    if (composer.O || composer.G() != loadingKeyHash) {
                        ComposeNodeUpdates.setCompositeKeyHash(loadingKeyHash, composer, loadingKeyHash, setKeyHash)
                    }
                    m0.d_2.J(loadingMaterialized, composer, setModifier)
                    val progressModifier: o_2 = androidx.compose.foundation.layout.c_2.f(modifier, 10f)
                    n1_2.c(smallSize, 0, 438, f1.s_2.d, 0L, composer, progressModifier)
                    v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(6f))
                    j2_2.b("\u041f\u043e\u0438\u0441\u043a...", null, secondaryColor, d5.a_2.F(12), null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 3462, 0, 131058)
                    composer.p(true)
                    composer.p(false)
                }
                composer.p(false)
            }
            composer.Q(720401461)
            if (hasInfo) {
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, padding))
                // The vote section opens with a 12f gap and p1_2.c, whose color is f1.s_2.d at
                // 0.2f through f1.s_2.b, the same base color as the loading row's element.
                p1_2.c(null, 0.0f, f1.s_2.b(f1.s_2.d, 0.2f), composer, 384, 3)
                // Vote buttons row
                val votesModifier: o_2 = androidx.compose.foundation.layout.b_2.h(fillWidth, 0.0f, 4f, 0.0f, 13)
                val votesPolicy: k0_2 = j0_2.a(v.j_2.f, rowAlignment, composer, 6)
                val votesKeyHash = composer.P
                val votesLocals: k1_2 = composer.m()
                val votesMaterialized: o_2 = y0.a_2.c(composer, votesModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                m0.d_2.J(votesPolicy, composer, setMeasurePolicy)
                m0.d_2.J(votesLocals, composer, setLocals)
                if (composer.O || composer.G() != votesKeyHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(votesKeyHash, composer, votesKeyHash, setKeyHash)
                }
                m0.d_2.J(votesMaterialized, composer, setModifier)
                // The filled dislike icon is used only when the user's vote is DISLIKE. It is
                // built from path commands the first time the static a.a_2.f is null, then stored
                // there so later calls reuse it. Any other vote, including none, takes r7.a_2.x().
                val userVote = item.userVote
                val dislikeType = VoteType.DISLIKE
                var dislikeIcon: k1.e_2?
                if (userVote == dislikeType) {
                    dislikeIcon = a.a_2.f
                    if (dislikeIcon == null) {
                        val builder = k1.d_2("Filled.ThumbDown", false)
                        val defaultFillType = z_2.a
                        val fill = n0_2(f1.s_2.b)
                        val path = q0_2(1)
                        path.i(15.0f, 3.0f)
                        path.g(6.0f, 3.0f)
                        path.d(-0.83f, 0.0f, -1.54f, 0.5f, -1.84f, 1.22f)
                        path.h(-3.02f, 7.05f)
                        path.d(-0.09f, 0.23f, -0.14f, 0.47f, -0.14f, 0.73f)
                        path.l(2.0f)
                        path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.f(6.31f)
                        path.h(-0.95f, 4.57f)
                        path.h(-0.03f, 0.32f)
                        path.d(0.0f, 0.41f, 0.17f, 0.79f, 0.44f, 1.06f)
                        path.g(9.83f, 23.0f)
                        path.h(6.59f, -6.59f)
                        path.d(0.36f, -0.36f, 0.58f, -0.86f, 0.58f, -1.41f)
                        path.g(17.0f, 5.0f)
                        path.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.b()
                        path.i(19.0f, 3.0f)
                        path.l(12.0f)
                        path.f(4.0f)
                        path.g(23.0f, 3.0f)
                        path.f(-4.0f)
                        path.b()
                        k1.d_2.a(builder, path.a, fill)
                        dislikeIcon = builder.b()
                        a.a_2.f = dislikeIcon
                    }
                } else {
                    dislikeIcon = r7.a_2.x()
                }
                // Example: no vote and dislikeCount 0 give secondaryColor, while a DISLIKE vote or
                // dislikeCount 2 gives AppColors.SpamColor.
                val dislikeColor = if (item.userVote != dislikeType && dislikeCount <= 0) secondaryColor else AppColors.SpamColor
                composer.Q(-2078197449)
                // A new VoteClickHandler is built only when composer.f(onVote) returns true or
                // composer.G() yields the same object as emptyValue; the new handler is then
                // passed to composer.a0. Otherwise the earlier object is reused. Kind 0 marks the
                // dislike handler.
                val dislikeChanged = composer.f(onVote)
                var dislikeClick = composer.G()
                val emptyValue: t0_2 = m0.l_2.a
                if (dislikeChanged || dislikeClick === emptyValue) {
                    dislikeClick = VoteClickHandler(0, onVote)
                    composer.a0(dislikeClick)
                }
                val onDislike = dislikeClick as () -> Any?
                composer.p(false)
                // SelectableItem receives the icon, count, a fixed label string, color and click
                // handler, in that order, for both vote buttons.
                SelectableItem(dislikeIcon, dislikeCount, "\u0421\u043f\u0430\u043c", dislikeColor, onDislike, composer, 384)
                val likeType = VoteType.LIKE
                // The like icon mirrors the dislike logic. The filled icon, built under the name
                // "Filled.ThumbUp" and cached in a.b_2.e, is used only for a LIKE vote; otherwise
                // the icon comes from a.a_2.K().
                var likeIcon: k1.e_2?
                if (item.userVote == likeType) {
                    likeIcon = a.b_2.e
                    if (likeIcon == null) {
                        val builder = k1.d_2("Filled.ThumbUp", false)
                        val defaultFillType = z_2.a
                        val fill = n0_2(f1.s_2.b)
                        val path = q0_2(1)
                        path.i(1.0f, 21.0f)
                        path.f(4.0f)
                        path.g(5.0f, 9.0f)
                        path.g(1.0f, 9.0f)
                        path.l(12.0f)
                        path.b()
                        path.i(23.0f, 10.0f)
                        path.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.f(-6.31f)
                        path.h(0.95f, -4.57f)
                        path.h(0.03f, -0.32f)
                        path.d(0.0f, -0.41f, -0.17f, -0.79f, -0.44f, -1.06f)
                        path.g(14.17f, 1.0f)
                        path.g(7.59f, 7.59f)
                        path.c(7.22f, 7.95f, 7.0f, 8.45f, 7.0f, 9.0f)
                        path.l(10.0f)
                        path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.f(9.0f)
                        path.d(0.83f, 0.0f, 1.54f, -0.5f, 1.84f, -1.22f)
                        path.h(3.02f, -7.05f)
                        path.d(0.09f, -0.23f, 0.14f, -0.47f, 0.14f, -0.73f)
                        path.l(-2.0f)
                        path.b()
                        k1.d_2.a(builder, path.a, fill)
                        likeIcon = builder.b()
                        a.b_2.e = likeIcon
                    }
                } else {
                    likeIcon = a.a_2.K()
                }
                // This reassignment must stay after dislikeColor and the earlier texts have read
                // secondaryColor, or a positive likeCount would recolor them too. Example:
                // likeCount 0 with no LIKE vote leaves secondaryColor.
                if (item.userVote == likeType || likeCount > 0) {
                    secondaryColor = AppColors.UsefulColor
                }
                composer.Q(-2078180332)
                val likeChanged = composer.f(onVote)
                var likeClick = composer.G()
                // The same reuse rule as for the dislike handler is tested again against onVote,
                // with kind 1 so that the two handlers stay distinct.
                if (likeChanged || likeClick === emptyValue) {
                    likeClick = VoteClickHandler(1, onVote)
                    composer.a0(likeClick)
                }
                val onLike = likeClick as () -> Any?
                composer.p(false)
                SelectableItem(likeIcon, likeCount, "\u041f\u043e\u043b\u0435\u0437\u043d\u044b\u0439", secondaryColor, onLike, composer, 384)
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        }
        return Unit
    }
}
