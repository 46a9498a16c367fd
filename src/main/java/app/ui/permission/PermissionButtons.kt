/*
 * Provides the label for each of three permission-step buttons as a three-argument function
 * object. The type given at construction picks one of three fixed strings, and invoke either skips
 * or draws that text. The companion holds one shared instance per type.
 */
package app.ui.permission

import j0.j2_2

import m0.p_2

import v.l0_2

class PermissionButtons(@JvmField val type: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerObject: Any?, changedObject: Any?): Any? {
        scope as l0_2
        val composer: p_2 = composerObject as p_2
        val changed: Int = (changedObject as Number).toInt()
        val str: String
        // Type 0 gives the role text and 1 gives the contacts text. Any other value gives the
        // overlay text.
        if (type != 0) {
            if (type != 1) {
                str = "3. Разрешить работу поверх окон"
            } else {
                str = "2. Разрешить доступ к звонкам и контактам"
            }
        } else {
            str = "1. Включить определитель (Роль)"
        }
        // The body is skipped only when the masked changed value is exactly 16 and composer.x() is
        // true.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            j2_2.b(str, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
        return Unit
    }

    companion object {
        @JvmField
        val CONTACTS_BUTTON: PermissionButtons = PermissionButtons(1)

        @JvmField
        val OVERLAY_BUTTON: PermissionButtons = PermissionButtons(2)

        @JvmField
        val ROLE_BUTTON: PermissionButtons = PermissionButtons(0)
    }
}
