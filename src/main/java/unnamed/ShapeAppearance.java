/*
 * Twelve public fields with no logic; nothing here checks their values, so keeping them consistent
 * is up to ShapeAppearanceBuilder, and an instance stays mutable after it is built.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

/**
 * The shape ShapeAppearanceBuilder builds (as Material's ShapeAppearanceModel, whose builder
 * constructor and corner fields are private): four corner treatments, four corner sizes and four
 * edge treatments.
 */
public final class ShapeAppearance {
    public CornerTreatment firstCorner;
    public CornerTreatment secondCorner;
    public CornerTreatment thirdCorner;
    public CornerTreatment fourthCorner;
    public CornerSize firstCornerExtent;
    public CornerSize secondCornerExtent;
    public CornerSize thirdCornerExtent;
    public CornerSize fourthCornerExtent;
    public EdgeTreatment firstEdge;
    public EdgeTreatment secondEdge;
    public EdgeTreatment thirdEdge;
    public EdgeTreatment fourthEdge;

    /**
     * No field is set here, so each starts null until the builder assigns it.
     */
    public ShapeAppearance(int ignored) {
    }
}
