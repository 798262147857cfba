package unnamed;

/** Told that unbinding WeChat succeeded. */
public interface ij0 {
    void unbindWechat();
}
