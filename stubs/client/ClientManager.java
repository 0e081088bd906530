// Stand-in for the voice client (the voice recognition engine is not rebuilt): it records start and the reports it is given.
package client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ClientManager {

    private static ClientManager instance;

    private final List<ClientReport> reports = new ArrayList<>();
    private boolean started;

    public static synchronized ClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClientManager();
        }
        return instance;
    }

    public synchronized boolean isReady(Context context) {
        return started;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void report(ClientReport report) {
        reports.add(report);
    }

    public synchronized List<ClientReport> getReports() {
        return new ArrayList<>(reports);
    }
}
