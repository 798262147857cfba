/*
 * Abstract converter that reads and writes one value through Gson JSON streams.
 */
package unnamed;

public abstract class ValueAdapter {
   public abstract Object read(com.google.gson.stream.JsonReader reader);

    public abstract void write(com.google.gson.stream.JsonWriter writer, Object value);
}
