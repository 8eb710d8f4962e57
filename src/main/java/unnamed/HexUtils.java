package unnamed;

public class HexUtils {

    /** Two hex digits per byte; with a separator, a space between bytes. */
    public static String bytesToHex(byte[] data, boolean separator) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (separator && i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
