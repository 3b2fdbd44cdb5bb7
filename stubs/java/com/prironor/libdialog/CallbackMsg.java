// Stand-in for the maker's libdialog (not served by the registry): the two buttons of a message dialog.
package com.prironor.libdialog;

public interface CallbackMsg {
    void confirmClick();

    void cancelClick();
}
