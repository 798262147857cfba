package unnamed;

import java.io.IOException;

/** Thrown by MultiCallback's stream reads when the stream ends before any byte is read. */
public class EndOfStreamException extends IOException {
}
