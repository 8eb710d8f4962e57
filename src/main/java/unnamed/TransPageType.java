package unnamed;

/** The translation pages whose languages are picked on the language page. */
public enum TransPageType {
    AUDIO_SCREEN_TYPE(1);

    private final int code;

    TransPageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
