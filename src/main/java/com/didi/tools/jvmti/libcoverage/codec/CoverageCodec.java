/*
 * Byte-level codec for coverage data: it deflates and inflates byte arrays in the zlib format, and
 * turns a HashSet of strings into Java serialization bytes, either raw or as a single-line Base64
 * string. decompress reverses compress.
 */
package com.didi.tools.jvmti.libcoverage.codec;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CoverageCodec {

    public static byte[] compress(byte[] byteArray) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream ds = new DeflaterOutputStream(baos);
        ds.write(byteArray);
        // Closing finishes the deflater and flushes its last compressed block into baos; reading
        // baos before this would return truncated data.
        ds.close();
        return baos.toByteArray();
    }

    public static byte[] decompress(byte[] byteArray) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
        InflaterInputStream is = new InflaterInputStream(bais);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int rlen = -1;
        // Reads the inflated output in chunks of up to 4096 bytes until end of stream; input that
        // is not valid zlib data makes read throw a ZipException, which is an IOException.
        while ((rlen = is.read(buf)) != -1) {
            baos.write(buf, 0, rlen);
        }
        is.close();
        return baos.toByteArray();
    }



    public static byte[] serialize(HashSet<String> hashSet) throws IOException{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bos);
        out.writeObject(hashSet);
        // The ObjectOutputStream is flushed but not closed; closing a ByteArrayOutputStream has no
        // effect, so the returned bytes are complete after the flush.
        out.flush();
        byte[] ob = bos.toByteArray();
        return ob;
    }


    public static String  serializeToBase64(HashSet<String> hashSet) throws IOException{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bos);
        out.writeObject(hashSet);
        out.flush();
        byte[] ob = bos.toByteArray();
        // NO_WRAP keeps the encoded text on a single line, with no line breaks inserted every 76
        // characters.
        return Base64.encodeToString(ob, Base64.NO_WRAP);
    }

}
