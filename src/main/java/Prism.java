/**
 * A prism which represents a triangle in the scene.
 */
public class Prism
{
  private static final double MIN_WL = 380;
  private static final double MAX_WL = 780;
  private static final double MIN_REFRACT = 1.2;
  private static final double MAX_REFRACT = 1.6;


  /** First point. */
  private Vector2D a;
  /** Second point. */
  private Vector2D b;
  /** Third point. */
  private Vector2D c;


  /**
   * Constructor.
   */
  public Prism(Vector2D a, Vector2D b, Vector2D c)
  {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  /**
   * Getter.
   */
  public Vector2D a()
  {
    return a;
  }

  /**
   * Getter.
   */
  public Vector2D b()
  {
    return b;
  }

  /**
   * Getter.
   */
  public Vector2D c()
  {
    return c;
  }


  /**
   * Returns the coordinate where the segment between first and last point of
   * the given ray intersects with this prism.
   * @param start the start point of the ray.
   * @param end the end point of the ray.
   * @param edge placeholder for the direction of the prism.
   * @return the intersection point.
   */
  public Vector2D getIntersection(Vector2D start, Vector2D end, Vector2D edge)
  {
    Vector2D result;
    // Edges are tried in the order ab, ac, bc, and the first hit wins. edge is overwritten with
    // that side's direction for the caller.
    if ((result=Vector2D.getIntersectionOfTwoLines(start, end, a, b)) != null) {
      edge.set(a).subtract(b);
      return result;
    }
    else if ((result=Vector2D.getIntersectionOfTwoLines(start, end, a, c))
        != null) {
      edge.set(a).subtract(c);
      return result;
    }
    else if ((result=Vector2D.getIntersectionOfTwoLines(start, end, b, c))
        != null) {
      edge.set(b).subtract(c);
      return result;
    }
    else return null;
  }

  /**
   * Getter.
   */
  public double getRefractionIndex(double wl)
  {
    // The index is linear in wavelength: 380 gives 1.6, 580 gives 1.4, and 780 gives 1.2, so
    // shorter wavelengths bend more.
    return (MAX_WL - wl) / (MAX_WL - MIN_WL)
        * (MAX_REFRACT - MIN_REFRACT) + MIN_REFRACT;
  }
}
