/*
 * Declares RouteLink as an empty type with no fields or methods.
 */
package com.didi.hawiinav.core.model.car;

public class RouteLink {
}
