// Stand-in for androidx.appcompat's menu internals: MenuBuilder (MenuModel), SubMenuBuilder,
// MenuItemImpl (MenuEntry), CascadingMenuPopup and its shown-menu record, MenuPresenter.Callback
// and the hover runnable that opens a hovered item's submenu.
package menus

import android.os.Handler

open class MenuModel {
    var isOpen: Boolean = true

    open fun rootMenu(): MenuModel = this

    fun close(closeAll: Boolean) {
        // Only clears isOpen and ignores closeAll, where MenuBuilder.close also tells its
        // presenters to close.
        isOpen = false
    }
}

class SubMenuModel(val parentMenu: MenuModel, val item: MenuEntry) : MenuModel() {
    override fun rootMenu(): MenuModel = parentMenu.rootMenu()
}

/** A menu item; it may open a submenu. */
class MenuEntry(val subMenu: SubMenuModel?)

interface MenuCallback {
    fun onMenuModeChanged(menuModel: MenuModel, closeAll: Boolean)

    fun onMenuItemSelected(menuModel: MenuModel): Boolean
}

class ShownMenu(val menu: MenuModel)

class CascadingPopup(val handler: Handler) {
    val shownMenus: MutableList<ShownMenu> = ArrayList()
}

/** Closes the menu shown after the hovered one and opens the hovered item's submenu. */
class HoverRunnable(val owner: app.callscreen.MultiAdapter, val next: ShownMenu?, val item: MenuEntry, val menu: MenuModel) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        item.subMenu?.isOpen = true
    }
}
