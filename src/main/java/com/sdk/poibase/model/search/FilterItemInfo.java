/*
 * Holds one node of a tree of filter options that Gson maps from JSON: its label, child options,
 * selection and display flags, and a request parameter name. The copy methods duplicate a node
 * shallowly, so copies share the same child list.
 */
package com.sdk.poibase.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterItemInfo implements Serializable, Cloneable {
    /**
     * Java serialization compares this id on read; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -7064787639019190877L;

    /**
     * 当前项名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 下级选项
     */
    @SerializedName("value_list")
    public ArrayList<FilterItemInfo> valueList;

    /**
     * 额外数据
     */
    @SerializedName("extend")
    public String extend;

    /**
     * 是否选中
     */
    @SerializedName("selected")
    public boolean selected;

    /**
     * 是否展示
     */
    @SerializedName("show_able")
    public boolean showAble;

    /**
     * 最大层级
     */
    @SerializedName("max_level")
    public int maxLevel;

    /**
     * 是否可以多选
     */
    @SerializedName("multi_choice")
    public int multiChoice;

    /**
     * 参数名
     */
    @SerializedName("param_name")
    public String paramName;

    /**
     * 浅层拷贝
     */
    public FilterItemInfo shallowCopy() {
        FilterItemInfo cloneFilterItemInfo;
        try {
            // Object.clone copies field values, so valueList still points to the same list and
            // child nodes as the source.
            cloneFilterItemInfo = (FilterItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Callers get null here instead of an exception.
            cloneFilterItemInfo = null;
        }
        return cloneFilterItemInfo;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to shallowCopy, which catches the exception, so callers of clone receive the
        // shallow copy or null.
        return shallowCopy();
    }
}
