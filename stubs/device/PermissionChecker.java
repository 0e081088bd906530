// Stand-in for the voice client's device checker (the voice engine is not rebuilt): it reads location, network, audio and permissions from the platform.
package device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /** -1 unknown, 0 location off, 255 GPS and network on, 128 one of them on. */
    public int getLocationState() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return -1;
        }
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return 255;
        }
        return gps || network ? 128 : 0;
    }

    public boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean isNetworkEnabled() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** The music volume, -1 when unknown. */
    public int getAudioState() {
        AudioManager manager = audio();
        return manager == null ? -1 : manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The highest music volume, -1 when unknown. */
    public int getSystemAudioState() {
        AudioManager manager = audio();
        return manager == null ? -1 : manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public boolean hasAudioPermission() {
        return granted(Manifest.permission.RECORD_AUDIO);
    }

    public boolean isRecordEnabled() {
        AudioManager manager = audio();
        return hasAudioPermission() && manager != null && !manager.isMicrophoneMute();
    }

    public boolean isSpeakerEnabled() {
        AudioManager manager = audio();
        return manager != null && !manager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    public boolean isAudioAvailable() {
        AudioManager manager = audio();
        return manager != null && manager.getMode() == AudioManager.MODE_NORMAL;
    }

    public boolean hasCameraPermission() {
        return granted(Manifest.permission.CAMERA);
    }

    private AudioManager audio() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
