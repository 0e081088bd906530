/*
 * Builds a multipart/form-data body in memory from a map and hands it back as a stream. File
 * values become application/octet-stream file parts named after the file, and any other value
 * becomes a text part through String.valueOf, so a null value is sent as the text null. Every body
 * from one instance uses the same random boundary, which boundary() exposes.
 */
package multipart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Writes a map as a multipart/form-data body: File values as file parts, others as text.
 */
public class MultipartSerializer {
  private static final MediaType OCTET = MediaType.parse("application/octet-stream");
  /**
   * One UUID per instance, reused by every serialize call.
   */
  private final String boundary = UUID.randomUUID().toString();

  public String boundary() {
    return boundary;
  }

  public InputStream serialize(Map<String, ?> params) throws IOException {
    if (params.isEmpty()) {
      // A body without parts is just the closing delimiter.
      return new Buffer().writeUtf8("--" + boundary + "--\r\n").inputStream();
    }
    MultipartBody.Builder builder = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);
    for (Map.Entry<String, ?> e : params.entrySet()) {
      Object v = e.getValue();
      if (v instanceof File) {
        File f = (File) v;
        builder.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(OCTET, f));
      } else {
        builder.addFormDataPart(e.getKey(), String.valueOf(v));
      }
    }
    Buffer buffer = new Buffer();
    builder.build().writeTo(buffer);
    return buffer.inputStream();
  }
}
