// Stand-in for the recorder SDK's host-context contract: what the recorder asks of the app.
package audiorecord;

import android.content.Context;

import upload.UploadService;

public interface AudioRecordContext {
    String getBusinessId();

    Context getAppContext();

    boolean isDebugMode();

    String getRecordDirPath();

    boolean supportsRecording();

    String getAppVersion();

    int getAppVersionCode();

    boolean isOverseas();

    String getCountryCode();

    int getNetworkType();

    String getPhoneNumber();

    long getServerTime();

    int getClientType();

    UploadService getUploadService();

    String getToken();

    String getUserId();

    String getExtraJson();

    int getTimeZoneOffsetMinutes();

    String getLanguage();

    String getCityId();

    String getCaller();

    Logger getLogger();

    interface Logger {
        void log(String msg);

        void log(String msg, Throwable e);
    }
}
