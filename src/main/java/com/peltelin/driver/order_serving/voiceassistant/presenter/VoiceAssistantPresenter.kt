package com.peltelin.driver.order_serving.voiceassistant.presenter

import android.content.Context
import com.peltelin.driver.order_serving.serving.component.ComponentPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView

/** Presenter of the voice-assistant card. */
class VoiceAssistantPresenter(context: Context) : ComponentPresenter<VoiceAssistantView>(context)
