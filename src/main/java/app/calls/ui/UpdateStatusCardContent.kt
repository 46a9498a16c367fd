/*
 * Draws the body of an update card from an UpdateStatus as a padded column whose children depend
 * on the status type. Available shows a cached vector icon, two fixed texts and a button that runs
 * onUpdate. Downloading shows a small progress indicator, a percentage label and a bar.
 * ReadyToInstall shows an icon, two fixed texts and a button that runs onInstall, and any other
 * status leaves the column empty. Each branch is wrapped in composer.Q with its own constant and a
 * closing composer.p(false), and inside it every composer.U() that opens a node is later matched
 * by composer.p(true).
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import com.zalrinex.nomernoi.data.UpdateStatus
import f1.h0
import f1.n0_2
import j0.j2_2
import j0.n1_2
import j0.p1_2
import j4.q0_2
import k1.z_2
import v.f0
import v.j0_2
import v.l0_2

/**
 * Captures the status to draw and the two button callbacks; UpdateStatusVisibility builds a new
 * instance each time it is invoked.
 */
class UpdateStatusCardContent(
    val status: UpdateStatus,
    val onUpdate: () -> Any?,
    val onInstall: () -> Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The casts throw ClassCastException on unexpected argument types, and the scope cast's result
     * is never used.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as v.t_2
        val composer = composerArg as m0.p_2
        val changed = (changedArg as Number).toInt()
        // This is read before the skip check, so it is fetched even when the body is skipped; all
        // three rows use it.
        val centerVertically = y0.b_2.k
        // Nothing changed and the composer can skip this group
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            // The 16 is reused later as the horizontal part of the update button's padding, so
            // changing it alters both the column and that button.
            val padding = 16f
            val modifier = y0.l_2.a
            val paddedModifier = androidx.compose.foundation.layout.b_2.d(modifier, padding)
            val columnArrangement = v.j_2.c
            val columnPolicy = v.r_2.a(columnArrangement, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, paddedModifier)
            // This node constructor and the setter values below are shared by every node in every
            // branch.
            val nodeConstructor = v1.i_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(columnLocals, composer, setLocals)
            val setHash = v1.i_2.f
            // The hash write happens only when composer.O is set or composer.G() no longer equals
            // the hash read before the node opened.
            if (composer.O || composer.G() != columnHash) {
                ComposeNodeUpdates.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(columnModifier, composer, setModifier)
            // The status is read once into a local, and the type checks below smart-cast it, so
            // the Downloading branch can read progress directly.
            val currentStatus = this.status
            if (currentStatus is UpdateStatus.Available) {
                // Each branch, including the fallback, passes a different constant to composer.Q
                // and ends with composer.p(false).
                composer.Q(-792177505)
                val rowPolicy = j0_2.a(v.j_2.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = y0.a_2.c(composer, modifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                m0.d_2.J(rowPolicy, composer, setMeasurePolicy)
                m0.d_2.J(rowLocals, composer, setLocals)
                if (composer.O || composer.G() != rowHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                m0.d_2.J(rowModifier, composer, setModifier)
                // The icon is built once and cached
                var icon = r7.a_2.b
                // r7.a_2.b is a shared field outside this class, so the vector is built only while
                // that field is null; after that, every call from any instance reuses the stored
                // value.
                if (icon == null) {
                    // The builder is named "Filled.SystemUpdate", and the path calls form three
                    // runs, each ending in path.b(). An icon already stored in the field skips
                    // this whole block, so edits to these coordinates take effect only while the
                    // field is still null.
                    val builder = k1.d_2("Filled.SystemUpdate", false)
                    val fillType = z_2.a
                    val fill = n0_2(f1.s_2.b)
                    val path = q0_2(1)
                    path.i(17.0f, 1.01f)
                    path.g(7.0f, 1.0f)
                    path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.l(18.0f)
                    path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.f(10.0f)
                    path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.g(19.0f, 3.0f)
                    path.d(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
                    path.b()
                    path.i(17.0f, 19.0f)
                    path.g(7.0f, 19.0f)
                    path.g(7.0f, 5.0f)
                    path.f(10.0f)
                    path.l(14.0f)
                    path.b()
                    path.i(16.0f, 13.0f)
                    path.f(-3.0f)
                    path.g(13.0f, 8.0f)
                    path.f(-2.0f)
                    path.l(5.0f)
                    path.g(8.0f, 13.0f)
                    path.h(4.0f, 4.0f)
                    path.h(4.0f, -4.0f)
                    path.b()
                    // The finished path and fill are added to the builder, and the built result is
                    // both drawn now and stored for later calls.
                    k1.d_2.a(builder, path.a, fill)
                    icon = builder.b()
                    r7.a_2.b = icon
                }
                // In this branch the icon tint, the subtitle color and the button color all come
                // from the same color constant, so they change together.
                j0.j0_2.a(icon, null, null, h0.d(4279858898L), composer, 3120, 4)
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(12f))
                // The text column takes its modifier from l0_2.a() instead of the plain shared
                // modifier the row uses; the ReadyToInstall branch does the same.
                val textColumnModifier = l0_2.a()
                val textColumnPolicy = v.r_2.a(columnArrangement, composer, 0)
                val textColumnHash = composer.P
                val textColumnLocals = composer.m()
                val textColumnMaterialized = y0.a_2.c(composer, textColumnModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                m0.d_2.J(textColumnPolicy, composer, setMeasurePolicy)
                m0.d_2.J(textColumnLocals, composer, setLocals)
                if (composer.O || composer.G() != textColumnHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(textColumnHash, composer, textColumnHash, setHash)
                }
                m0.d_2.J(textColumnMaterialized, composer, setModifier)
                val titleWeight = j2.k_2.e
                // Both texts are fixed strings, and no field of the Available status is read, so
                // every available update shows the same title and subtitle.
                j2_2.b(
                    "Доступна новая версия",
                    null,
                    h0.d(4279060385L),
                    0L,
                    titleWeight,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196998,
                    0,
                    131034
                )
                val subtitleSize = d5.a_2.F(12)
                j2_2.b(
                    "Улучшена защита от спама",
                    null,
                    h0.d(4279858898L),
                    subtitleSize,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3462,
                    0,
                    131058
                )
                // Closes the text column, so the update button is added to the row beside the
                // texts.
                composer.p(true)
                val defaultContentPadding = j0.j_2.a
                val buttonColors = j0.j_2.a(h0.d(4279858898L), composer)
                val verticalPadding = 8f
                // With padding 16 and verticalPadding 8 the arguments are 16, 8, 16, 8; only the
                // update button passes this value, while the install button passes null.
                val buttonPadding = f0(padding, verticalPadding, padding, verticalPadding)
                val buttonContent = UpdateCardSingletons.updateButtonContent
                // onUpdate is passed through as the click handler, and the card does not record
                // whether it was pressed.
                p1_2.a(onUpdate, null, false, null, buttonColors, null, buttonPadding, buttonContent, composer, 817889280, 366)
                // Closes the row; the composer.p(false) that follows closes this branch.
                composer.p(true)
                composer.p(false)
            } else if (currentStatus is UpdateStatus.Downloading) {
                composer.Q(-791085933)
                val rowPolicy = j0_2.a(v.j_2.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = y0.a_2.c(composer, modifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                m0.d_2.J(rowPolicy, composer, setMeasurePolicy)
                m0.d_2.J(rowLocals, composer, setLocals)
                if (composer.O || composer.G() != rowHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                m0.d_2.J(rowModifier, composer, setModifier)
                // One progress value feeds this indicator at size 24, the percentage label and the
                // bar below, so all three always show the same status reading.
                n1_2.a(
                    currentStatus.progress,
                    androidx.compose.foundation.layout.c_2.f(modifier, 24f),
                    h0.d(4279858898L),
                    3f,
                    0L,
                    0,
                    composer,
                    3504
                )
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(12f))
                // The percentage is truncated, not rounded: a progress of 0.375 gives 37.5,
                // toInt() makes it 37, and the label ends in "37%". 0.999 shows 99%, and a value
                // above 1.0, such as 1.2, would show 120%.
                val progressText = "Загрузка обновления... " + (currentStatus.progress * 100).toInt() + "%"
                val textWeight = j2.k_2.d
                j2_2.b(
                    progressText,
                    null,
                    h0.d(4279060385L),
                    0L,
                    textWeight,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196992,
                    0,
                    131034
                )
                // Closes the row, so the bar after the spacer sits below the row in the outer
                // column instead of beside the label.
                composer.p(true)
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 8f))
                val progress = currentStatus.progress
                // The bar's modifier wraps c_2.a rather than the shared modifier and passes the
                // value 4.
                val barModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 4f)
                n1_2.e(progress, 0, 3504, h0.d(4279858898L), f1.s_2.e, composer, barModifier)
                // Only composer.p(false) follows the bar, because the row, this branch's only
                // nested node, is already closed.
                composer.p(false)
            } else if (currentStatus is UpdateStatus.ReadyToInstall) {
                composer.Q(-789864130)
                val rowPolicy = j0_2.a(v.j_2.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = y0.a_2.c(composer, modifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                m0.d_2.J(rowPolicy, composer, setMeasurePolicy)
                m0.d_2.J(rowLocals, composer, setLocals)
                if (composer.O || composer.G() != rowHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                m0.d_2.J(rowModifier, composer, setModifier)
                // The icon, the subtitle and the install button share one color constant, while
                // the title uses another.
                j0.j0_2.a(a.a_2.C(), null, null, h0.d(4281236786L), composer, 3120, 4)
                v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(12f))
                val textColumnModifier = l0_2.a()
                val textColumnPolicy = v.r_2.a(columnArrangement, composer, 0)
                val textColumnHash = composer.P
                val textColumnLocals = composer.m()
                val textColumnMaterialized = y0.a_2.c(composer, textColumnModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.d0()
                }
                m0.d_2.J(textColumnPolicy, composer, setMeasurePolicy)
                m0.d_2.J(textColumnLocals, composer, setLocals)
                if (composer.O || composer.G() != textColumnHash) {
                    ComposeNodeUpdates.setCompositeKeyHash(textColumnHash, composer, textColumnHash, setHash)
                }
                m0.d_2.J(textColumnMaterialized, composer, setModifier)
                val titleWeight = j2.k_2.e
                // Title and subtitle are fixed; ReadyToInstall adds nothing to the card beyond its
                // type.
                j2_2.b(
                    "Обновление готово!",
                    null,
                    h0.d(4279983648L),
                    0L,
                    titleWeight,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196998,
                    0,
                    131034
                )
                val subtitleSize = d5.a_2.F(12)
                j2_2.b(
                    "Нажмите для установки",
                    null,
                    h0.d(4281236786L),
                    subtitleSize,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3462,
                    0,
                    131058
                )
                composer.p(true)
                val defaultContentPadding = j0.j_2.a
                val buttonColors = j0.j_2.a(h0.d(4281236786L), composer)
                val buttonContent = UpdateCardSingletons.installButtonContent
                // this.onInstall runs on click, and unlike the update button no custom padding
                // value is passed.
                p1_2.a(this.onInstall, null, false, null, buttonColors, null, null, buttonContent, composer, 805306368, 494)
                composer.p(true)
                composer.p(false)
            } else {
                // For any other status this branch is empty, but the composer.Q and
                // composer.p(false) pair still runs, and the column stays open with no children
                // until the final close.
                composer.Q(-788923311)
                composer.p(false)
            }
            // Closes the outer column opened before the branch; this runs on every path through
            // the status checks.
            composer.p(true)
        }
        // Unit is returned whether the body was skipped or drawn.
        return Unit
    }
}
