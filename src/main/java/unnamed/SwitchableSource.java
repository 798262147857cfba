package unnamed;

// mode 0：包装 lf 内容；mode 1：包装另一个 yt0，并替换其 sg0
public final class SwitchableSource extends yt0 {
    /**
     * target holds a yt0 in mode 1 and an lf in mode 0. The casts below depend on mode matching
     * the constructor that was used.
     */
    public final Object target;
    public final sg0 source;
    public final int mode;

    public SwitchableSource(yt0 delegate, sg0 source2) {
        this.mode = 1;
        this.target = delegate;
        this.source = source2;
    }

    public SwitchableSource(sg0 source2, lf size) {
        this.mode = 0;
        this.source = source2;
        this.target = size;
    }

    @Override
    public final long a() {
        switch (this.mode) {
            case 1:
                return ((yt0) this.target).a();
            default:
                return ((lf) this.target).a();
        }
    }

    @Override
    public final sg0 b() {
        // Both branches return the source passed at construction, so in mode 1 it replaces the
        // delegate's own sg0.
        switch (this.mode) {
            case 0:
                return this.source;
            default:
                return this.source;
        }
    }

    @Override
    public final void c(pe sink) {
        switch (this.mode) {
            case 0:
                sink.a((lf) this.target);
                return;
            default:
                ((yt0) this.target).c(sink);
                return;
        }
    }
}
