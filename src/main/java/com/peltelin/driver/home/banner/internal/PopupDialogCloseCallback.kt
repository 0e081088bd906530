/*
 * Closes popup dialogs when invoked: true closes all through the fragment, false closes just this
 * fragment.
 */
package com.peltelin.driver.home.banner.internal

internal class PopupDialogCloseCallback(
    private val fragment: PopupDialogFragment
) : (Boolean) -> Unit {

    override fun invoke(closeAll: Boolean) {
        if (closeAll) {
            fragment.closeAll()
        } else {
            PopupDialogFragment.close(fragment)
        }
    }
}
