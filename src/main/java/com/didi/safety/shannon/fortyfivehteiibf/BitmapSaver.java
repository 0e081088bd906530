/*
 * Turns encoded image bytes into a JPEG file. compressToFile decodes the bytes, resizes large
 * images to a fixed size, rotates by the given degrees, compresses at quality 75 and writes the
 * result to picFile. Any exception is caught and printed, and picFile is returned either way, so
 * the return value does not show whether writing succeeded.
 */
package com.didi.safety.shannon.fortyfivehteiibf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didichuxing.dfbasesdk.utils.BitmapUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static final int MAX_LONG_SIDE = 1080;
    public static final int MAX_SHORT_SIDE = 720;

    public static File compressToFile(Context context, byte[] byteArr, int rotationDegree, File picFile) {
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;

        try {
            // Opening the stream first creates or truncates picFile, so a later failure leaves an
            // empty file behind.
            fos = new FileOutputStream(picFile);
            // decodeByteArray returns null for bytes it cannot decode; getWidth then throws, and
            // the catch block handles it.
            bitmap = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Downscale images larger than 1080x720, keeping the orientation
            if (width * height > MAX_LONG_SIDE * MAX_SHORT_SIDE) {

                // The test compares pixel area against 777,600. For example, 3000x4000 exceeds it
                // and, being taller than wide, becomes 720x1080, while a square image becomes
                // 1080x720. The output is always exactly one of these two sizes.
                int finalWidth;
                int finalHeight;

                if (width < height) {
                    finalWidth = MAX_SHORT_SIDE;
                    finalHeight = MAX_LONG_SIDE;
                } else {
                    finalWidth = MAX_LONG_SIDE;
                    finalHeight = MAX_SHORT_SIDE;
                }

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, false);
                LogUtils.log("create scaled bitmap...");
                // createScaledBitmap may return the source bitmap itself, and recycling it then
                // would destroy the only copy, so the old bitmap is freed only when a new one was
                // made.
                if (scaledBitmap != null && scaledBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = scaledBitmap;
                }
            }
            // Rotation runs after scaling, so the portrait or landscape target above is chosen
            // from the unrotated dimensions.
            bitmap = BitmapUtils.rotateBitmap(bitmap, rotationDegree);
            baos = new ByteArrayOutputStream();
            // The JPEG is buffered in memory and then written to the file in a single call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos.write(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Frees whichever bitmap is current at exit; the isRecycled check prevents recycling
            // the same bitmap twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return picFile;
    }
}
