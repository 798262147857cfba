package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import java.util.List;

/**
 * 按 kind 给出迭代器：0 时 data 为列表，1 时交给 {@link ProxyIterator}，其余时 data 本身就是迭代器。
 */
public final class MultiIterable<T> implements Sequence<T> {
    public final int kind;
    public final Object data;

    /**
     * @param kind data kind
     * @param data data source
     */
    public MultiIterable(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public Iterator<T> iterator() {
        // For kinds other than 0 and 1, every call returns the same iterator object, so it can be
        // walked only once.
        return switch (kind) {
            case 0 -> ((List<T>) data).iterator();
            case 1 -> new ProxyIterator(this);
            default -> (Iterator<T>) data;
        };
    }
}
