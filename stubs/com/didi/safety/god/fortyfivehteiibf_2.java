// Stand-in for the SafetyGod (identity capture) SDK: the position provider it is given.
package com.didi.safety.god;

public interface fortyfivehteiibf_2 {
    double fortyfiveuvwku();

    double fortyfivexztxtrjyl();

    String fortyfivehteiibf();
}
