/*
 * Turns a Retrofit reply into exactly one of three callback outcomes: sendError when no body can
 * be had, succeed when the body reports success, and fail with the server's code and message
 * otherwise.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.network.model.CloudBaseResponse;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * Reads the reply of /unbindPhone. A refusal comes back with an error status, so its code is read
 * from the error body.
 */
public final class AccountBindResponses {
    public static void handleUnbindResponse(Response resp, LoadCallback callback) {
        CloudBaseResponse body = (CloudBaseResponse) resp.body();
        if (body == null && resp.errorBody() != null) {
            try {
                // The error body is read as a string once. If parsing fails, body stays null and
                // the code below falls to the generic "ERROR".
                body = new Gson().fromJson(resp.errorBody().string(), CloudBaseResponse.class);
            } catch (Exception e) {
                try { Log.w("AccountBindManager", "解绑响应无法解析", e); } catch (Throwable ignored) { }
            }
        }
        if (body == null) {
            callback.sendError("ERROR", null);
        } else if (body.isSuccess()) {
            callback.succeed();
        } else {
            callback.fail(body.getCode(), body.getErrorMsg());
        }
    }
}
