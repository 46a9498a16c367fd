/*
 * Renders a full-size box holding a padded column with an icon, a title naming the device
 * manufacturer and a hint chosen by manufacturer, then a button that runs onOpenSettings; a
 * separate button that runs onDismiss sits after the column. invoke builds four nested nodes (box,
 * column, row and text column), each through the same steps: read a policy, a hash and locals,
 * materialize a modifier, create or reuse the node, then apply four updates through m0.d_2.J. Each
 * composer.U() that opens a node is later matched by one composer.p(true), so the closing calls
 * must stay in the same count and order as the openings.
 */
package app.calls.ui

import app.callscreen.ComposeNodeUpdates
import android.os.Build
import devices.DeviceVendors
import f1.h0
import j0.j2_2
import j0.p1_2
import java.util.Locale
import v.j0_2

/**
 * Holds the two callbacks the card hands to its buttons; as a Function3 it is invoked with a
 * scope, a composer and an integer of change flags.
 */
class ManufacturerSettingsCard(
    val onDismiss: () -> Any?,
    val onOpenSettings: () -> Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The arguments arrive untyped, and each cast throws ClassCastException on any other type; the
     * scope cast's result is never used, so it acts only as a type check.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as v.t_2
        val composer = composerArg as m0.p_2
        val changed = (changedArg as Number).toInt()
        // Nothing changed and the composer can skip this group
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            val fillMaxSize = androidx.compose.foundation.layout.c_2.a
            val boxPolicy = v.n_2.e(y0.b_2.a, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = y0.a_2.c(composer, fillMaxSize)
            val nodeConstructor = v1.i_2.b
            composer.U()
            // composer.O picks between composer.l with the shared node constructor and
            // composer.d0(); every node in this method repeats the same choice.
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = v1.i_2.e
            m0.d_2.J(boxPolicy, composer, setMeasurePolicy)
            val setLocals = v1.i_2.d
            m0.d_2.J(boxLocals, composer, setLocals)
            val setHash = v1.i_2.f
            // The hash update runs only when composer.O is set or composer.G() differs from the
            // hash read before the node was opened, so an unchanged hash causes no write.
            if (composer.O || composer.G() != boxHash) {
                ComposeNodeUpdates.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
            }
            val setModifier = v1.i_2.c
            m0.d_2.J(boxModifier, composer, setModifier)
            val modifier = y0.l_2.a
            val paddedModifier = androidx.compose.foundation.layout.b_2.d(modifier, 16f)
            val columnArrangement = v.j_2.c
            val columnPolicy = v.r_2.a(columnArrangement, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = y0.a_2.c(composer, paddedModifier)
            composer.U()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            m0.d_2.J(columnPolicy, composer, setMeasurePolicy)
            m0.d_2.J(columnLocals, composer, setLocals)
            if (composer.O || composer.G() != columnHash) {
                ComposeNodeUpdates.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            m0.d_2.J(columnModifier, composer, setModifier)
            val verticalAlignment = y0.b_2.j
            val rowPolicy = j0_2.a(v.j_2.a, verticalAlignment, composer, 48)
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
            val icon = d5.a_2.I()
            val iconColor = h0.d(4293880832L)
            val iconSize = 24f
            // iconSize sets the icon's size and is also passed, together with 11, into the text
            // column's modifier below, so changing it affects both.
            j0.j0_2.a(icon, null, androidx.compose.foundation.layout.c_2.f(modifier, iconSize), iconColor, composer, 3504, 0)
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.i(8f))
            val textColumnModifier = androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 0.0f, iconSize, 11)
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
            // The title uses the raw Build.MANUFACTURER value as the device reports it; for a
            // device reporting ABC the title is "Доп. настройка для ABC", and only the lowercased
            // copy is used for matching.
            val manufacturer = Build.MANUFACTURER
            val title = "Доп. настройка для " + manufacturer
            val titleWeight = j2.k_2.e
            val titleSize = d5.a_2.F(16)
            j2_2.b(
                title,
                null,
                h0.d(4293284096L),
                titleSize,
                titleWeight,
                0L,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                200064,
                0,
                131026
            )
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4f))
            val vendors = DeviceVendors.vendors
            // Locale.ROOT keeps the lowercasing independent of the device language, so the
            // substring checks below give the same result on every locale, and an all-caps
            // manufacturer value still matches.
            val manufacturerLower = manufacturer.lowercase(Locale.ROOT)
            // Xiaomi and POCO devices hide these options under their own menu names
            val hint = if (manufacturerLower.contains("xiaomi") || manufacturerLower.contains("poco")) {
                "1. Другие разрешения -> Отображать всплывающие окна в фоне -> Разрешить\n2. Контроль активности -> Нет ограничений"
            } else {
                "Найдите настройки 'Запуск в фоне' и 'Отображение на экране блокировки'."
            }
            val hintSize = d5.a_2.F(13)
            j2_2.b(
                hint,
                null,
                f1.s_2.b,
                hintSize,
                null,
                0L,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3456,
                0,
                131058
            )
            // These two closing calls end the text column and then the row, so the spacer and
            // button that follow are placed in the outer column, below the row.
            composer.p(true)
            composer.p(true)
            v.c_2.a(composer, androidx.compose.foundation.layout.c_2.b(modifier, 12f))
            val defaultContentPadding = j0.j_2.a
            val buttonColors = j0.j_2.a(h0.d(4293880832L), composer)
            val buttonContent = ManufacturerCardSingletons.openSettingsButtonContent
            // The open-settings button gets the same modifier value as the outer box, and its
            // colors come from the same color constant as the icon tint.
            p1_2.a(onOpenSettings, fillMaxSize, false, null, buttonColors, null, null, buttonContent, composer, 805306416, 492)
            // Closes the column, so the dismiss button added next belongs to the box and not to
            // the column's layout.
            composer.p(true)
            val dismissModifier = androidx.compose.foundation.layout.a_2.a.a()
            val dismissContent = ManufacturerCardSingletons.dismissButtonContent
            // onDismiss is passed straight to the button, so the card keeps no dismissed state of
            // its own, and any value the callback returns is ignored.
            p1_2.d(onDismiss, dismissModifier, false, null, dismissContent, composer, 196608, 28)
            // Closes the box opened first, matching the fourth composer.U().
            composer.p(true)
        }
        // Unit is returned on both the skipped path and the drawing path.
        return Unit
    }
}
