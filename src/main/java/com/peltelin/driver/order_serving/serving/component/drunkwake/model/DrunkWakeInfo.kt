package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of dDrunkReminder. */
class DrunkWakeInfo : BaseNetResponse()
