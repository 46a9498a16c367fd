/*
 * Pairs an abstract callback base with a companion of standalone helpers; subclasses of the base
 * supply drag, touch, input-filter and error handling. The parcel helpers read a length-prefixed
 * format. beginObjectHeader checks a marker and returns an end position, each read or skip helper
 * consumes one field header's size and moves past that field, and enforceEnd checks that reading
 * stopped exactly at that end. The composable functions share one shape: they OR per-argument bits
 * into a flags word, then either draw or take the skip path, and finally hand the scope a lambda
 * that calls back with the original arguments. clampScroll and findIndex are small integer and
 * lookup helpers.
 */
package app.ui

import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.calls.ui.BatteryOptimizationCard
import app.calls.ui.ManufacturerSettingsCard
import app.calls.ui.NavigateBackLambda
import app.calls.ui.PermissionResultCallback
import app.calls.ui.SettingsScreen as SettingsScreenLambda
import app.ui.permission.CallLogRowRestart as SettingsScreenRecompose
import app.callscreen.CallScreeningCoroutine
import app.cards.NoticeBannerLambda
import app.cards.NumberCardContent
import app.cards.NumberCardLambda
import app.navigation.NavGraphLambda
import app.settings.SettingsViewModel
import app.theme.AppColors
import app.ui.permission.ButtonLabel
import app.ui.permission.SelectableItemRestart as ClickableChipLambda
import app.ui.permission.CallLogRowRestart as PermissionDialogLambda
import b7.d_2
import com.zalrinex.nomernoi.data.PreferencesManager
import com.zalrinex.nomernoi.model.NumberInfo
import f1.h0
import j0.a2_2
import j0.j_2
import j0.p1_2
import j0.w1_2
import j0.z1_2
import k.r_2
import m0.i0_2
import m0.l_2
import m0.p_2
import m0.t0_2
import m0.z0_2
import app.pointer.v_2
import v.f0

abstract class SettingsUi {
    abstract fun setListener(listener: a8.n_2)

    /**
     * Forwards to buildClient after casting both listener arguments to x4.k_2?. A non-null
     * argument of any other type throws ClassCastException here, before buildClient runs.
     */
    open fun createClient(
        context: Context, looper: Looper, options: r_2?, key: Any?,
        connectionCallbacks: w4.g_2?, connectionFailedListener: w4.h?
    ): w4.c_2 {
        return buildClient(
            context, looper, options, key,
            connectionCallbacks as x4.k_2?, connectionFailedListener as x4.k_2?
        )
    }

    open fun buildClient(
        context: Context,
        looper: Looper,
        options: r_2?,
        key: Any?,
        connectionCallbacks: x4.k_2?,
        connectionFailedListener: x4.k_2?
    ): w4.c_2 {
        // The default throws UnsupportedOperationException, so any subclass reached through
        // createClient must override buildClient.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    open fun getMaxDragRange(): Int {
        return 0
    }

    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    abstract fun setDragEnabled(enabled: Boolean)

    abstract fun onStateChanged(state: Int)

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun setTouchEnabled(enabled: Boolean)

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun onViewMoved(changedView: View, left: Int, top: Int)

    abstract fun filterInputs(filters: Array<InputFilter>) : Array<InputFilter>
    abstract fun reportError(error: Throwable)

    companion object {

        // Accepts only a field whose header size is exactly 4; the int follows the header and any
        // escaped size word.
        fun readInt(parcel: Parcel, header: Int): Int {
            validateSize(parcel, header, 4)
            return parcel.readInt()
        }

        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            validateSize(parcel, header, 4)
            // Any nonzero int decodes as true, not only 1.
            return parcel.readInt() != 0
        }

        fun readParcelable(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<*>
        ): Parcelable? {
            // The size is read before the start position is recorded, so an escaped size word (see
            // readSize) is not counted as payload.
            val size = readSize(parcel, header)
            val startDataPosition = parcel.dataPosition()
            // A zero size returns null without calling the creator, leaving the parcel just after
            // the header.
            if (size == 0) return null
            val parcelable = creator.createFromParcel(parcel) as Parcelable?
            parcel.setDataPosition(startDataPosition + size)
            return parcelable
        }

        fun <T> readTypedArray(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val size = readSize(parcel, header)
            val startDataPosition = parcel.dataPosition()
            // Follows the same pattern as readParcelable: null on a zero size, then a jump to the
            // field end. Here it wraps createTypedArray, and in readStringField it wraps
            // readString.
            if (size == 0) return null
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(startDataPosition + size)
            return array
        }

        fun readStringField(parcel: Parcel, header: Int): String? {
            val size = readSize(parcel, header)
            val startDataPosition = parcel.dataPosition()
            if (size == 0) return null
            val string = parcel.readString()
            parcel.setDataPosition(startDataPosition + size)
            return string
        }

        fun validateSize(parcel: Parcel, header: Int, expectedSize: Int) {
            val actualSize = readSize(parcel, header)
            if (actualSize != expectedSize) {
                // For example, a field declared with size 8 and read through readInt fails with
                // "Expected size 4 got 8 (0x8)".
                val hexSize = Integer.toHexString(actualSize)
                throw d_2(
                    "Expected size $expectedSize got $actualSize (0x$hexSize)",
                    parcel
                )
            }
        }

        fun skipField(parcel: Parcel, header: Int) {
            val size = readSize(parcel, header)
            // Moves past the payload without reading it. With an escaped size, readSize has
            // already consumed the extra size int.
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        fun setLineHeight(view: TextView, lineHeight: Int) {
            d5.a_2.l(lineHeight)
            // getFontMetricsInt(null) returns the font's recommended line spacing in pixels, and
            // only the difference is added as extra spacing with a multiplier of 1.0. For example,
            // lineHeight 24 against font spacing 19 adds 5, while equal values leave the current
            // spacing untouched.
            val fontMetricsInt = view.paint.getFontMetricsInt(null)
            if (lineHeight != fontMetricsInt) {
                view.setLineSpacing((lineHeight - fontMetricsInt).toFloat(), 1.0f)
            }
        }

        fun beginObjectHeader(parcel: Parcel): Int {
            // The header word is read first and readSize may then read one more int, so the start
            // position is taken only after both.
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val startPosition = parcel.dataPosition()

            // The low 16 bits of an object header carry a fixed marker
            if ((header and 0xffff) != 0x4f45) {
                throw d_2(
                    "Expected object header. Got 0x" + Integer.toHexString(header), parcel
                )
            }

            // end < startPosition catches a negative size or an int overflow from a large size,
            // and end > dataSize catches a size that runs past the buffer. For example, start 100,
            // size 50 and dataSize 120 give end 150 and throw.
            val end = startPosition + size
            if (end < startPosition || end > parcel.dataSize()) {
                throw d_2(
                    "Size read is invalid start=$startPosition end=$end", parcel
                )
            }
            // The returned end is the value enforceEnd compares the final position against.
            return end
        }

        // The size sits in the header's upper 16 bits, unless they are all set;
        // then it follows as a separate int.
        fun readSize(parcel: Parcel, header: Int): Int {
            // -65536 is 0xFFFF0000. For example, header 0x00080005 gives size 8 without a read,
            // while header 0xFFFF0005 reads the next int as the size and advances the parcel by 4.
            return if (header and -65536 != -65536) {
                header ushr 16 and 65535
            } else {
                parcel.readInt()
            }
        }

        fun enforceEnd(parcel: Parcel, end: Int) {
            // The test is for inequality, so stopping short of end throws just as reading past it
            // does.
            if (parcel.dataPosition() != end) {
                throw d_2("Overread allowed size end=$end", parcel)
            }
        }

        fun ShowPermissionDialog(
            onOpenSettings: () -> Any?,
            onDismiss: () -> Any?,
            composer: p_2,
            flags: Int
        ) {
            composer.S(956589797)
            // onOpenSettings adds 4 or 2 and onDismiss adds 32 or 16, depending on composer.h. For
            // example, both calls false with flags 0 give 18, masking with 19 keeps 18, and only
            // then does composer.x() decide whether the else branch runs.
            val switches = (if (composer.h(onOpenSettings)) 4 else 2) or
                    flags or
                    (if (composer.h(onDismiss)) 32 else 16)
            if ((switches and 19) != 18 || !composer.x()) {
                val colors = p1_2.f(h0.d(4294964192L), composer, 6)
                val shape = (composer.k(a2_2.a) as z1_2).c
                p1_2.b(
                    androidx.compose.foundation.layout.c_2.a,
                    shape, colors,
                    null,
                    u0.c_2.c(
                        -676426409,
                        ManufacturerSettingsCard(onDismiss, onOpenSettings),
                        composer
                    ),
                    composer, 196614, 24
                )
            } else {
                composer.L()
            }
            // Whether drawn or skipped, a non-null scope from composer.r() gets a lambda holding
            // both callbacks and the incoming flags, not switches.
            val scope = composer.r()
            if (scope != null) {
                scope.d = PermissionDialogLambda(onOpenSettings, onDismiss, flags, 2)
            }
        }

        fun ShowNoticeBanner(
            onOpenSettings: () -> Any?,
            composer: p_2,
            flags: Int
        ) {
            composer.S(-824140240)
            // Mask 3 keeps bits 0 and 1. With composer.h false and flags 0 the value is 2, so the
            // skip test can pass. A true result contributes 4 instead, which the mask reduces to
            // 0, forcing the draw branch.
            val switches = flags or (if (composer.h(onOpenSettings)) 4 else 2)
            if (switches and 3 != 2 || !composer.x()) {
                val colors = p1_2.f(h0.d(4293128957L), composer, 6)
                val shape = (composer.k(a2_2.a) as z1_2).c
                p1_2.b(
                    null, shape, colors, null,
                    u0.c_2.c(
                        1288571646,
                        BatteryOptimizationCard(onOpenSettings),
                        composer
                    ),
                    composer, 196608, 25
                )
            } else {
                composer.L()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = NoticeBannerLambda(flags, onOpenSettings)
            }
        }

        fun NumberCard(
            number: String?,
            info: NumberInfo?,
            onClose: () -> Any?,
            onDrag: (Any?) -> Any?,
            onDragEnd: () -> Any?,
            onVote: (Any?) -> Any?,
            composer: p_2,
            flags: Int
        ) {
            composer.S(1773513638)
            // Each argument gets two bits: the lower value when composer.f or composer.h returns
            // false, and the doubled value when it returns true.
            val flags2 = flags or
                    (if (composer.f(number)) 4 else 2) or
                    (if (composer.f(info)) 32 else 16) or
                    (if (composer.h(onClose)) 256 else 128) or
                    (if (composer.h(onDrag)) 2048 else 1024) or
                    (if (composer.h(onDragEnd)) 16384 else 8192) or
                    (if (composer.h(onVote)) 131072 else 65536)
            // 0x12493 masks bit 0 plus one bit per argument, and 74898 is the sum of all six lower
            // values (2, 16, 128, 1024, 8192, 65536). The skip path is therefore possible only
            // when every check was false and bit 0 of flags is clear.
            if (0x12493 and flags2 != 74898 || !composer.x()) {
                val modifier = androidx.compose.foundation.layout.b_2.d(
                    androidx.compose.foundation.layout.c_2.a, 16f)
                composer.Q(-1413454818)
                // Re-create the drag handler when onDragEnd or onDrag changed
                var rem = (flags2 and 57344) == 16384
                // 57344 and 7168 mask the onDragEnd and onDrag bit groups, and 16384 and 2048 are
                // the values those groups take when composer.h returned true.
                rem = rem or ((flags2 and 7168) == 2048)
                var value = composer.G()
                // The handler is also built when the stored value equals l_2.a, the same
                // comparison every cache step in this file uses.
                if (rem || value == l_2.a) {
                    value = CallScreeningCoroutine(12, 0, null, onDragEnd, onDrag, null)
                    composer.a0(value)
                }
                val modifier2 = v_2.a(modifier, Unit, value as (Any?, Any?) -> Any?)
                composer.p(false)
                p1_2.b(
                    modifier2,
                    z.e_2.a(16f),
                    p1_2.f(
                        AppColors.cardBackground, composer, 6),
                    p1_2.g(62, 8),
                    u0.c_2.c(
                        115249944,
                        NumberCardContent(info, onClose, number, onVote),
                        composer
                    ),
                    composer, 196608, 16
                )
            } else {
                composer.L()
            }
            val scope = composer.r()
            if (scope != null) {
                // The recompose lambda carries all six arguments together with the incoming flags.
                scope.d = NumberCardLambda(
                    number, info, onClose, onDrag, onDragEnd, onVote, flags
                )
            }
        }

        fun ClickableChip(
            icon: k1.e_2?,
            count: Int,
            contentDescription: String?,
            containerColor: Long,
            onClick: () -> Any?,
            composer: p_2,
            flags: Int
        ) {
            composer.S(491119664)
            // Only icon, count and onClick are checked against the composer; contentDescription
            // and containerColor add no bits.
            val switches = flags or
                    (if (composer.f(icon)) 4 else 2) or
                    (if (composer.d(count)) 32 else 16) or
                    (if (composer.h(onClick)) 16384 else 8192)
            // 9362 is 2 + 16 + 128 + 1024 + 8192. The bits 2, 16 and 8192 come from false checks,
            // but nothing here sets 128 or 1024, so the skip path is possible only when the
            // caller's flags already carry them.
            if (0x2493 and switches != 9362 || !composer.x()) {
                val chipColors = j_2.d(containerColor, composer)
                // icon!! and contentDescription!! throw NullPointerException on the draw path if
                // either value is null. Separately, switches shr 12 and 14 shifts onClick's bit
                // group (8192 or 16384) down to 2 or 4 before the constant is ORed in.
                p1_2.e(
                    onClick, null, false, null, chipColors,
                    f0(8f, 4f, 8f, 4f),
                    u0.c_2.c(
                        455120621,
                        ButtonLabel(icon!!, contentDescription!!, count, 1),
                        composer
                    ),
                    composer, switches shr 12 and 14 or 0x30c00000, 366
                )
            } else {
                composer.L()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ClickableChipLambda(
                    icon, count, contentDescription, containerColor, onClick,
                    flags, 1
                )
            }
        }

        fun SettingsScreen(
            viewModel: SettingsViewModel,
            onNavigateBack: () -> Any?,
            composer: p_2,
            flags: Int
        ) {
            composer.S(626604592)
            val flags2 = flags or
                    (if (composer.h(viewModel)) 4 else 2) or
                    (if (composer.h(onNavigateBack)) 32 else 16)
            // Uses the same skip test as ShowPermissionDialog, with 4 or 2 from viewModel and 32
            // or 16 from onNavigateBack.
            if (flags2 and 19 != 18 || !composer.x()) {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val lifecycleOwner = composer.k(AndroidCompositionLocals_androidKt.localLifecycleOwner)
                        as androidx.lifecycle.LifecycleOwner
                composer.Q(-437820898)
                var value = composer.G()
                val empty = l_2.a
                // PreferencesManager is built only when nothing is stored, and no change check
                // guards this step, so a later change of context does not rebuild it.
                if (value == empty) {
                    value = PreferencesManager(context)
                    composer.a0(value)
                }
                val preferencesManager = value as PreferencesManager
                composer.p(false)
                // The six permission flags are read from viewModel on each drawing pass and handed
                // to the content lambda as plain values.
                val hasRole = viewModel.hasRole
                val hasCallPermissions = viewModel.hasCallPermissions
                val canDrawOverlays = viewModel.canDrawOverlays
                val ignoresBatteryOptimizations = viewModel.ignoresBatteryOptimizations
                val needsManufacturerSettings = viewModel.needsManufacturerSettings
                val manufacturerCardDismissed = viewModel.specialPermissionsCardDismissed
                composer.Q(-437807230)
                var value2 = composer.G()
                // The userPhone state is seeded from preferencesManager once, so later changes to
                // the stored phone do not reseed it here.
                if (value2 == empty) {
                    value2 = m0.d_2.C(preferencesManager.userPhone, t0_2.f)
                    composer.a0(value2)
                }
                val userPhone = value2 as z0_2<String>
                composer.p(false)
                val contract0 = f.b_2(0)
                composer.Q(-437800775)
                // Each result callback is rebuilt when composer.h(viewModel) is true or nothing is
                // stored. The three callbacks differ only in the int passed to
                // PermissionResultCallback: 0, 1 or 2.
                val changed0 = composer.h(viewModel)
                var value3 = composer.G()
                if (changed0 || value3 == empty) {
                    value3 = PermissionResultCallback(viewModel, 0)
                    composer.a0(value3)
                }
                val callback0 = value3 as (Any?) -> Any?
                composer.p(false)
                val permissionsLauncher = d5.a_2.T(contract0, callback0, composer)
                val contract1 = f.b_2(1)
                composer.Q(-437795719)
                val changed1 = composer.h(viewModel)
                var value4 = composer.G()
                if (changed1 || value4 == empty) {
                    value4 = PermissionResultCallback(viewModel, 1)
                    composer.a0(value4)
                }
                val callback1 = value4 as (Any?) -> Any?
                composer.p(false)
                val roleLauncher = d5.a_2.T(contract1, callback1, composer)
                val contract2 = f.b_2(1)
                composer.Q(-437790567)
                val changed2 = composer.h(viewModel)
                var value5 = composer.G()
                if (changed2 || value5 == empty) {
                    value5 = PermissionResultCallback(viewModel, 2)
                    composer.a0(value5)
                }
                val callback2 = value5 as (Any?) -> Any?
                composer.p(false)
                val overlayLauncher = d5.a_2.T(contract2, callback2, composer)
                composer.Q(-437787914)
                // Using or instead of || runs composer.h for both viewModel and lifecycleOwner on
                // every pass; short-circuiting would skip the second check whenever the first was
                // true.
                val effectChanged = composer.h(viewModel) or composer.h(lifecycleOwner)
                var value6 = composer.G()
                if (effectChanged || value6 == empty) {
                    value6 = NavGraphLambda(lifecycleOwner, viewModel)
                    composer.a0(value6)
                }
                val lifecycleEffect = value6 as (Any?) -> Any?
                composer.p(false)
                i0_2.b(lifecycleOwner, lifecycleEffect, composer)
                w1_2.a(
                    null,
                    u0.c_2.c(
                        -1965949964,
                        NavigateBackLambda(1, onNavigateBack),
                        composer
                    ),
                    null, null, null, 0,
                    0L, 0L, null,
                    u0.c_2.c(
                        272908927,
                        SettingsScreenLambda(
                            permissionsLauncher, context, roleLauncher, overlayLauncher, viewModel,
                            preferencesManager, hasRole, hasCallPermissions, canDrawOverlays,
                            ignoresBatteryOptimizations, needsManufacturerSettings, manufacturerCardDismissed, userPhone
                        ),
                        composer
                    ),
                    composer, 805306416
                )
            } else {
                composer.L()
            }
            val scope = composer.r()
            if (scope != null) {
                // The recompose lambda gets viewModel, onNavigateBack and the incoming flags.
                scope.d = SettingsScreenRecompose(viewModel, onNavigateBack, flags, 1)
            }
        }

        fun clampScroll(
            limit: Int,
            value: Int,
            maxLimit: Int,
            hasRange: Boolean
        ): Int {
            // Four cases are tested in order, and each reads its condition and result differently
            // depending on hasRange. For example, hasRange false, limit 10, value 4 and maxLimit
            // 50 fail the first test, pass value <= limit and return 6. With hasRange true, limit
            // 10, value 45 and maxLimit 50, the first two tests fail, value > limit passes, and
            // the result is 5.
            return when {
                // Once value has reached maxLimit the result is 0 with a range, and otherwise
                // maxLimit - value, which is zero or negative.
                value >= maxLimit -> if (hasRange) 0 else maxLimit - value
                (if (!hasRange) value <= limit else maxLimit - value > limit) -> if (!hasRange) limit - value else limit
                (if (hasRange) value > limit else maxLimit - value <= limit) -> if (hasRange) maxLimit - value else 0
                hasRange -> limit - value
                else -> limit
            }
        }

        fun findIndex(
            enabled: Int,
            value: Any?,
            array: w.i_2
        ): Int {
            // enabled is returned unchanged when value is null or array.c() is 0. It is also
            // returned when it is below array.c() and array.d(enabled) equals value.
            if (value != null && array.c() != 0) {
                if (enabled >= array.c() || value != array.d(enabled)) {
                    // Otherwise array.d.b(value) is tried. A result of -1 falls back to enabled,
                    // so the caller still gets enabled when the lookup finds nothing.
                    val index = array.d.b(value)
                    if (index != -1) return index
                }
                return enabled
            }
            return enabled
        }

    }
}
