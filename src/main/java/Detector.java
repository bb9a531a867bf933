/**
 * A detector which represents a plane in the scene.
 */
public class Detector
{
  /** First point. */
  private Vector2D a;
  /** Second point. */
  private Vector2D b;


  /**
   * Constructor.
   */
  public Detector(Vector2D a, Vector2D b)
  {
    this.a = a;
    this.b = b;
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
   * Returns the coordinate where the segment between first and last point of
   * the given ray intersects with this detector.
   * @param start the start point of the ray.
   * @param end the end point of the ray.
   * @return the intersection point.
   */
  public Vector2D getIntersection(Vector2D start, Vector2D end)
  {
    // The ray segment is passed first and the detector end points second. As Prism's checks of the
    // same call show, the result may be null.
    return Vector2D.getIntersectionOfTwoLines(start, end, a, b);
  }

}
