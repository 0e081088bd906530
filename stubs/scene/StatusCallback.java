// Stand-in for the voice client's status callback (the voice recognition engine is not rebuilt).
package scene;

public interface StatusCallback {
    void onStatus(int status);
}
