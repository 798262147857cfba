package unnamed;

import java.io.IOException;

/**
 * An implementation of {@link Appendable} that adds indents when appropriate (before a character
 * following a newline).
 */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    /**
     * Starts true, so the very first output is indented.
     */
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        // Each character is checked, so "a\nb" at line start is written as "  a\n  b".
        for (int i = start; i < end; i++) {
            append(csq.charAt(i));
        }
        return this;
    }

    @Override
    public Appendable append(char c) throws IOException {
        if (atLineStart) {
            atLineStart = false;
            delegate.append("  ");
        }
        // A trailing newline defers the indent until the next character arrives.
        atLineStart = (c == '\n');
        delegate.append(c);
        return this;
    }

    @Override
    public Appendable append(CharSequence csq) throws IOException {
        if (csq == null) {
            csq = "";
        }
        return append(csq, 0, csq.length());
    }
}
