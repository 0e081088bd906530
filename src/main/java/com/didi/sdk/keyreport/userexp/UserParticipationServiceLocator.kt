/*
 * Declares how to get a UserEXPRepository for a context, and keeps one shared locator in the
 * companion, which instance() fills with DefaultServiceLocator on the first call and returns
 * afterwards.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

abstract class UserParticipationServiceLocator {
    abstract fun getUserParticipationServiceLocator(context: Context): UserEXPRepository
    companion object {
        private var instance: UserParticipationServiceLocator? = null

        // Creates the default locator on first use
        fun instance(): UserParticipationServiceLocator {
            if (instance == null) {
                instance = DefaultServiceLocator()
            }
            return instance!!
        }
    }
}
