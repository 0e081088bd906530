/*
 * Declares how to get a UserExpCommentRepository for a context, and keeps one shared locator in
 * the companion, which instance() fills with CommentServiceLocator on the first call and returns
 * afterwards.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

abstract class UserExpCommentServiceLocator {
    abstract fun getCommentServiceLocator(context: Context): UserExpCommentRepository
    companion object {
        private var instance: UserExpCommentServiceLocator? = null

        // Creates the default locator on first use
        fun instance(): UserExpCommentServiceLocator {
            if (instance == null) {
                instance = CommentServiceLocator()
            }
            return instance!!
        }
    }
}
