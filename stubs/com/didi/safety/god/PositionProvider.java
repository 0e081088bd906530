// Stand-in for the SafetyGod (identity capture) SDK: the position provider it is given.
package com.didi.safety.god;

public interface PositionProvider {
    double getLatitude();

    double getLongitude();

    String fortyfivehteiibf();
}
