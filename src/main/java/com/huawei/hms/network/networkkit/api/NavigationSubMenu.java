/*
 * A submenu that, whenever its items change, runs its own update first and then forwards the same
 * structureChanged flag to its parent menu, so the parent refreshes along with it.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.material.internal.NavigationMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NavigationSubMenu extends SubMenuBuilder {
    public NavigationSubMenu(Context context, NavigationMenu menu, MenuItemImpl item) {
        super(context, menu, item);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // The parent cast to MenuBuilder holds because the constructor receives a NavigationMenu,
        // which extends MenuBuilder.
        super.onItemsChanged(structureChanged);
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }
}
