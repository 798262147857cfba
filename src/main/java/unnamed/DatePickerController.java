/*
 * Single-method listener; implementations decide how to report the bad input.
 */
package unnamed;

/** Told when a typed date cannot be read (DispatchRunnable2 kind 15). */
public interface DatePickerController {
    void notifyInvalid();
}
