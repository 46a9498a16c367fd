package app.calls.ui

import j0.j2_2
import m0.p_2

// Contents without a receiver (text field label, icon button); [kind] picks what is shown:
// 0 the phone field's label, 1 the close icon, 2 the back arrow.
class SlotLambda(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as p_2; val changed = (p2 as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 3) == 2 && composer.x()) {
            composer.L()
        } else {
            // Any kind other than 0 and 1 shows the back arrow, not only 2.
            when (kind) {
                0 -> j2_2.b("Ваш номер телефона", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                1 -> labelled(closeIcon, "Закрыть", composer)
                else -> labelled(backIcon, "Назад", composer)
            }
        }
        return Unit
    }

    /** An icon-button's content: the placeholder icon, then its description as a word. */
    private fun labelled(icon: k1.e_2, label: String, composer: p_2) {
        // The label is used twice: as the icon's description and as the visible text after it.
        j0.j0_2.a(icon, label, null, 0L, composer, 48, 12)
        j2_2.b(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    /**
     * Both icons are built on first use, then shared by every SlotLambda instance.
     */
    companion object {
        /** Filled.Close and AutoMirrored.Filled.ArrowBack: no drawing of their own, so the icon shows its placeholder. */
        private val closeIcon by lazy { k1.d_2("Filled.Close", false).b() }
        /**
         * Only the back arrow is built with true; the close icon is built with false.
         */
        private val backIcon by lazy { k1.d_2("AutoMirrored.Filled.ArrowBack", true).b() }
    }
}
