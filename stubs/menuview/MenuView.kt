// Stand-in for androidx.appcompat's MenuItemHoverListener and BaseMenuPresenter (its menu and
// callback).
package menuview

import android.view.MenuItem

interface MenuHoverListener {
    fun onMenuItemRemoved(menuModel: menus.MenuModel, menuItem: MenuItem)

    fun onMenuItemHovered(menuModel: menus.MenuModel, item: menus.MenuEntry)
}

class MenuPresenterHost(val menu: menus.MenuModel?, val callback: menus.MenuCallback?)
