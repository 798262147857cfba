/*
 * One entry point for both outcomes; implementers tell them apart by the argument's type.
 */
package unnamed;

/** Receives a call's response, or a RequestFailure when the call failed. */
public interface ResponseHandler {
    void handleResponse(Object response);
}
