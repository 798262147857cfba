package unnamed;

/**
 * Builder for ShapeAppearance holding four corner shapes, four corner extents and four edges.
 */
public final class ShapeAppearanceBuilder {
  public CornerShape firstCorner;
  public CornerShape secondCorner;
  public CornerShape thirdCorner;
  public CornerShape fourthCorner;
  public CornerExtent firstCornerExtent;
  public CornerExtent secondCornerExtent;
  public CornerExtent thirdCornerExtent;
  public CornerExtent fourthCornerExtent;
  public EdgeShape firstEdge;
  public EdgeShape secondEdge;
  public EdgeShape thirdEdge;
  public EdgeShape fourthEdge;

  /**
   * Defaults are round corners, zero extents and EdgeShape(0) edges.
   */
  public ShapeAppearanceBuilder() {
    this.firstCorner = new RoundCornerShape();
    this.secondCorner = new RoundCornerShape();
    this.thirdCorner = new RoundCornerShape();
    this.fourthCorner = new RoundCornerShape();
    this.firstCornerExtent = new FixedCornerExtent(0.0f);
    this.secondCornerExtent = new FixedCornerExtent(0.0f);
    this.thirdCornerExtent = new FixedCornerExtent(0.0f);
    this.fourthCornerExtent = new FixedCornerExtent(0.0f);
    this.firstEdge = new EdgeShape(0);
    this.secondEdge = new EdgeShape(0);
    this.thirdEdge = new EdgeShape(0);
    this.fourthEdge = new EdgeShape(0);
  }

  /**
   * Creates a shape appearance with the current attributes.
   */
  public final ShapeAppearance build() {
    // References are copied, not the objects, so the appearance shares them with this builder.
    // After the int constructor, all of them are null.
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
