package unnamed;

/** Key settings for the AI tools: action 1 applies them to the device, 2 restores the user's. */
public class KeySettingEvent {
    public final int action;

    public KeySettingEvent(int action) {
        this.action = action;
    }
}
