package com.kf.universal.base.web;

/** A web page of the pay flow that a ResultCallback is given. */
public class WebPage {
}
