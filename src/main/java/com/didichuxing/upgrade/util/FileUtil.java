/*
 * File steps of the upgrade download: checking a file's MD5 against an expected hex string,
 * creating an empty file under files/upgrade, deleting files, and starting the system installer
 * for an APK through a FileProvider content URI. checkMd5 and createFile report failures as false
 * or null instead of throwing.
 */
package com.didichuxing.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.didichuxing.upgrade.fortyfivehteiibf.ReportKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtil {

    public static boolean checkMd5(String md5, File file) {
        // A null or empty expected hash, or a missing or non-regular file, counts as a mismatch.
        if (md5 == null || md5.isEmpty() || file == null || !file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Writes two lower-case hex digits per byte, so the 16-byte digest gives 32
                // characters; the comparison ignores case.
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteFile(File file) {
        if (file != null) {
            file.delete();
        }
    }

    /** A new empty file in the app's upgrade folder; null when it can't be made. */
    public static File createFile(Context context, String name) {
        try {
            File dir = new File(context.getFilesDir(), "upgrade");
            dir.mkdirs();
            File file = new File(dir, name);
            // Removes any earlier file of that name so that createNewFile can succeed.
            file.delete();
            return file.createNewFile() ? file : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Hands the APK to the system installer, through the upgrade file provider. */
    public static void installApk(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ReportKeys.fileProviderSuffix, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
