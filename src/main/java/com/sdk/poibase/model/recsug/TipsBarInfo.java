/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.sdk.poibase.model.recsug;

import java.io.Serializable;

public class TipsBarInfo implements Serializable {
}
