package com.didi.crossplatform.track

import com.didi.crossplatform.track.model.TrackConfig

/** A page's tracker: the page identity every event of the page carries. */
class PTracker(val config: TrackConfig)
