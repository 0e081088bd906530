package com.didi.thirdpartylogin.base;

/**
 * A carrier one-key login handle that AbsOneKeyLogin.createOneKey hands out.
 */
public class OneKey {
}
