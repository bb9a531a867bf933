import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class for handling the path of an infinitely small but infinitely bright ray.
 */
public class Ray
{
  /** The starting position of this ray. */
  private Vector2D pos;
  /** The direction of this ray. */
  private Vector2D dir;
  /** The past path for drawing this ray. */
  private ArrayList history;
  /** The list of wavelengths of this ray. */
  private ArrayList wavelengths;
  /** Flag if this ray still travels through the scene. */
  private boolean active;
  /** Flag if ray travels through vacuum or another medium. */
  private boolean vacuum;


  /**
   * Constructor with start position and direction.
   */
  public Ray(Vector2D pos, Vector2D dir)
  {
    this.pos = new Vector2D(pos);
    this.dir = new Vector2D(dir);
    history = new ArrayList();
    // The start point is the first history entry, so drawing always reaches back to the origin.
    addToHistory(pos);
    wavelengths = new ArrayList();
    active = true;
    vacuum = true;
  }

  /**
   * Constructor for a monochromatic ray.
   */
  public Ray(Vector2D pos, Vector2D dir, double wl)
  {
    this(pos, dir);
    addWavelength(wl);
  }


  /**
   * Getter.
   */
  public Vector2D getPos()
  {
    return pos;
  }

  /**
   * Setter.
   */
  public void setPos(Vector2D v)
  {
    pos = new Vector2D(v);
  }

  /**
   * Getter.
   */
  public Vector2D getDir()
  {
    return dir;
  }

  /**
   * Tests if this ray still travels through the scene.
   */
  public boolean isActive()
  {
    return active;
  }

  /**
   * Tests if this ray is monochromatic.
   */
  public boolean isMonochromatic()
  {
    // A ray carrying several wavelengths is not monochromatic, and neither is one with none.
    return wavelengths.size()==1;
  }

  /**
   * Deletes this ray.
   */
  public void deactivate()
  {
    active = false;
  }


  /**
   * Adds the given wavelength to this ray.
   */
  public void addWavelength(double wl) {
    wavelengths.add(new Double(wl));
  }

  /**
   * Getter for the first wavelength.
   */
  public double getWavelength() {
    // This needs at least one wavelength; an empty list throws IndexOutOfBoundsException.
    return ((Double)wavelengths.get(0)).doubleValue();
  }

  /**
   * Getter for all wavelength.
   */
  public Iterator getWavelengths() {
    return wavelengths.iterator();
  }


  /**
   * Adds the position to the path of this ray.
   */
  public void addToHistory(Vector2D v)
  {
    history.add(new Vector2D(v));
  }


  /**
   * Draws the path of this ray.
   */
  public void draw(MyCanvas c, Graphics g)
  {
    // Colors of all wavelengths are summed with per-channel saturation, so a ray carrying many
    // values is drawn near white.
    MyColor color = new MyColor();
    Iterator it = getWavelengths();
    while (it.hasNext()) {
      double wl = ((Double)it.next()).doubleValue();
      color.add(new MyColor((int)wl));
    }
    g.setColor(color.getColor());
    // The path is drawn from the current position back through history, newest point first,
    // joining consecutive points.
    Vector2D start = pos;
    for (int i = history.size()-1; i >= 0; i--)
    {
      Vector2D end = (Vector2D)history.get(i);
      g.drawLine(c.pX(start), c.pY(start), c.pX(end), c.pY(end));
      start = end;
    }
  }


  /**
   * Returns the next position.
   */
  public Vector2D getNextPoint(double time)
  {
    // The position after time t is pos + dir*t. Since refract scales dir, the distance per step
    // depends on the medium.
    return pos.getSum(dir.getProduct(time));
  }

  /**
   * Moves the ray along its line.
   */
  public void moveStraight(double time)
  {
    pos = getNextPoint(time);
  }

  /**
   * Refracts this ray.
   * @param refractionIndex the refractive index of the medium of this ray.
   * @param incoming the direction of this ray before intersection
   * @param edge the direction of the edge (points to the interior of the object)
   */
  public void refract(double refractionIndex, Vector2D incoming, Vector2D edge)
  {
    // Entering a medium uses n and leaving uses 1/n. vacuum flips on every call, so calls must
    // alternate between entry and exit.
    if (!vacuum) refractionIndex = 1/refractionIndex;
    vacuum = !vacuum;
    // Both vectors are normalized in place, so the caller's incoming and edge objects change.
    incoming.normalize();
    edge.normalize();
    // alpha is the angle of incidence from the normal, that is, 90 degrees minus the angle between
    // ray and edge.
    double alpha = Math.PI/2 - Math.acos(incoming.getScalarProduct(edge));
    // This is Snell's law: sin(alpha) = n sin(beta), with n already inverted when leaving.
    double beta = Math.asin(Math.sin(alpha)/refractionIndex);
    double rotation = Math.PI/2 + beta;
    // The side of the edge the ray comes from decides the sense of rotation.
    if (Vector2D.getOrientation(edge, new Vector2D(), incoming) > 0)
    {
      rotation *= -1;
    }
    dir.set(edge).rotate(rotation);
    // The speed is divided by the index inside the medium. An index of 1.4 cuts the step length
    // to 1/1.4, and leaving keeps the unit length of vacuum.
    if (!vacuum) dir.multiply(1/refractionIndex);
  }
}
