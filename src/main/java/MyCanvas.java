import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A canvas for drawing rays with a scene.
 */
public class MyCanvas
    extends JPanel
{
  private int width, height;
  private double maxCoordX, maxCoordY;
  private Rays rays;
  private Scene scene;


  /**
   * Constructor.
   */
  public MyCanvas(int w, int h, double x, double y, Rays r, Scene s)
  {
    width = w;
    height = h;
    maxCoordX = x;
    maxCoordY = y;
    rays = r;
    scene = s;
    setPreferredSize(new Dimension(width, height));
    setBackground(Color.black);
  }


  /**
   * Overridden standard paint method drawing the scene with all rays.
   */
  public void paint(Graphics g)
  {
    super.paint(g); // clear the window
    // The scene is painted first so the rays are drawn on top of it.
    scene.draw(this, g);
    rays.draw(this, g);
  }


  /**
   * Converts a coordinate to a pixel position.
   */
  public int pX(Vector2D coord)
  {
    // Model coordinates are scaled linearly to pixels and fractions truncated. For example, a
    // 1000-wide range on 600 pixels maps x=500 to pixel 300.
    return (int)(coord.x() / maxCoordX * width);
  }

  /**
   * Converts a coordinate to a pixel position.
   */
  public int pY(Vector2D coord)
  {
    // Y is not flipped, so larger coordinates are drawn lower, as in AWT.
    return (int)(coord.y() / maxCoordY * height);
  }
}
