/*
 * Declares a single-method callback that receives a recording duration as an Int.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.tools.utils.Schedulers

/**
定义【UI组件相关业务】委托实现
 */
internal class BizViewServiceDelegate(
        _acquireBizViewService: () -> AudioRecordBizManagers.BizViewService?
) {

    companion object {
        /**
         * 180 * 1000L gives 180000 ms, which is three minutes; the L suffix makes the constant a
         * Long.
         */
        const val TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS = 180 * 1000L
    }

    /**
     * The supplier is called on every use rather than cached, so each call sees whatever service
     * it returns at that moment; a null result turns the dependent call into a no-op.
     */
    private val acquireBizViewService = _acquireBizViewService

    /**
     * Kept as a single field so the instance given to schedule is the same object later given to
     * cancel.
     */
    private val tripDialogTimeoutTask = Runnable { onTripDialogTimeout() }

    /**
     * Returns null when no service is available or the service creates no card; the result is
     * logged in both cases.
     */
    fun createPermissionFloatCardView(context: Context): AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView? {
        val permissionFloatCard = acquireBizViewService()?.createPermissionFloatCard(context)
        AudioRecordBizHolder.instance.logger()
                .info("BizViewServiceDelegate -> 创建麦克风权限申请提示卡片组件：$permissionFloatCard")
        return permissionFloatCard
    }

    /**
     * This is the only scene that passes a cancel callback. Either button stops the timer, and a
     * positive click then runs positiveBtnClickListener.
     */
    fun showTripDialog(curPage: FragmentActivity, @MicPermissionChecker.InternalMicPermisCheckScene scene: Int, positiveBtnClickListener: Runnable? = null): AudioRecordBizManagers.BizViewService.BizDialog? {
        val res = curPage.resources
        // The timer is scheduled only once a dialog has been built. Only the trip dialog's two
        // buttons cancel it, and otherwise onTimeout is reported after 180000 ms.
        return showPermissionDialog(
                curPage,
                scene,
                res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check),
                Runnable { onTripDialogPositiveClicked(positiveBtnClickListener) },
                Runnable { onTripDialogNegativeClicked() }
        )?.also {
            // Runs only when the dialog is non-null, and also returns that same dialog unchanged.
            Schedulers.instance.schedule(tripDialogTimeoutTask, TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS)
        }
    }

    /**
     * There is no cancel callback here, so Cancel only logs and tracks the click.
     */
    fun showStartOffDialog(curPage: FragmentActivity, @MicPermissionChecker.InternalMicPermisCheckScene scene: Int, positiveBtnClickListener: Runnable? = null): AudioRecordBizManagers.BizViewService.BizDialog? {
        val res = curPage.resources
        return showPermissionDialog(
                curPage,
                scene,
                res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off),
                Runnable { runStartOffCallback(positiveBtnClickListener) }
        )
    }

    /**
     * The default-scene variant; it behaves like showStartOffDialog apart from its content text.
     */
    fun showDefaultDialog(curPage: FragmentActivity, @MicPermissionChecker.InternalMicPermisCheckScene scene: Int, positiveBtnClickListener: Runnable? = null): AudioRecordBizManagers.BizViewService.BizDialog? {
        val res = curPage.resources
        return showPermissionDialog(
                curPage,
                scene,
                res.getString(R.string.hh_mic_permission_tips_dialog_content_for_default),
                Runnable { runDefaultCallback(positiveBtnClickListener) }
        )
    }

    /**
     * The auto-end-off variant; it also passes no cancel callback.
     */
    fun showAutoEndOffDialog(curPage: FragmentActivity, @MicPermissionChecker.InternalMicPermisCheckScene scene: Int, positiveBtnClickListener: Runnable? = null): AudioRecordBizManagers.BizViewService.BizDialog? {
        val res = curPage.resources
        return showPermissionDialog(
                curPage,
                scene,
                res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off),
                Runnable { runAutoEndOffCallback(positiveBtnClickListener) }
        )
    }

    /**
     * audioRecorderId carries the scene constant, which is passed on to sceneName and to the
     * tracker.
     */
    private fun showPermissionDialog(
            curPage: FragmentActivity,
            @MicPermissionChecker.InternalMicPermisCheckScene audioRecorderId: Int,
            content: String?,
            callback: Runnable?,
            // 点击"取消"时执行回调
            cancelCallback: Runnable? = null
    ): AudioRecordBizManagers.BizViewService.BizDialog? {
        val res = curPage.resources
        AudioRecordBizHolder.instance.logger()
                .info("BizViewServiceDelegate -> 展示${MicPermissionChecker.sceneName(audioRecorderId)}-麦克风权限提醒弹窗")
        // The button Runnables capture the scene and the callbacks; the service decides when they
        // run.
        val dialog = acquireBizViewService()?.createDialog(
                curPage,
                res.getString(R.string.hh_mic_permission_tips_dialog_title),
                content,
                res.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings),
                Runnable { onSettingsClicked(audioRecorderId, callback) },
                res.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel),
                Runnable { onCancelClicked(audioRecorderId, cancelCallback) }
        )
        // 展示成功/失败都要打点
        AudioRecordBizHolder.instance.tracker().onDialogShown(audioRecorderId, dialog != null)
        return dialog
    }

    /**
     * Logging and tracking with true come before the callback, so the click is recorded even if
     * the callback throws.
     */
    private fun onSettingsClicked(audioRecorderId: Int, callback: Runnable?) {
        AudioRecordBizHolder.instance.logger()
                .info("BizViewServiceDelegate -> ${MicPermissionChecker.sceneName(audioRecorderId)}-麦克风权限提醒弹窗“去设置”按钮点击")
        AudioRecordBizHolder.instance.tracker().onSettingsDialogAction(audioRecorderId, true)
        callback?.run()
    }

    /**
     * Tracked with false, which separates a cancel from a settings click; a null callback leaves
     * only the log and the tracking.
     */
    private fun onCancelClicked(audioRecorderId: Int, callback: Runnable?) {
        AudioRecordBizHolder.instance.logger()
                .info("BizViewServiceDelegate -> ${MicPermissionChecker.sceneName(audioRecorderId)}-麦克风权限提醒弹窗“取消”按钮点击")
        AudioRecordBizHolder.instance.tracker().onSettingsDialogAction(audioRecorderId, false)
        callback?.run()
    }

    /**
     * Only reports the timeout; the dialog itself is not dismissed here.
     */
    private fun onTripDialogTimeout() {
        AudioRecordBizHolder.instance.tracker().onTimeout()
    }

    /**
     * The timer is cancelled before the callback runs, so a slow callback cannot let onTimeout
     * fire after the click.
     */
    private fun onTripDialogPositiveClicked(callback: Runnable?) {
        // 取消超时计时器
        Schedulers.instance.cancel(tripDialogTimeoutTask)
        // 立即执行callback
        callback?.run()
    }

    private fun onTripDialogNegativeClicked() {
        // 取消超时计时器
        Schedulers.instance.cancel(tripDialogTimeoutTask)
    }

    /**
     * Each of these three helpers just runs the caller's Runnable if it is present.
     */
    private fun runStartOffCallback(callback: Runnable?) {
        callback?.run()
    }

    private fun runDefaultCallback(callback: Runnable?) {
        callback?.run()
    }

    private fun runAutoEndOffCallback(callback: Runnable?) {
        callback?.run()
    }

    /**
     * Does nothing when the supplier returns null.
     */
    fun showToast(msg : String) {
        acquireBizViewService()?.showToast(msg)
    }

}
