/*
 * Sends a base64 photo to a cloud function and reads name, dosage and type from the answer as
 * trimmed strings. call blocks on the HTTP request, then takes the body, or on a failed status the
 * error body parsed as JSON. It throws ApiException unless the answer's code is SUCCESS.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Photo recognition through the CloudBase functions (members only), on the calling thread:
 * recognizeMedicine hands back name, dosage and kind ("" when nothing was recognized); errors come
 * as ApiException with the server's code.
 */
public final class MedicationRecognizer {
    public static final String URL = "https://api.service.example/recognizeMedicine";

    public static ValueTriple recognize(String imageBase64) throws IOException, ApiException {
        Map<String, Object> data = call(URL, imageBase64);
        return new ValueTriple(text(data.get("name")), text(data.get("dosage")), text(data.get("type")));
    }

    /** Sends the photo to a recognition function; its data, or ApiException with the code. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> call(String url, String imageBase64) throws IOException, ApiException {
        HashMap<String, Object> body = new HashMap<>();
        body.put("uid", AppConfig.getCurrentUserId());
        body.put("image", imageBase64);
        Response<Map<String, Object>> response = ApiClient.getService()
                .callCloudFunction(url, AppConfig.getInstance().token, body).execute();
        Map<String, Object> answer = response.isSuccessful() ? response.body()
                : response.errorBody() == null ? null
                : new Gson().fromJson(response.errorBody().string(), Map.class);
        // For example, a 500 with no error body leaves answer null and throws with code HTTP_500.
        if (answer == null) {
            throw new ApiException("HTTP_" + response.code(), "HTTP " + response.code());
        }
        // A missing code becomes "null" and is thrown as the code.
        String code = String.valueOf(answer.get("code"));
        if (!"SUCCESS".equals(code)) {
            throw new ApiException(code, String.valueOf(answer.get("message")));
        }
        // Data that is missing or not an object gives an empty map, so every field then reads as
        // "".
        return answer.get("data") instanceof Map ? (Map<String, Object>) answer.get("data") : new HashMap<>();
    }

    /**
     * " Aspirin " gives "Aspirin", and null gives "".
     */
    static String text(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }
}
