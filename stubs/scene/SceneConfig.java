// Stand-in for the voice client's scene config (the voice recognition engine is not rebuilt).
package scene;

public class SceneConfig {
    public String sceneName;
}
