import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * A set of rays which are in bounds of a scene object.
 */
public class Rays
    extends ArrayList
{
  private Scene scene;

  /**
   * Constructor.
   */
  public Rays(Scene scene)
  {
    this.scene = scene;
  }


  /**
   * Draws all rays on the given canvas.
   */
  public void draw(MyCanvas canvas, Graphics g)
  {
    for (int i = 0; i < size(); i++) {
      ((Ray)get(i)).draw(canvas, g);
    }
  }

  /**
   * Returns an image of all rays on black, with the model range
   * 0..maxCoordX by 0..maxCoordY scaled to width by height pixels.
   * The toolkit is not needed for an image drawn in memory.
   */
  public Image getImage(int width, int height, double maxCoordX,
      double maxCoordY, Toolkit toolkit)
  {
    BufferedImage image = new BufferedImage(width, height,
        BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.black);
    g.fillRect(0, 0, width, height);
    // A canvas of this size and range gives the same pixel scaling as the main window.
    draw(new MyCanvas(width, height, maxCoordX, maxCoordY, this, scene), g);
    g.dispose();
    return image;
  }

  /**
   * Tests if at least one ray is active, i.e. travels through the scene.
   */
  public boolean isActive()
  {
    for (int i = 0; i < size(); i++) {
      if (((Ray)get(i)).isActive()) return true;
    }
    return false;
  }

  /**
    * The tracing algorithm.
    * @param time the interval of time of this step
    */
  public void trace(double time)
  {
    // Rays created during this pass are appended only after the loop, so they are first traced in
    // the next step.
    scene.resetNewRays();
    for (int i = 0; i < size(); i++) {
      Ray ray = (Ray)get(i);
      if (!ray.isActive());
      else {
        // A ray that hits the prism or detector is handled by the scene and does not also move
        // straight this step.
        if (scene.isIntersectingPrism(ray, time));
        else if (scene.isIntersectingDetector(ray, time));
        else {
          ray.moveStraight(time);
        }
      }
    }
    // All detector hits of this step are written to the table together, in sorted order.
    scene.getOutput().clearCache();
    addAll(scene.getNewRays());
  }
}
