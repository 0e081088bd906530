/*
 * Callback contract exposing one argument-free report() method for implementers.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface ReportListener { fun report() }
