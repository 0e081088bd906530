/*
 * Bundles the optional hooks the message center gets from the host business into one object of
 * read-only values. The Builder collects them through chained setters inside a DSL block, and
 * build() copies them into the config, leaving any unset hook null.
 */
package com.didi.sdk.business.core.msg.api.settings

import com.didi.sdk.business.core.msg.api.config.ICardFactory

class MsgCenterConfig(
    /**
     * 业务功能注入
     */
    val businessFunction: IBusinessFunction?,

    /**
     * 消息中心与业务之间的数据交互
     */
    val msgData: IMsgData?,

    /**
     * 卡片样式工厂
     */
    val cardFactory: ICardFactory?,

    /**
     * 日志埋点跟踪
     */
    val tracker: MsgTracker.ITrackerDelegate?
) {

    companion object {
        /**
         * Creates a Builder, runs the caller's block with it as receiver, then builds; build {
         * cardFactory(f) } yields a config with only cardFactory set.
         */
        fun build(block: Builder.() -> Unit): MsgCenterConfig {
            return Builder().apply(block).build()
        }
    }

    class Builder {
        private var mBusinessFunction: IBusinessFunction? = null
        private var mCardFactory: ICardFactory? = null
        private var mMsgData: IMsgData? = null

        // No setter exists for the tracker, so built configs always carry null here.
        private var mTracker: MsgTracker.ITrackerDelegate? = null

        /**
         * Each setter returns this same Builder via apply so calls chain; setting a hook twice
         * keeps the last value.
         */
        fun businessFunction(businessFunction: IBusinessFunction) = apply {
            mBusinessFunction = businessFunction
        }

        fun msgData(msgData: IMsgData) = apply {
            mMsgData = msgData
        }

        fun cardFactory(cardFactory: ICardFactory) = apply {
            mCardFactory = cardFactory
        }

        fun build(): MsgCenterConfig {
            return MsgCenterConfig(
                businessFunction = mBusinessFunction,
                msgData = mMsgData,
                cardFactory = mCardFactory,
                tracker = mTracker
            )
        }
    }
}
