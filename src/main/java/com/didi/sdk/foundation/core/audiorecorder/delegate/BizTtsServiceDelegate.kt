package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
定义【TTS播报】委托实现（播报事件由分发器直接监听）
 */
class BizTtsServiceDelegate(
        @Suppress("unused") private val acquireTtsService: () -> AudioRecordBizManagers.TtsService?
)
