package unnamed;

public interface BinaryFunction extends BaseCallback {

    Object apply(Object t, Object u);
}
