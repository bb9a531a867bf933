import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A canvas for drawing rays.
 */
public class Canvas
    extends JPanel
{
  private int width, height;
  private double maxCoordX, maxCoordY;
  private Rays rays;


  /**
   * Constructor.
   */
  public Canvas(int w, int h, double x, double y, Rays r)
  {
    width = w;
    height = h;
    maxCoordX = x;
    maxCoordY = y;
    rays = r;
    setPreferredSize(new Dimension(width, height));
    setBackground(Color.black);
  }


  /**
   * Overridden standard paint method drawing the image of all rays.
   */
  public void paint(Graphics g)
  {
    super.paint(g); // clear the window

    // The whole ray picture is rebuilt at the canvas size and coordinate range on every paint,
    // then drawn at the top-left corner.
    Image bufferImg = rays.getImage(width, height, maxCoordX, maxCoordY, getToolkit());
    g.drawImage(bufferImg, 0, 0, this);
  }
}
