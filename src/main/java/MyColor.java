/*
 * Turns a visible wavelength into an RGB triple using piecewise linear bands, an edge fade and a
 * gamma of 0.8. Several such colors can be summed with each channel clamped at 255, as Ray.draw
 * does to give a many-wavelength ray one mixed color before getColor hands it to AWT.
 */
import java.awt.Color;

/**
 * Class for handling a color with r,g,b.
 */
public class MyColor
{
  private int r = 0;
  private int g = 0;
  private int b = 0;
  final double gamma = 0.8;
  final int intensitMax = 255;

  /**
   * Starts black (0,0,0), the neutral starting point for summing with add.
   */
  public MyColor()
  {

  }

  public MyColor(int waveLength)
  {
    wavelengthToRGB(waveLength);
  }

  private void wavelengthToRGB(int wave)
  {
    double red, green, blue;
    double wavel = wave;
    double factor = 0;
    int z = 0;

    // Inputs outside 380..780 leave z at 0, so the default case keeps every channel at 0.
    if ((wavel >= 380) && (wavel <= 439)) z = 1;
    if ((wavel >= 440) && (wavel <= 489)) z = 2;
    if ((wavel >= 490) && (wavel <= 509)) z = 3;
    if ((wavel >= 510) && (wavel <= 579)) z = 4;
    if ((wavel >= 580) && (wavel <= 644)) z = 5;
    if ((wavel >= 645) && (wavel <= 780)) z = 6;

    // The factor dims the ends of the range: 380 gives 0.3, 419 gives 0.9825, 420..700 give 1, and
    // 780 falls back to 0.3.
    if ((wavel >= 380) && (wavel <= 419)) {
      factor = 0.3 + 0.7 * (wavel - 380) / 40;
    }
    if ((wavel >= 420) && (wavel <= 700)) factor = 1.0;
    if ((wavel >= 701) && (wavel <= 780)) {
      factor = 0.3 + 0.7 * (780 - wavel) / 80;
    }

    switch (z) {
      case 1:
        red = -(wavel - 440) / 60;
        green = 0;
        blue = 1;
        r = adjust(red, factor);
        g = adjust(green, factor);
        b = adjust(blue, factor);
        break;
      case 2:
        red = 0;
        green = (wavel - 440) / 50;
        blue = 1;
        r = adjust(red, factor);
        g = adjust(green, factor);
        b = adjust(blue, factor);
        break;
      // Example 500: green 1, blue 0.5 and factor 1, so adjust gives 0, 255 and
      // round(255*0.5^0.8)=146.
      case 3:
        red = 0;
        green = 1;
        blue = -(wavel - 510) / 20;
        r = adjust(red, factor);
        g = adjust(green, factor);
        b = adjust(blue, factor);
        break;
      case 4:
        red = (wavel - 510) / 70;
        green = 1;
        blue = 0;
        r = adjust(red, factor);
        g = adjust(green, factor);
        b = adjust(blue, factor);
        break;
      case 5:
        red = 1;
        green = -(wavel - 645) / 65;
        blue = 0;
        r = adjust(red, factor);
        g = adjust(green, factor);
        b = adjust(blue, factor);
        break;
      case 6:
        red = 1;
        green = 0;
        blue = 0;
        r = adjust(red, factor);
        g = adjust(green, factor);
        b = adjust(blue, factor);
        break;
      default:
        red = 0;
        green = 0;
        blue = 0;
    }
  }

  private int adjust(double col, double fact)
  {
    if (col == 0) return 0;
    return (int)Math.round(intensitMax * Math.pow(col * fact, gamma));
  }

  public Color getColor()
  {
    return new Color(r, g, b);
  }

  public void add(MyColor color)
  {
    r = Math.min(intensitMax, r + color.r);
    g = Math.min(intensitMax, g + color.g);
    b = Math.min(intensitMax, b + color.b);
  }

  /**
   * A color counts as dark only when its channel sum is at most 510 and every channel stays below
   * 204 (255*0.8).
   */
  public boolean isDark()
  {
    if ((r + g + b) > 510) return false;
    else {
      double factor = 0.8;
      return (r < intensitMax * factor) && (g < intensitMax * factor) && (b < intensitMax * factor);
    }
  }

  public static int minWavelength()
  {
    return 380;
  }

  public static int maxWavelength()
  {
    return 780;
  }

}
