package flpscene;

import com.didichuxing.apollo.sdk.fortyfivebcxgkc;
import com.didichuxing.apollo.sdk.fortyfiveuvwku_2;

/**
 * 全场景融合定位配置（Apollo loc_flp_all_scene）
 */
public class FlpSceneHelper {
    public static boolean isAllScene() {
        return fortyfiveuvwku_2.fortyfiveuvwku("loc_flp_all_scene").fortyfivexztxtrjyl();
    }

    public static int getAllSceneDelayTime() {
        fortyfivebcxgkc toggle = fortyfiveuvwku_2.fortyfiveuvwku("loc_flp_all_scene");
        return toggle.fortyfivexztxtrjyl() ? toggle.fortyfivehteiibf().fortyfiveuvwku("delay_time", 0) : 0;
    }
}
