// Stand-in for the voice client's timing helper (the voice recognition engine is not rebuilt).
package timing;

public class TimingHelper {
}
