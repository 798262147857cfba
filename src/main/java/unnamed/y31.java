package unnamed;

/** A registered transcoder pair: it converts resources of class a into class b. */
public final class y31 {
    public final Class a;
    public final Class b;

    public y31(Class a, Class b) {
        this.a = a;
        this.b = b;
    }
}
