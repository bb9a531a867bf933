/*
 * Checks the rules the sort is built on, each on its own. Coding keeps equal values apart yet
 * decodes them back, the prism's refraction index falls as wavelength rises, a traced ray slows
 * inside the prism, and segment intersection respects where the segments end.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The rules the sort rests on: the coding, the prism's dispersion and the ray geometry.
 */
class RulesTest
{
  @Test
  void codingKeepsEqualValuesApartAndDecodesThemBack()
  {
    Coding coding = new Coding(15, 40);
    double first = coding.encode(7, 0);
    double last = coding.encode(7, 14);
    // The same value 7 at indices 0 and 14 gives two different wavelengths that rise with the
    // index, and both decode back to 7.
    assertTrue(first < last);
    assertEquals(7, coding.decode(first));
    assertEquals(7, coding.decode(last));
    // A larger value always has the longer wavelength, whatever the indices.
    assertTrue(last < coding.encode(8, 0));
    assertTrue(coding.encode(0, 0) > 380);
    // The extreme value and index stay strictly inside 380 to 780.
    assertTrue(coding.encode(40, 14) < 780);
    assertEquals(40, coding.decode(coding.encode(40, 14)));
  }

  @Test
  void prismBendsShortWavelengthsMore()
  {
    Prism prism = new Prism(new Vector2D(0, 0), new Vector2D(2, 0), new Vector2D(1, 1));
    assertEquals(1.6, prism.getRefractionIndex(380), 1e-9);
    assertEquals(1.4, prism.getRefractionIndex(580), 1e-9);
    // The index falls linearly, from 1.6 at 380 to 1.2 at 780, so the midpoint 580 gives 1.4.
    assertEquals(1.2, prism.getRefractionIndex(780), 1e-9);
  }

  @Test
  void rayIsSlowedInsideThePrismAndLeavesItAtItsFormerSpeed()
  {
    Scene scene = new Scene(new Output(new Coding(1, 1), null));
    scene.addPrism(new Prism(new Vector2D(200, 450), new Vector2D(600, 450),
        new Vector2D(400, 150)));
    Rays rays = new Rays(scene);
    Ray ray = new Ray(new Vector2D(10, 500), new Vector2D(2, -1.5, true), 580);
    rays.add(ray);
    // This tracks the smallest length of the direction over 500 trace steps of size 2.
    double slowest = 1;
    for (int i = 0; i < 500; i++) {
      rays.trace(2);
      slowest = Math.min(slowest, ray.getDir().getLength());
    }
    // Inside the prism the ray's speed is divided by the index 1.4 for wavelength 580, and once it
    // leaves, its speed is back to 1.
    assertEquals(1 / 1.4, slowest, 1e-9);
    assertEquals(1, ray.getDir().getLength(), 1e-9);
  }

  @Test
  void segmentsIntersectOnlyWhereTheyCross()
  {
    // The diagonals of the 10 by 10 square cross at its centre.
    Vector2D hit = Vector2D.getIntersectionOfTwoLines(new Vector2D(0, 0), new Vector2D(10, 10),
        new Vector2D(0, 10), new Vector2D(10, 0));
    assertEquals(5, hit.x(), 1e-9);
    assertEquals(5, hit.y(), 1e-9);
    // The lines would cross at (5,5), but the first segment ends before it.
    assertNull(Vector2D.getIntersectionOfTwoLines(new Vector2D(0, 0), new Vector2D(4, 4),
        new Vector2D(0, 10), new Vector2D(10, 0)));
  }
}
