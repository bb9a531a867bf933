/**
 * Class for creating a unique wavelength coding of two given numbers.
 */
public class Coding {
  private static final double MIN_WL = 380;
  private static final double MAX_WL = 780;

  private int n;
  private int m;


  /**
   * Constructor initializes the unique coding for numbers in [0..n]x[0..m].
   */
  public Coding(int n, int m)
  {
    reset(n,m);
  }

  /**
   * Reset.
   */
  public void reset(int n,int m) {
    this.n = n;
    this.m = m;
  }

  /**
   * Encodes this number pair as visible wavelength.
   * @param x a value in [0..m].
   * @param i an index in [0..n].
   * @return a wavelength.
   */
  public double encode(int x, int i)
  {
    // Value x takes band x of m+1 equal bands, and index i shifts it inside the band by
    // (i+1)/(n+1), so equal values get distinct wavelengths. Example n=15, m=40, x=0, i=0:
    // 380+400/656 ≈ 380.6.
    return ((x+(double)(i+1)/(n+1))/(m+1))*(MAX_WL-MIN_WL)+MIN_WL;
  }

  /**
   * Decodes this wavelength to its number value.
   * @param wl a wavelength.
   * @return a value in [0..m].
   */
  public int decode(double wl)
  {
    // Truncation drops the index offset and returns the band number.
    return (int)((wl-MIN_WL)*(m+1)/(MAX_WL-MIN_WL));
  }
}
