package unnamed;

/** An emoji span's metadata; c holds its flag bits (the value 4 marks it excluded). */
public final class h51 {
    public int c;
}
