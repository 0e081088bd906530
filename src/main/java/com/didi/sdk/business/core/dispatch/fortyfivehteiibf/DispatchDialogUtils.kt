/*
 * Parses a dispatch push message into dialog settings and shows either a common dialog or a
 * red-envelope popup fragment. The object holds no state of its own. parseHookInfo reads the
 * message content as JSON and returns only its hookInfo part, which fits the info argument of
 * showCommonDialog. showCommonDialog hands the info to DialogHelper. showEnvelopeDialog shows a
 * PopInfoFragment through FragmentShower instead.
 */
package com.didi.sdk.business.core.dispatch.fortyfivehteiibf

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.DialogHelper
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.push.model.DmcMessage
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.PopInfoFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.FragmentShower
import com.didi.sdk.util.DidiUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object DispatchDialogUtils {

    /**
     * 解析出指令包里面的hookInfo
     */
    fun parseHookInfo(dmcMsg: DmcMessage<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        // info stays null when the content is empty or the JSON is malformed, so callers get null
        // rather than an exception and must check for it.
        var info: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.data.content)) {
                info = Gson().fromJson(
                    dmcMsg.data?.content,
                    DispatchDmcData.ExceptionInfo::class.java
                ).hookInfo
            }
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here; it is logged and null is returned.
            ApiLog.instance.e("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return info
    }

    /**
     * 展示普通的弹窗
     */
    fun showCommonDialog(context: Context, info: DialogServiceProvider.DialogInfo?) {
        // A null info, or one with an empty title, stops here and shows nothing.
        if (info != null && !TextUtils.isEmpty(info.title)) {
            // When no buttons were sent, a single highlighted button with the local "know" text is
            // added, so the dialog always has one button.
            if (DidiUtils.CollectionUtils.isEmpty(info.button)) {
                val buttons: MutableList<DialogServiceProvider.DialogInfo.DialogButtonInfo> =
                    ArrayList()
                val buttonInfo = DialogServiceProvider.DialogInfo.DialogButtonInfo()
                buttonInfo.text = context.getString(R.string.hh_dispatch_know)
                buttonInfo.is_highlight = true
                buttonInfo.type = 2
                buttons.add(buttonInfo)
                // The list is set on the passed-in object, so the caller's info is changed in
                // place, not copied.
                info.button = buttons
            }
            DialogHelper.getInstance().show(context, info)
        }
    }

    /**
     * 展示红包弹窗
     */
    fun showEnvelopeDialog(
        supportFragmentManager: FragmentManager,
        context: Context,
        info: DispatchDmcData.PopInfo?
    ) {
        // A null info or one with an empty title stops here and shows nothing.
        if (info == null || TextUtils.isEmpty(info.title)) {
            return
        }
        val fragment = PopInfoFragment(context, info)
        FragmentShower.instance
            .show(supportFragmentManager, fragment, 0)
    }

}
