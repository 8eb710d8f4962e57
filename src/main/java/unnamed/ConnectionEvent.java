package unnamed;

/** A device link changed: state 1 is connected. */
public class ConnectionEvent {
    public final int state;

    public ConnectionEvent(int state) {
        this.state = state;
    }
}
