/*
 * Collects four corner treatments, four corner sizes and four edge treatments, then copies them
 * into a ShapeAppearance in build(). The no-argument constructor fills every slot with a new
 * default object. The int constructor leaves all twelve fields null, so build() then copies null
 * for any field that was not set.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class ShapeAppearanceBuilder {
  public CornerTreatment firstCorner;
  public CornerTreatment secondCorner;
  public CornerTreatment thirdCorner;
  public CornerTreatment fourthCorner;
  /**
   * Corner sizes are kept apart from corner treatments: the treatment gives a corner's form and
   * the size gives its extent.
   */
  public CornerSize firstCornerExtent;
  public CornerSize secondCornerExtent;
  public CornerSize thirdCornerExtent;
  public CornerSize fourthCornerExtent;
  public EdgeTreatment firstEdge;
  public EdgeTreatment secondEdge;
  public EdgeTreatment thirdEdge;
  public EdgeTreatment fourthEdge;

  /**
   * Defaults are round corners, zero extents and plain EdgeTreatment edges.
   */
  public ShapeAppearanceBuilder() {
    this.firstCorner = new RoundedCornerTreatment();
    this.secondCorner = new RoundedCornerTreatment();
    this.thirdCorner = new RoundedCornerTreatment();
    this.fourthCorner = new RoundedCornerTreatment();
    // With a zero extent, the rounded treatments draw square corners by default.
    this.firstCornerExtent = new AbsoluteCornerSize(0.0f);
    this.secondCornerExtent = new AbsoluteCornerSize(0.0f);
    this.thirdCornerExtent = new AbsoluteCornerSize(0.0f);
    this.fourthCornerExtent = new AbsoluteCornerSize(0.0f);
    this.firstEdge = new EdgeTreatment();
    this.secondEdge = new EdgeTreatment();
    this.thirdEdge = new EdgeTreatment();
    this.fourthEdge = new EdgeTreatment();
  }

  /**
   * Creates a shape appearance with the current attributes.
   */
  public final ShapeAppearance build() {
    // build() copies references, so the appearance and this builder share the same treatment and
    // size objects. Reassigning a builder field later does not change an appearance that was
    // already built.
    var appearance = new ShapeAppearance(0);
    appearance.firstCorner = this.firstCorner;
    appearance.secondCorner = this.secondCorner;
    appearance.thirdCorner = this.thirdCorner;
    appearance.fourthCorner = this.fourthCorner;
    appearance.firstCornerExtent = this.firstCornerExtent;
    appearance.secondCornerExtent = this.secondCornerExtent;
    appearance.thirdCornerExtent = this.thirdCornerExtent;
    appearance.fourthCornerExtent = this.fourthCornerExtent;
    appearance.firstEdge = this.firstEdge;
    appearance.secondEdge = this.secondEdge;
    appearance.thirdEdge = this.thirdEdge;
    appearance.fourthEdge = this.fourthEdge;
    return appearance;
  }

  /**
   * Creates a builder whose attributes are all left unset.
   */
  public ShapeAppearanceBuilder(int ignored) {}
}
