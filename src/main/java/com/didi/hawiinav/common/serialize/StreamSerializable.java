package com.didi.hawiinav.common.serialize;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Writes itself to and reads itself from a data stream.
 */
public interface StreamSerializable {
    void writeTo(DataOutputStream out) throws Exception;

    void readFrom(DataInputStream in) throws Exception;
}
