// Stand-in for the map SDK's padding model (the renderer is not rebuilt).
package com.didi.common.map.model;

public class Padding {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
