/*
 * A deferred menu action: it first tells the listener's callback the menu is hidden, then performs
 * the item's action if it is enabled and has a submenu.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuItemRunnable implements Runnable {
    public final MenuOwner owner;
    public final CascadingMenu.ItemListener listener;
    public final MenuItem item;
    public final MenuBuilder menu;

    public MenuItemRunnable(MenuOwner owner, CascadingMenu.ItemListener toRevertCall, MenuItem item, MenuBuilder menu) {
        this.owner = owner;
        this.listener = toRevertCall;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (listener != null) {
            MenuOwner menuOwner = this.owner;
            // Updates on the owner's view are suppressed only while the visibility callback runs,
            // then re-enabled.
            menuOwner.view.suppressUpdates = true;
            listener.callback.onVisibilityChanged(false);
            this.owner.view.suppressUpdates = false;
        }
        if (this.item.isEnabled() && this.item.hasSubMenu()) {
            menu.performItemAction(this.item, 4);
        }
    }
}
