/*
 * Declares the service contract for location reporting: lifecycle calls (init, start, pause, stop,
 * flush), biz status updates, filter-order reports, and adding and removing report listeners.
 */
package com.didi.sdk.business.core.locationreport.api;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import serviceannotation.ServiceContract;

@ServiceContract
public interface LocationReportBusinessServiceProvider {

    /**
     * 业务层, 启动上报.
     */
    void startReport();

    List<IReportListener> getReportListeners();

    /**
     * 业务层, 结束上报.
     */
    void stopReport();

    /**
     * 上报过滤单的辅助数据
     */
    void reportFilterOrder(@Nullable FilterOrderI order);

    /**
     * 暂停上报
     */
    void pauseReport();

    /**
     * 更新上报的业务状态
     */
    void updateBizStatus(@BizStatus int statusValue);

    void flushReport();

    void removeReportListener(IReportListener listener);

    void addReportListener(IReportListener listener);

    /**
     * 初始化
     */
    void init();

    /**
     * With CLASS retention the annotation is not visible to runtime reflection. It only marks the
     * int values updateBizStatus expects, and nothing in these files checks a passed value against
     * these constants.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface BizStatus {
        /**
         * 默认的状态
         */
        int STATUS_ACTIVE = 1;

        /**
         * 高频状态
         */
        int STATUS_HIGH = 9999;

        /**
         * 限制上报状态
         */
        int STATUS_LIMIT = 10000;
    }
}
