/*
 * One no-argument method; each implementer decides what closing means.
 */
package unnamed;

/**
 * Owner of a popup; PopupDismissListener closes it when the popup is dismissed.
 */
public interface PopupHost {
    void close();
}
