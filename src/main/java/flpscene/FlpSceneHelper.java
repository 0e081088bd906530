/*
 * Reads the toggle anew on every call; the delay time is the experiment's delay_time parameter,
 * defaulting to 0, and is 0 whenever the toggle is off.
 */
package flpscene;

import com.didichuxing.apollo.sdk.SdkToggle;
import com.didichuxing.apollo.sdk.Apollo;

/**
 * 全场景融合定位配置（Apollo loc_flp_all_scene）
 */
public class FlpSceneHelper {
    public static boolean isAllScene() {
        return Apollo.getToggle("loc_flp_all_scene").allow();
    }

    public static int getAllSceneDelayTime() {
        SdkToggle toggle = Apollo.getToggle("loc_flp_all_scene");
        return toggle.allow() ? toggle.getExperiment().getParam("delay_time", 0) : 0;
    }
}
