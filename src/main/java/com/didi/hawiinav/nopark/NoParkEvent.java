/*
 * Holds one no-parking event along a route: its display state, flash mode, two text lines, the
 * start, end and icon positions with their coordinate indexes, distance, animation progress and
 * identifiers. The constructor is private, so instances come from NoParkEventBuilder, whose
 * setters gather values and whose build copies each of them into a new event. The event offers
 * getters only, so nothing on it changes after build.
 */
package com.didi.hawiinav.nopark;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {
    /**
     * State codes whose numbers do not follow declaration order (PENDING is 1, RUNNING 2, ACTIVE
     * 3, DONE 4, CLOSING 5), so compare against the named constants rather than by position. A
     * builder whose setState is never called yields STATE_NONE, because an unset int field is 0.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_ACTIVE = 3;
    public static final int STATE_PENDING = 1;
    public static final int STATE_CLOSING = 5;
    public static final int STATE_DONE = 4;
    /**
     * Values for flashState; an event built without setFlashState gets FLASH_NONE, because the
     * builder field defaults to 0.
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_STEADY = 1;
    public static final int FLASH_BLINK = 2;

    private int state;  // state of 禁停事件
    private int flashState; // 长亮闪烁
    private String topContent;  // 禁停事件文案
    private String bottomContent; // 禁停追踪文案

    private LatLng startPos;  // 禁停区起点
    /**
     * Coordinate index paired with startPos; endCoorIdx pairs with endPos and iconCoorIdx with
     * iconPos in the same way, and each is set separately from its position.
     */
    private int startCoorIdx;  // 禁道起点
    private float distance; // 禁停区距离

    private LatLng endPos;  // 禁停去终点
    private int endCoorIdx; // 禁停区终点
    private float progress;  // 动画进度

    private LatLng iconPos;  // 禁停图标位置
    private int iconCoorIdx;  // 禁停图标 index

    private int eventId;
    private long routeId;
    private long linkId;
    private boolean forceUpdate;

    /**
     * Private, so in the shown code every instance is made by NoParkEventBuilder.build.
     */
    private NoParkEvent() {
    }

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public float getDistance() {
        return distance;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Leaves out distance and progress, so two events that differ only in those fields print the
     * same text.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * Mutable collector where each setter stores its argument and returns this for chaining. build
     * never resets a field, so after one build, changing a single setter and building again
     * carries over every other value.
     */
    public static class NoParkEventBuilder {

        private int state;
        private int flashState;
        private String topContent;
        private String bottomContent;
        private LatLng startPos;
        private int startCoorIdx;
        private LatLng endPos;
        private int endCoorIdx;
        private int iconCoorIdx;
        private LatLng iconPos;
        private int eventId;
        private long routeId;
        private long linkId;
        private boolean forceUpdate;
        private float distance;
        private float progress;

        public NoParkEventBuilder() {

        }

        public NoParkEventBuilder setState(int state) {
            this.state = state;
            return this;
        }

        public NoParkEventBuilder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public NoParkEventBuilder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        public NoParkEventBuilder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        /**
         * No null check is made: an event built without setStartPos, setEndPos or setIconPos
         * returns null from the matching getter.
         */
        public NoParkEventBuilder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public NoParkEventBuilder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public NoParkEventBuilder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public NoParkEventBuilder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public NoParkEventBuilder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public NoParkEventBuilder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public NoParkEventBuilder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public NoParkEventBuilder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public NoParkEventBuilder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public NoParkEventBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public NoParkEventBuilder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public NoParkEventBuilder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Assigns each of the sixteen builder fields to the new event. LatLng and String values
         * are shared by reference, so this event and later builds from the same builder point at
         * the same position objects.
         */
        public NoParkEvent build() {
            NoParkEvent evt = new NoParkEvent();

            evt.state = this.state;
            evt.topContent = this.topContent;
            evt.bottomContent = this.bottomContent;
            evt.startPos = this.startPos;
            evt.startCoorIdx = this.startCoorIdx;

            evt.distance = this.distance;

            evt.endPos = this.endPos;
            evt.endCoorIdx = this.endCoorIdx;

            evt.progress = this.progress;

            evt.iconPos = this.iconPos;
            evt.iconCoorIdx = this.iconCoorIdx;

            evt.flashState = this.flashState;
            evt.eventId = this.eventId;
            evt.routeId = this.routeId;
            evt.linkId = this.linkId;
            evt.forceUpdate = this.forceUpdate;

            return evt;
        }
    }
}
