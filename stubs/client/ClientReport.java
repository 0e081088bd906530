// Stand-in for the voice client's report model (the voice recognition engine is not rebuilt).
package client;

public class ClientReport {
    public String reportType;
    public String oldManId;
    public String clientId;
}
