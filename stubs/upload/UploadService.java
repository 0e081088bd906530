// Stand-in for the recorder SDK's upload contract: the host uploads one audio slice with its params.
package upload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface UploadService {
    void upload(String filePath, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {
        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
