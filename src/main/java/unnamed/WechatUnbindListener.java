/*
 * One-method callback interface with no arguments and no result.
 */
package unnamed;

/** Told that unbinding WeChat succeeded. */
public interface WechatUnbindListener {
    void unbindWechat();
}
