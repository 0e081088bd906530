/*
 * Shows the screen where a user signs a ride-sharing agreement, and hands signing off to the
 * privacy-protocol service. onViewCreated sizes the header, registers this fragment with
 * HomeContainerManager, and observes its sfcInfoData, which fills the image, link and button text
 * and stores the agreement. The local isAgreePolicy flag is toggled by the checkbox and sent with
 * the submit request. A successful sign calls refresh on HomeContainerManager, and the listener is
 * removed again in onDestroyView.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.didi.sdk.business.api.AppNavigator
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PrivacyProtocolService
import com.didi.sdk.business.api.PrivacyProtocolServiceProvider
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnsignedBinding
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.resColor
import com.didi.sdk.tools.utils.ktx.screenWidth

/**
 * 顺风车未签署协议页面
 */
class SFCUnSignedFragment : Fragment(), IHomeContainerListener {

    companion object {
        fun newInstance(): Fragment = SFCUnSignedFragment()
    }

    /**
     * Inflated on first access, which is onCreateView, using the fragment's own layoutInflater
     * rather than the inflater argument.
     */
    private val binding by lazy { HhSfcFragmentUnsignedBinding.inflate(layoutInflater) }

    /**
     * Starts false and is changed only by the checkbox; a new sfcInfoData emission redraws the
     * icon but does not reset it.
     */
    private var isAgreePolicy = false

    /**
     * Stays null until the observer first emits; while null, submit only shows a failure toast.
     */
    private var agreementInfo: SFCInfo.SignAgreementInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * initListener registers the title-bar listener before initView starts observing, and
     * initView's observer reads isAgreePolicy to draw the checkbox.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        initListener()
        initView()
        //进入该页面的埋点
        OmegaTracker.instance.trackEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        HomeContainerManager.instance.removeListener(this@SFCUnSignedFragment)
        super.onDestroyView()
    }

    private fun initData() {
        // 顶部区域高度 = 屏幕宽度 × 958 / 650 × 444 / 1104
        val areaHeight = screenWidth() * 1.0f * 958 / 650 * 444 / 1104
        binding.vHeader.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            areaHeight.toInt()
        )
    }

    private fun initListener() {
        HomeContainerManager.instance.addListener(this@SFCUnSignedFragment)

        binding.ivCheck.setOnClickListener {
            isAgreePolicy = !isAgreePolicy
            updateCheckAgreeBtn()
        }

        binding.tvSubmit.setOnClickListener {
            OmegaTracker.instance.trackEvent("hh_sfc_recuit_submit_ck")
            // Copied into a local val so the null check smart-casts; the var property itself
            // cannot be smart-cast.
            val agreementInfo = this.agreementInfo
            if (agreementInfo == null) {
                ToastHelper.instance.showToast(R.string.hh_sfc_get_agreement_fail_tip)
                return@setOnClickListener
            }
            // A null nested agreement still opens the dialog, with every document field null.
            val op = PrivacyProtocolServiceProvider.ShowParams()
            op.isAgreed = isAgreePolicy
            val agreementVO = agreementInfo.agreement
            op.docId = agreementVO?.docId
            op.title = agreementVO?.title
            op.content = agreementVO?.content
            op.docVersion = agreementVO?.docVersion
            op.docUrl = agreementVO?.docUrl
            op.linkUrl = agreementInfo.linkUrl
            op.bizId = agreementInfo.bizId
            op.bizType = agreementInfo.bizType
            PrivacyProtocolService.instance.showPrivacyProtocol(op, PrivacyShowCallback())
        }
    }

    private fun initView() {
        // Bound to viewLifecycleOwner, so it stops with the view. A null emission clears
        // agreementInfo, and each emission replaces the link click listener with one capturing the
        // newest data.
        HomeContainerManager.instance.sfcInfoData.observe(viewLifecycleOwner) {
            agreementInfo = it?.signAgreementInfo
            //详情图
            binding.nivImg.loadImage(it?.signAgreementInfo?.imageUrl)
            //链接文案，高亮显示
            binding.tvLink.setText(
                TextUtil.highlight(
                    it?.signAgreementInfo?.linkText,
                    resColor(R.color.color_1586F0)
                )
            )
            //按钮文案
            binding.tvSubmit.setText(it?.signAgreementInfo?.buttonText)
            //点击跳转链接
            binding.tvLink.setOnClickListener { _ ->
                val targetUrl = it?.signAgreementInfo?.linkUrl
                // The ?: "" only satisfies the non-null parameter, since empty or null URLs are
                // already filtered out.
                if (!TextUtil.isEmpty(targetUrl)) {
                    AppNavigator.instance.openUrl(appContext(), targetUrl ?: "")
                }
            }
            updateCheckAgreeBtn()
        }
    }

    private fun updateCheckAgreeBtn() {
        binding.ivCheck.setImageResource(
            if (isAgreePolicy) {
                R.drawable.hh_sfc_icon_check_selected
            } else {
                R.drawable.hh_sfc_icon_check_unselected
            }
        )
    }

    /**
     * The title bar's height becomes the scroll view's top margin; reassigning layoutParams makes
     * the view lay itself out again.
     */
    override fun onTitleBarHeightChanged(padding: Int) {
        binding.svContent.apply {
            layoutParams = (binding.svContent.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = padding
            }
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the fragment; only a successful sign
     * does anything.
     */
    private class PrivacyShowCallback : PrivacyProtocolServiceProvider.PrivacyProtocolShowCallback {
        override fun onDialogShown() {
        }

        override fun onSignSucceed() {
            HomeContainerManager.instance.refresh()
        }

        override fun onSignFailed() {
        }

        override fun onRefused() {
        }
    }
}
