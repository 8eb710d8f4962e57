package unnamed;

/** A permission request held while its rationale shows; proceed() asks the system, cancel() gives up as a refusal would. */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
