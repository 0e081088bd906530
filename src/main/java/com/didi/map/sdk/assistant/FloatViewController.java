/*
 * Contract for the assistant's floating window: showing and hiding (optionally with a completion
 * callback), title and text, expansion, view type, alpha, and lifecycle start and stop.
 */
package com.didi.map.sdk.assistant;

/**
 * 悬浮窗控制
 */
public interface FloatViewController {

    boolean isShowing();

    /**
     * 悬浮窗口显示与隐藏
     */
    void setVisible(boolean visible);

    void setVisibleWithCallback(boolean visible, CompletionCallback callback);

    /**
     * 文案内容
     */
    void setText(String text);

    /**
     * 设置标题与文案
     */
    void setTitleAndText(String title, String text);

    /**
     * 展开与收起
     */
    void setExpanded(boolean isExpand);

    void setViewType(int viewType);

    void setAlpha(float alpha);

    /**
     * 启动
     */
    void start();

    /**
     * 销毁
     */
    void stop();
}
