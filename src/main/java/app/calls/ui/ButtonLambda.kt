/*
 * Draws one fixed button label: the kind number, fixed per instance in the companion, picks the
 * text, and invoke draws it with the composer from its second argument unless the skip check
 * passes.
 */
package app.calls.ui

import j0.j2_2
import m0.p_2

// Button content lambdas; [kind] picks the label shown in the button.
class ButtonLambda(private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // The third argument must be a Number; its low bits drive the skip test below.
        val composer = p1 as p_2; val changed = (p2 as Number).toInt()
        val text = when (kind) {
            0 -> "Скачать"
            1 -> "Установить"
            2 -> "Тест всплывающего окна"
            3 -> "Открыть настройки приложения в системе"
            4 -> "Разрешить работу в фоне"
            else -> "Открыть настройки"
        }
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0x11) == 0x10 && composer.x()) {
            composer.L()
        } else {
            j2_2.b(text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
        return Unit
    }

    companion object {
        /**
         * Kind 5 has no case of its own, so it takes the else label.
         */
        val openSettingsButton = ButtonLambda(5)
        val downloadButton = ButtonLambda(0)
        val installButton = ButtonLambda(1)
        val testPopupButton = ButtonLambda(2)
        val openSettingsTextButton = ButtonLambda(3)
        val backgroundWorkButton = ButtonLambda(4)
    }
}
