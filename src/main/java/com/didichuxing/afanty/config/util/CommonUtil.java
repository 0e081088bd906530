/*
 * Provides small Android helpers: byte counts formatted with binary units, short toasts on the
 * application context, and a check that a WebView's original URL belongs to a fixed set of allowed
 * domains. isValidWebView reads the URL and hands it to isAllowedUrl, which rebuilds the domain
 * list on each call and matches the host against each entry in turn.
 */
package com.didichuxing.afanty.config.util;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    /**
     * 获取 Sdk 版本号
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String formatDecimal(double size) {
        // Going through the string form keeps the shortest decimal text of the double, so 1.005
        // becomes "1.005" and rounds HALF_UP to "1.01"; new BigDecimal(1.005) would hold
        // 1.00499... and give "1.00".
        BigDecimal bigDecimal = new BigDecimal(size + "");
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale.toPlainString();
    }


    /**
     * @param size bytes
     */
    public static String formatSize(long size) {
        // Each step divides by a power of 1024 and stops at the first unit where the next one
        // would be below 1: 500 gives "500B", 1536 gives "1.50KB", and 3221225472 gives "3.00GB".
        // Negative input always falls into the bytes branch.
        double baseSize = size;
        double kbSize = (double)baseSize / 1024;
        if(kbSize < 1.0) {
            return size + "B";
        }
        double mbSize = (double)baseSize / (1024 * 1024);
        if(mbSize < 1.0) {
            return formatDecimal(kbSize)+"KB";
        }
        double gbSize = (double)baseSize / (1024 * 1024 * 1024);
        if(gbSize < 1) {
            return formatDecimal(mbSize)+"MB";
        }
        return formatDecimal(gbSize)+"GB";
    }

    public static void  showToast ( String text ) {
        // Toast.makeText needs a thread with a Looper, normally the main thread; using the
        // application context means the toast does not depend on any Activity.
        Toast.makeText(SwarmUtil.getApplication(), text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 验证webView是否通过验证
     * @param webView
     * @return
     */
    public static boolean isValidWebView(WebView webView) {
        if(webView != null) {
            // getOriginalUrl gives the URL first requested for the current page, not one reached
            // after redirects; a null WebView and a URL that fails the check both log and return
            // false.
            String url = webView.getOriginalUrl();
            FeedbackLog.logInfo("validateUrl:"+url);
            if(isAllowedUrl(url)) {
                FeedbackLog.logInfo("validateUrl:true");
                return true;
            }
        }
        FeedbackLog.logInfo("validateUrl:false");
        return false;
    }


    /**
     * Overwritten by every buildAllowedDomains call, so it only holds the most recently built
     * list.
     */
    private static List<String> allowedDomains;
    /**
     * 白名单域名
     */
    private static List<String> buildAllowedDomains() {

        allowedDomains = new ArrayList<>();

        allowedDomains.add("partner-a.example");
        allowedDomains.add("cmbchina.com");
        allowedDomains.add("common.partner-b.example");
        allowedDomains.add("site-01.example");
        allowedDomains.add("site-02.example");
        allowedDomains.add("company-a.example");
        allowedDomains.add("site-03.example");
        allowedDomains.add("site-04.example");
        allowedDomains.add("site-05.example");
        allowedDomains.add("site-06.example");
        allowedDomains.add("site-07.example");
        allowedDomains.add("site-08.example");
        allowedDomains.add("site-09.example");
        allowedDomains.add("site-10.example");
        allowedDomains.add("site-11.example");
        allowedDomains.add("dpubstatic.company-c.example");
        allowedDomains.add("partner-d.example");
        allowedDomains.add("graph.qq.com");
        allowedDomains.add("ihap-sc.company-b.example");
        allowedDomains.add("site-12.example");
        allowedDomains.add("app.partner-b.example");
        allowedDomains.add("app.partner-b.example");
        allowedDomains.add("qa-common.partner-b.example");
        allowedDomains.add("render-pre.alipay.com");
        allowedDomains.add("render.alipay.com");
        allowedDomains.add("partner-e.example");
        allowedDomains.add("s.company-a.example");
        allowedDomains.add("tiyan.company-b.example");
        allowedDomains.add("company-c.example");
        allowedDomains.add("partner-f.example");
        allowedDomains.add("site-13.example");
        allowedDomains.add("company-b.example");
        allowedDomains.add("partner-g.example");
        allowedDomains.add("partner-h.example");
        allowedDomains.add("partner-i.example");
        allowedDomains.add("zmxy.com.cn");
        return allowedDomains;
    }

    /**
     * 检测当前Url是否允许调用Omega
     *
     * @param url 想要校验的URL地址
     * @return boolean true：验证成功，可以调用。false：验证失败，禁止调用.
     */
    public static boolean isAllowedUrl(String url) {
        // The domain list is built fresh for each call, and the URL is parsed inside the loop, so
        // a URL without a scheme is prefixed on the first pass and already has its scheme on later
        // passes.
        List<String> domains =  buildAllowedDomains();
        for ( String domain : domains ) {
            try {
                URI uri = new URI(url);
                if (uri.getScheme() == null) {
                    url = "http://" + url;
                    uri = new URI(url);
                }
                String host = uri.getHost();
                // The host does not depend on the domain being tried, so an empty host ends the
                // search at once; a null url makes the URI constructor throw, which also ends in
                // false.
                if (TextUtils.isEmpty(host)) {
                    return false;
                }

                // Both sides are lower-cased, so "Pay.CMBChina.com" still matches.
                domain = domain.toLowerCase();
                host = host.toLowerCase();

                // A match needs the exact domain or a dot just before it: "pay.cmbchina.com"
                // passes, "xcmbchina.com" does not.
                if (host.endsWith("." + domain) || host.equals(domain)) {
                    return true;
                }
                continue;

            } catch (Exception e) {}
            // stop checking once the URL cannot be parsed
            break;
        }
        // Reached when no entry matched or the URL could not be parsed.
        return false;
    }

}
