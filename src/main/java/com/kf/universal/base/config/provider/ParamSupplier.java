/*
 * Supplies a map of string parameters without needing any Context.
 */
package com.kf.universal.base.config.provider;

import java.util.HashMap;

/**
 * <p>参数提供接口</p>
 */
public interface ParamSupplier {

    HashMap<String, String> getParams();
}
