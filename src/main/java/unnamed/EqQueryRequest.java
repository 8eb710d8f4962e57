package unnamed;

/** Asks for an EQ information item (0x04 = the EQ setting). */
public class EqQueryRequest extends CommandRequest {
    public EqQueryRequest(byte info) {
        super(info);
    }
}
