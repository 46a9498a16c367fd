/*
 * Provides helpers for a field-tagged Parcel layout, composable call-log and permission widgets,
 * range clamps, and char and color helpers. Every Parcel field writer that receives a non-null
 * value calls writeObjectHeader, writes the payload, then calls finishObjectHeader with the
 * returned position. That order matters because finishObjectHeader rewrites the int just before
 * that position. List and array writers give each element an int prefix that is 0 for null and
 * otherwise ends up holding the element's byte length. Each composable function builds a dirty bit
 * mask and then either draws or calls composer.L(). Afterwards, if composer.r() returns a non-null
 * value, it stores a restart object built from the original arguments in that value's d field.
 */
package app.ui.permission

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils

import app.callscreen.a2_2
import app.callscreen.b1_2

import com.zalrinex.nomernoi.model.CallLogItem
import com.zalrinex.nomernoi.model.NumberInfo

import f1.h0

import j0.e2_2
import j0.l0_2
import j0.p1_2
import j0.r_2
import j0.t_2

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

import kotlin.coroutines.coroutineContext

import m0.o1_2
import m0.p_2
import m0.t0_2
import m0.z0_2

import app.pointer.y_2
import app.pointer.z_2

import app.theme.AppColors

import x.x_2

import y0.o_2

/**
 * A null list writes nothing at all, not even a header. An empty list writes a header and a count
 * of 0. Elements are written with flags 0.
 */
fun writeParcelableList(parcel: Parcel, fieldId: Int, list: List<Parcelable?>?) {
  if (list == null) {
    return
  } else {
    val headerPosition: Int = writeObjectHeader(parcel, fieldId)
    val size: Int = list.size
    parcel.writeInt(size)
    var index: Int = 0
    while (true) {
      if (index >= size) {
        break
      }
      val parcelable: Parcelable? = list.get(index)
      if (parcelable == null) {
        // A null element takes only this single 0 int and has no length slot.
        parcel.writeInt(0)
      } else {
        // The length slot written before the element is patched after it has been written.
        val dataPosition: Int = parcel.dataPosition()
        parcel.writeInt(1)
        val dataPosition2: Int = parcel.dataPosition()
        parcelable.writeToParcel(parcel, 0)
        val dataPosition3: Int = parcel.dataPosition()
        parcel.setDataPosition(dataPosition)
        // This overwrites the 1 placeholder with the element's byte count, so a present element's
        // prefix holds its length. For example, an element writing three ints gets 12. The
        // position then returns to the end of the element.
        parcel.writeInt(dataPosition3 - dataPosition2)
        parcel.setDataPosition(dataPosition3)
      }
      index += 1
    }
    finishObjectHeader(parcel, headerPosition)
    return
  }
}

// Writes the field header with a zero length placeholder and returns the position after it.
fun writeObjectHeader(parcel: Parcel, fieldId: Int): Int {
  // The upper 16 bits are all set and the field id is ORed into the lower bits. For example,
  // fieldId 3 gives 0xFFFF0003. The 0 that follows is the length placeholder.
  parcel.writeInt(fieldId or -65536)
  parcel.writeInt(0)
  return parcel.dataPosition()
}

// Patches the length placeholder written by writeObjectHeader.
fun finishObjectHeader(parcel: Parcel, start: Int) {
  val dataPosition: Int = parcel.dataPosition()
  // start - 4 is the placeholder, because writeObjectHeader returned the position right after it.
  // For example, with the header written at 100, start is 108. If the payload ends at 140, the
  // value 32 is written at 104.
  parcel.setDataPosition(start - 4)
  parcel.writeInt(dataPosition - start)
  parcel.setDataPosition(dataPosition)
}

// Packs the size into the upper 16 bits of the field header.
fun writeSmallHeader(parcel: Parcel, fieldId: Int, size: Int) {
  // Without parentheses this is (-65536 and (size shl 16)) or fieldId, so size is cut to 16 bits.
  // For example, size 8 with fieldId 3 gives 0x00080003.
  parcel.writeInt(-65536 and (size shl 16) or fieldId)
}

fun CallLogRow(
  item: CallLogItem?,
  onVote: (Any?) -> Any?,
  composer: p_2?,
  changed: Int,
) {
  composer!!.S(1861293552)
  // The item check adds 4 or 2 and the callback check adds 32 or 16. For example, both checks
  // false with changed 0 gives 18, which passes the mask test, so only composer.x() decides
  // whether to skip.
  val dirty: Int = (if (composer.f(item)) 4 else 2) or changed or (if (composer.h(onVote)) 32 else 16)
  // Skips when nothing changed and the composer allows skipping.
  if ((dirty and 0x13) != 18 || !composer.x()) {
    composer.Q(1014615204)
    var remembered: Any? = composer.G()
    // The stored slot is compared by identity with m0.l_2.a. Only then is a formatter created and
    // stored through a0, so later passes reuse the same instance.
    if (remembered === m0.l_2.a) {
      remembered = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
      composer.a0(remembered)
    }
    val dateFormat: SimpleDateFormat = remembered as SimpleDateFormat
    composer.p(false)
    // A null item throws here.
    val contactName: String? = item!!.contactName
    val noContactName: Boolean
    if (contactName != null && !contactName.isEmpty()) {
      noContactName = false
    } else {
      noContactName = true
    }
    val hasContactName: Boolean = !noContactName
    val hasInfo: Boolean = item.info != null
    val numberInfo: NumberInfo? = item.info
    val spamScore: Int
    if (numberInfo != null) {
      spamScore = numberInfo.spamScore
    } else {
      spamScore = 0
    }
    val name: String = numberInfo?.name ?: ""
    val region: String = numberInfo?.region ?: ""
    val likes: Int
    if (numberInfo != null) {
      likes = numberInfo.likes
    } else {
      likes = 0
    }
    val dislikes: Int
    if (numberInfo != null) {
      dislikes = numberInfo.dislikes
    } else {
      dislikes = 0
    }
    // The name priority is a non-empty contact name, then a non-empty name from info, then the raw
    // number.
    val displayName: String?
    if (!noContactName) {
      displayName = item.contactName!!
    } else if (hasInfo && name.length > 0) {
      displayName = name
    } else {
      displayName = item.number
    }
    composer.Q(1014635669)
    val nameColor: Long
    // Only rows without a contact name are tinted. For example, score 60 uses HighSpamText and
    // score 30 uses the fixed color. Scores of 10 or less use the theme color.
    if (noContactName && spamScore > 50) {
      nameColor = AppColors.HighSpamText
    } else if (noContactName && spamScore > 10) {
      nameColor = h0.d(4294278144L)
    } else {
      nameColor = (composer.k(t_2.a) as r_2).q
    }
    composer.p(false)
    val modifier: o_2 = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, 0.0f, 4, 1)
    val elevation = p1_2.g(62, 2)
    p1_2.b(
      modifier,
      null,
      p1_2.f((composer.k(t_2.a) as r_2).p_3, composer, 0),
      elevation,
      u0.c_2.c(
        -320961858,
        CallLogCard(displayName, nameColor, hasContactName, item, hasInfo, region, name, dateFormat, spamScore, dislikes, onVote, likes),
        composer,
      ),
      composer,
      196614,
      18,
    )
  } else {
    composer.L()
  }
  val scope: o1_2? = composer.r()
  if (scope != null) {
    // The restart object receives the caller's changed value, not the computed dirty mask.
    scope.d = CallLogRowRestart(item, onVote, changed, 0)
  }
}

fun LazyLayoutContent(
  content: (() -> Any?)?,
  contentModifier: o_2?,
  contentState: x_2?,
  contentInsets: ((Any?, Any?) -> Any?)?,
  composer: p_2?,
  changed: Int,
) {
  composer!!.S(2002163445)
  val dirty: Int = (if (composer.h(content)) 4 else 2) or changed or
    (if (composer.f(contentModifier)) 32 else 16) or
    (if (composer.f(contentState)) 256 else 128) or
    (if (composer.h(contentInsets)) 2048 else 1024)
  // Each parameter adds one of two bits. The body is skipped only when the masked value is 1170,
  // which is 2+16+128+1024, the lower bit of each pair, and composer.x() is true.
  if ((dirty and 0x493) != 1170 || !composer.x()) {
    val currentContent: z0_2<Any?> = m0.d_2.F(content, composer)
    r0.o_2.e(
      u0.c_2.c(
        -1488997347,
        androidx.compose.foundation.lazy.layout.b_2(contentState, contentModifier, contentInsets, currentContent),
        composer,
      ),
      composer,
      6,
    )
  } else {
    composer.L()
  }
  val scope: o1_2? = composer.r()
  if (scope != null) {
    // The trailing 1 is passed unchanged to l0_2, next to the original changed value.
    scope.d = l0_2(content, contentModifier, contentState, contentInsets, changed, 1)
  }
}

fun SpamScoreBadge(score: Int, composer: p_2?, changed: Int) {
  composer!!.S(-2120717693)
  if ((((if (composer.d(score)) 4 else 2) or changed) and 3) != 2 || !composer.x()) {
    // A score of 0 or below draws nothing, but the restart object is still registered.
    if (score > 0) {
      // The split is strictly above 50. For example, 51 uses the high colors and 50 uses the low
      // ones.
      val containerColor: Long = if (score > 50) AppColors.HighSpamBackground else AppColors.LowSpamBackground
      val contentColor: Long = if (score > 50) AppColors.HighSpamText else AppColors.LowSpamText
      e2_2.a(
        null,
        z.e_2.a(4),
        containerColor,
        0L,
        0.0f,
        u0.c_2.c(650126861, SpamScoreBadgeContent(score, contentColor), composer),
        composer,
        12582912,
        121,
      )
    }
  } else {
    composer.L()
  }
  val scope: o1_2? = composer.r()
  if (scope != null) {
    scope.d = SpamScoreBadgeRestart(score, changed)
  }
}

fun SelectableItem(
  icon: k1.e_2?,
  count: Int,
  text: String?,
  color: Long,
  onClick: () -> Any?,
  composer: p_2?,
  changed: Int,
) {
  composer!!.S(-1272883143)
  // text is not part of the mask, and no check contributes bit 128. That bit can come only from
  // changed.
  val dirty: Int = changed or (if (composer.f(icon)) 4 else 2) or
    (if (composer.d(count)) 32 else 16) or
    (if (composer.e(color)) 2048 else 1024) or
    (if (composer.h(onClick)) 16384 else 8192)
  // 0x2493 covers bits 1, 2, 16, 128, 1024 and 8192. The body is skipped only when the result
  // equals 9362 and composer.x() is true.
  if ((dirty and 0x2493) != 9362 || !composer.x()) {
    p1_2.e(
      onClick,
      null,
      false,
      null,
      j0.j_2.d(color, composer),
      null,
      u0.c_2.c(2031456284, ButtonLabel(icon!!, text!!, count, 0), composer),
      composer,
      ((dirty shr 12) and 0xe) or 0x30000000,
      494,
    )
  } else {
    composer.L()
  }
  val scope: o1_2? = composer.r()
  if (scope != null) {
    scope.d = SelectableItemRestart(icon, count, text, color, onClick, changed, 0)
  }
}

// Keeps awaiting final-pass pointer events while any pointer of the latest event is still pressed.
suspend fun y_2.dispatchFinalState() {
  var changes: List<*> = this.e.r.a as List<*>
  while (true) {
    var pressed: Boolean = false
    for (index in 0 until changes.size) {
      if ((changes[index] as p1.r_2).d) {
        pressed = true
        break
      }
    }
    // An empty first list, or one with no matching entry, returns at once without awaiting an
    // event.
    if (!pressed) {
      return
    }
    val event: p1.i_2 = this.a(p1.j_2.Final) as p1.i_2
    changes = event.a as List<*>
  }
}

// Runs the block inside the pointer event scope, passing along the caller's coroutine context.
suspend fun z_2.runWithContext(block: ((Any?, Any?) -> Any?)?) {
  val context = coroutineContext
  z0(a2_2(context, block, null))
}

fun checkRadix(radix: Int) {
  // The accepted range is 2 to 36 inclusive. For example, 36 passes, while 1 and 37 throw.
  if (2 > radix || radix >= 37) {
    throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
  }
}

fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
  // Equal bounds are allowed. A NaN bound fails the > test, so it does not throw. A NaN value
  // fails both comparisons and comes back unchanged. For example, coerceInDouble(5.0, 0.0, 3.0)
  // returns 3.0.
  if (!(minimumValue > maximumValue)) {
    if (value < minimumValue) {
      return minimumValue
    } else {
      if (value > maximumValue) {
        return maximumValue
      }
      return value
    }
  } else {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
  }
}

fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
  // This follows the same rules as coerceInDouble. For example, coerceInFloat(-1f, 0f, 1f) returns
  // 0f.
  if (!(minimumValue > maximumValue)) {
    if (value < minimumValue) {
      return minimumValue
    } else {
      if (value > maximumValue) {
        return maximumValue
      }
      return value
    }
  } else {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
  }
}

fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
  // The check order is reversed compared with the other clamps, but the results match. For
  // example, coerceInInt(7, 1, 5) returns 5.
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
  } else {
    if (value < minimumValue) {
      return minimumValue
    } else {
      if (value > maximumValue) {
        return maximumValue
      }
      return value
    }
  }
}

fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
  // For example, coerceInLong(2, 1, 5) returns 2 unchanged.
  if (!(minimumValue > maximumValue)) {
    if (value < minimumValue) {
      return minimumValue
    } else {
      if (value > maximumValue) {
        return maximumValue
      }
      return value
    }
  } else {
    throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
  }
}

fun coerceInRange(value: Float?, range: ClosedFloatingPointRange<Float>): Comparable<*> {
  val end: Float = range.endInclusive
  val start: Float = range.start
  // A NaN bound also fails start <= end and throws.
  if (!(start <= end)) {
    throw IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".")
  }
  // A null value throws. A value strictly below start returns start, a value strictly above end
  // returns end, and anything else comes back as the boxed value.
  if (range.lessThanOrEquals(value!!, start) && !range.lessThanOrEquals(start, value)) {
    return start
  }
  return if (range.lessThanOrEquals(end, value) && !range.lessThanOrEquals(value, end)) end else value
}

fun rememberFlagState(flagCheckEffect: u.i_2?, composer: p_2?, changed: Int): z0_2<Any?> {
  var remembered: Any? = composer!!.G()
  val empty = m0.l_2.a
  if (remembered === empty) {
    // The state slot is created once, starting at false.
    remembered = m0.d_2.C(false, t0_2.f)
    composer.a0(remembered)
  }
  val state: z0_2<Any?> = remembered as z0_2<Any?>
  // The effect is recreated when the source changed.
  val invalid: Boolean = ((changed and 0xe) xor 6) > 4 && composer.f(flagCheckEffect) || (changed and 6) == 4
  var effect: Any? = composer.G()
  if (invalid || effect === empty) {
    effect = b1_2(flagCheckEffect, state, null, 21)
    composer.a0(effect)
  }
  // flagCheckEffect is passed as the first argument together with the stored effect object. The
  // returned state is the same instance on every pass.
  m0.i0_2.e(flagCheckEffect, composer, effect as (Any?, Any?) -> Any?)
  return state
}

fun Char.charsEqualIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
  if (this == other) {
    return true
  } else {
    if (ignoreCase) {
      // The lowercase of the uppercase forms is compared as well, to catch characters whose
      // uppercase forms differ but whose lowercase forms match. For example, 'a' and 'A' already
      // match at the uppercase step.
      val upper: Char = Character.toUpperCase(this)
      val otherUpper: Char = Character.toUpperCase(other)
      if (upper == otherUpper) {
        return true
      } else {
        return Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
      }
    } else {
      return false
    }
  }
}

fun resolveColorAttr(view: View, attributeResId: Int): Int {
  val context: Context = view.context
  val value: TypedValue = a.b_2.C(view.context, view.javaClass.canonicalName, attributeResId)
  val resourceId: Int = value.resourceId
  // A non-zero resourceId means the attribute points at a color resource. Otherwise the raw color
  // is read from data.
  if (resourceId != 0) {
    return context.getColor(resourceId)
  }
  return value.data
}

// Reads the platform emoji consistency set through reflection; any failure yields an empty set.
fun loadEmojiConsistencySet(): Set<*> {
  try {
    val result: Any? = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
    if (result == null) {
      return Collections.EMPTY_SET
    }
    val set: Set<*> = result as Set<*>
    val iterator = set.iterator()
    while (iterator.hasNext()) {
      // A single element that is not an IntArray discards the whole set. An empty platform set is
      // returned as it is.
      if (iterator.next() !is IntArray) {
        return Collections.EMPTY_SET
      }
    }
    return set
  } catch (unused: Throwable) {
    return Collections.EMPTY_SET
  }
}

fun Char.isWhitespaceOrSpace(): Boolean {
  // isSpaceChar adds characters such as the no-break space U+00A0, which Character.isWhitespace
  // rejects.
  return Character.isWhitespace(this) || Character.isSpaceChar(this)
}

// Lays the overlay color, with its alpha scaled by the given factor, over the background color.
fun applyAlphaToColor(alpha: Float, backgroundColor: Int, overlayColor: Int): Int {
  // For example, an overlay alpha of 200 with factor 0.5 rounds to 100, and the result is then
  // composited over the background.
  return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alpha)), backgroundColor)
}

/**
 * This keeps first and last and uses a step of 2 in the direction of the range's own step. For
 * example, 0..5 yields 0, 2, 4.
 */
fun IntRange.toReversedProgression(): IntProgression {
  val step: Int
  if (this.step > 0) {
    step = 2
  } else {
    step = -2
  }
  return IntProgression.fromClosedRange(this.first, this.last, step)
}

fun throwIllegalArgument(message: String?) {
  // This always throws, and a null message is accepted.
  throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String?) {
  throw IllegalStateException(message)
}

fun throwIllegalStateMessage(message: String?) {
  throw IllegalStateException(message)
}

fun untilRange(from: Int, until: Int): IntRange {
  // Here until - 1 would wrap to Int.MAX_VALUE, so the empty range is returned instead. For example,
  // untilRange(0, 5) covers 0 to 4.
  if (until <= Int.MIN_VALUE) {
    return IntRange.EMPTY
  }
  return IntRange(from, until - 1)
}

fun writeParcelable(parcel: Parcel, fieldId: Int, parcelable: Parcelable?, flags: Int) {
  // A null parcelable writes nothing. flags are passed through to writeToParcel.
  if (parcelable == null) {
    return
  }
  val headerPosition: Int = writeObjectHeader(parcel, fieldId)
  parcelable.writeToParcel(parcel, flags)
  finishObjectHeader(parcel, headerPosition)
}

fun writeStringField(parcel: Parcel, fieldId: Int, s: String?) {
  // A null string writes no field at all.
  if (s == null) {
    return
  }
  val headerPosition: Int = writeObjectHeader(parcel, fieldId)
  parcel.writeString(s)
  finishObjectHeader(parcel, headerPosition)
}

fun writeParcelableArray(parcel: Parcel, fieldId: Int, parcelableArray: Array<Parcelable?>?, flags: Int) {
  // This uses the same element encoding as writeParcelableList, except that flags are passed to
  // each element.
  if (parcelableArray == null) {
    return
  } else {
    val headerPosition: Int = writeObjectHeader(parcel, fieldId)
    val length: Int = parcelableArray.size
    parcel.writeInt(length)
    var index: Int = 0
    while (index < length) {
      val parcelable: Parcelable? = parcelableArray[index]
      if (parcelable == null) {
        parcel.writeInt(0)
      } else {
        val dataPosition: Int = parcel.dataPosition()
        parcel.writeInt(1)
        val dataPosition2: Int = parcel.dataPosition()
        parcelable.writeToParcel(parcel, flags)
        val dataPosition3: Int = parcel.dataPosition()
        parcel.setDataPosition(dataPosition)
        parcel.writeInt(dataPosition3 - dataPosition2)
        parcel.setDataPosition(dataPosition3)
      }
      index += 1
    }
    finishObjectHeader(parcel, headerPosition)
    return
  }
}
