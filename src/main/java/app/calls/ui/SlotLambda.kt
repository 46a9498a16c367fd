package app.calls.ui

import f1.n0_2
import j0.j2_2
import j4.q0_2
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
            when (kind) {
                0 -> j2_2.b("Ваш номер телефона", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                1 -> j0.j0_2.a(closeIcon(), "Закрыть", null, 0L, composer, 48, 12)
                else -> j0.j0_2.a(backIcon(), "Назад", null, 0L, composer, 48, 12)
            }
        }
        return Unit
    }

    companion object {
        private var close: k1.e_2? = null
        private var back: k1.e_2? = null

        /** Filled.Close, built on first use and kept. */
        fun closeIcon(): k1.e_2 {
            var icon = close
            if (icon == null) {
                val builder = k1.d_2("Filled.Close", false)
                val fill = n0_2(f1.s_2.b)
                val path = q0_2(1)
                path.i(19.0f, 6.41f)
                path.g(17.59f, 5.0f)
                path.g(12.0f, 10.59f)
                path.g(6.41f, 5.0f)
                path.g(5.0f, 6.41f)
                path.g(10.59f, 12.0f)
                path.g(5.0f, 17.59f)
                path.g(6.41f, 19.0f)
                path.g(12.0f, 13.41f)
                path.g(17.59f, 19.0f)
                path.g(19.0f, 17.59f)
                path.g(13.41f, 12.0f)
                path.b()
                k1.d_2.a(builder, path.a, fill)
                icon = builder.b()
                close = icon
            }
            return icon
        }

        /** AutoMirrored.Filled.ArrowBack, built on first use and kept. */
        fun backIcon(): k1.e_2 {
            var icon = back
            if (icon == null) {
                val builder = k1.d_2("AutoMirrored.Filled.ArrowBack", true)
                val fill = n0_2(f1.s_2.b)
                val path = q0_2(1)
                path.i(20.0f, 11.0f)
                path.f(-12.17f)
                path.h(5.59f, -5.59f)
                path.g(12.0f, 4.0f)
                path.h(-8.0f, 8.0f)
                path.h(8.0f, 8.0f)
                path.h(1.41f, -1.41f)
                path.g(7.83f, 13.0f)
                path.f(12.17f)
                path.l(-2.0f)
                path.b()
                k1.d_2.a(builder, path.a, fill)
                icon = builder.b()
                back = icon
            }
            return icon
        }
    }
}
