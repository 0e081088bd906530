/*
 * Turns a message-list view type into a holder whose item layout is inflated from the parent's
 * context. Types 0 to 3 give text, speaker, image and service-notice holders, and each holder
 * receives the same callBack. Any other type yields null.
 */
package com.peltelin.driver.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.config.Holder
import com.didi.sdk.business.core.msg.api.config.ICardFactory
import com.peltelin.driver.R
import com.peltelin.driver.message.holder.ImageHolder
import com.peltelin.driver.message.holder.ServiceNoticeHolder
import com.peltelin.driver.message.holder.SpeakerHolder
import com.peltelin.driver.message.holder.TextHolder

class HHCardFactory: ICardFactory {

    override fun createCard(parent: ViewGroup, viewType: Int, callBack: ICardFactory.ViewHolderCallBack): Holder? {
        // The numbers must match the view types the list reports. For example, viewType 2 inflates
        // hh_main_msgbox_list_item_image and wraps it in an ImageHolder, while viewType 4 falls
        // through to null.
        when (viewType) {
            0 -> {
                // Passing false for attachToRoot leaves attaching the view to the list, while
                // parent still supplies the layout params.
                return TextHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_text, parent, false), callBack)
            }
            1 -> {
                return SpeakerHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_speaker, parent, false), callBack
                )
            }
            2 -> {
                return ImageHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hh_main_msgbox_list_item_image, parent, false), callBack)
            }
            3 -> {
                return ServiceNoticeHolder(
                    LayoutInflater
                        .from(parent.context)
                        .inflate(
                            R.layout.hh_main_msgbox_list_item_service_notice,
                            parent,
                            false), callBack)
            }
            else -> return null
        }
    }
}
