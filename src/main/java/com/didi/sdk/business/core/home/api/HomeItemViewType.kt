/*
 * Lists integer view-type codes for home list items as constants in the companion of a
 * runtime-retained annotation. ItemData marks its getType with that annotation, so each item
 * reports one of these codes along with its payload from getData. In Kotlin the annotation alone
 * does not limit which Int getType returns.
 */
package com.didi.sdk.business.core.home.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class HomeItemViewType {

    /**
     * 首页会出现的item的view type 枚举
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ItemViewType {
        /**
         * The codes are not sequential. A new code should differ from every code listed here,
         * including the ITEM_TYPE_ ones, or two kinds of item could not be told apart by their
         * type.
         */
        companion object {
            /**
             * 任务列表中的web card
             */
            const val TYPE_REWARD_WEB_CONTAINER_CARD = 0

            /**
             * 任务列表中的banner
             */
            const val TYPE_REWARD_BANNER_CARD = 7

            /**
             * 任务列表的头部
             */
            const val TYPE_REWARD_LIST_HEADER = 10

            /**
             * 常规消息卡片
             */
            const val TYPE_MSG_CARD_NORMAL = 12

            /**
             * 带图消息卡片
             */
            const val TYPE_MSG_CARD_WITH_PICTURE = 22

            /**
             * 金刚位
             */
            const val JIN_GANG_WEI = 20

            const val ITEM_TYPE_3 = 3

            const val ITEM_TYPE_5 = 5

            const val ITEM_TYPE_6 = 6

            const val ITEM_TYPE_11 = 11

            const val ITEM_TYPE_14 = 14

            const val ITEM_TYPE_16 = 16

            const val ITEM_TYPE_21 = 21
        }
    }

    /**
     * getData returns Any?, so the type code is the only shown hint of what the payload holds.
     */
    interface ItemData {
        /**
         * 获取ViewType
         *
         * @return ViewType
         */
        @ItemViewType
        fun getType(): Int

        /**
         * 数据
         *
         * @return 数据
         */
        fun getData(): Any?
    }
}
