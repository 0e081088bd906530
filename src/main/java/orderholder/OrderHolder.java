/*
 * Singleton whose Store keeps the current order in one volatile field, so any thread sees the
 * latest setCurrent. Because CurrentOrder's fields are final, each read yields a consistent
 * snapshot, or null before the first set.
 */
package orderholder;

import ordermodel.CurrentOrder;

/** Holds the order being served, for readers that snapshot it. */
public final class OrderHolder {

    private static final OrderHolder INSTANCE = new OrderHolder();

    private final Store store = new Store();

    public static OrderHolder getInstance() {
        return INSTANCE;
    }

    public Store getStore() {
        return store;
    }

    public static final class Store {
        private volatile CurrentOrder current;

        public CurrentOrder getCurrent() {
            return current;
        }

        public void setCurrent(CurrentOrder current) {
            this.current = current;
        }
    }
}
