package netprovider;

/**
 * The id (city id) sent with each redirected request.
 */
public interface IdProvider {
  int getId();
}
