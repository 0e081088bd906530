/*
 * Declares how to get a UserExpCarCircleRepository for a context, and keeps one shared locator in
 * the companion, which instance() fills with CarCircleServiceLocator on the first call and returns
 * afterwards.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

abstract class UserExpCarCircleServiceLocator {
    abstract fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository
    companion object {
        private var instance: UserExpCarCircleServiceLocator? = null

        // Creates the default locator on first use
        fun instance(): UserExpCarCircleServiceLocator {
            if (instance == null) {
                instance = CarCircleServiceLocator()
            }
            return instance!!
        }
    }
}
