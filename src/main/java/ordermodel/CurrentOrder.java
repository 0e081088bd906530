/*
 * Immutable record of a status code, a track id, a pooled track id and a carpool flag, all set
 * once in the constructor. Nothing is validated, so null ids and any status reach the getters
 * unchanged.
 */
package ordermodel;

/** The order the driver is serving now. */
public class CurrentOrder {

    private final int status;
    private final String trackId;
    private final String pooledTrackId;
    private final boolean carpool;

    public CurrentOrder(int status, String trackId, String pooledTrackId, boolean carpool) {
        this.status = status;
        this.trackId = trackId;
        this.pooledTrackId = pooledTrackId;
        this.carpool = carpool;
    }

    public int getStatus() {
        return status;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getPooledTrackId() {
        return pooledTrackId;
    }

    public boolean isCarpool() {
        return carpool;
    }
}
