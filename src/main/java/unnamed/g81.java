package unnamed;

/** Told that an account call failed, with the server's code and message. */
public interface g81 {
    void showToast(String code, String message);
}
