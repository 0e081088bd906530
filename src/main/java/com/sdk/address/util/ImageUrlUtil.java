/*
 * Builds a fixed-size resize URL for an image by appending a processing query.
 */
package com.sdk.address.util;

import com.didi.sdk.util.TextUtil;

/**
 * 图片地址拼接工具
 */

public class ImageUrlUtil {
    
    /**
     * 添加裁剪规则
     */
    public static String buildResizedUrl(String url, int width, int height) {
        // An empty url gives an empty string rather than a bare query.
        if (TextUtil.isEmpty(url)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(url);
            // For example, width 100 and height 50 appends
            // ?x-s3-process=image/resize,m_fixed,w_100,h_50.
            sb.append("?x-s3-process=image/resize,m_fixed,w_")
                    .append(width)
                    .append(",h_")
                    .append(height);

            return sb.toString();
        }
    }
}
