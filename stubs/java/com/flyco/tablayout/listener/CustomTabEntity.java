// Stand-in for FlycoTabLayout (not served by the registry): what a tab shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
