/*
 * Adapts a plain title to the tab layout's CustomTabEntity interface so the tab layout can show it
 * as a tab.
 */
package com.prironor.tms.main.modulereverse.entity

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(var title: String) : CustomTabEntity {
    /**
     * Nothing in the class writes either icon, so both getters always return 0.
     */
    private var selectedIcon: Int = 0
    private var unSelectedIcon: Int = 0

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
