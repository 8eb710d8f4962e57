package unnamed;

/** A permission request held while its rationale shows; proceed() asks the system. */
public interface PermissionRequest {
    void proceed();
}
