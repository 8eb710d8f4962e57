package unnamed;

/** Posted through NotificationCenter when the device's support flags change (type 1). */
public class SupportChangedEvent {
    public int type;
}
