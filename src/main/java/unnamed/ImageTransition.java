package unnamed;

public interface ImageTransition {
    boolean test(Object obj, TransitionTarget target);
}
