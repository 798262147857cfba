/*
 * Sets a request builder's body from one method argument. When the value is null or the converter
 * throws IOException, it fails with a parameter error that names the method and argument index,
 * passing the IOException along as the cause.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public final class BodyParameterHandler extends ParameterHandler {
    public final Method method;
    public final int paramIndex;
    public final RequestBodyConverter converter;

    public BodyParameterHandler(Method method, int paramIndex, RequestBodyConverter converter) {
        this.method = method;
        this.paramIndex = paramIndex;
        this.converter = converter;
    }

    @Override
    public final void apply(RequestBuilder builder, Object value) {
        if (value == null) {
            throw ParameterErrors.parameterError(method, paramIndex, "Body parameter value must not be null.");
        }

        RequestBody body;
        try {
            body = (RequestBody) converter.convert(value);
        } catch (IOException e) {
            throw ParameterErrors.parameterError(method, e, paramIndex, "Unable to convert " + value + " to RequestBody");
        }

        builder.body = body;
    }
}
