/*
 * Source-only annotation grouping dialog scene codes; pick-up (1) is the code checked by the
 * receiver.
 */
package com.peltelin.driver.order_serving.push

@Retention(AnnotationRetention.SOURCE)
annotation class CommonDialogShowSceneType {
    companion object {
        const val SCENE_TYPE_PICK_UP = 1
    }
}
