/*
 * Paints a ray that has moved 500 units along x onto an offscreen image through Canvas. Pixels
 * sampled along its scaled path must have the colour of its 650 wavelength, and points off the
 * path or past its end must stay black.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class CanvasTest
{
  @Test
  void paintsEachRayInItsColourOnBlack()
  {
    Rays rays = new Rays(new Scene(null));
    Ray ray = new Ray(new Vector2D(100, 100), new Vector2D(1, 0), 650);
    ray.moveStraight(500);
    rays.add(ray);
    Canvas canvas = new Canvas(600, 450, 1000, 750, rays);
    canvas.setSize(600, 450);
    BufferedImage image = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
    canvas.paint(image.getGraphics());

    // The model path (100,100)-(600,100) lies at pixels (60,60)-(360,60).
    int red = new MyColor(650).getColor().getRGB();
    for (int x = 60; x <= 360; x += 50) {
      assertEquals(red, image.getRGB(x, 60), "x " + x);
    }
    assertEquals(Color.black.getRGB(), image.getRGB(200, 200));
    // Pixel x 400 lies beyond 360, where the scaled path ends.
    assertEquals(Color.black.getRGB(), image.getRGB(400, 60));
  }
}
