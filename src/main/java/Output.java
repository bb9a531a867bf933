import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JTable;

/**
 * A simple output for the sorted sequence.
 */
public class Output
{
  private int index;
  private Coding coding;
  private JTable table;
  private ArrayList cache;


  /**
   * Constructor.
   */
  public Output(Coding coding, JTable table)
  {
    this.coding = coding;
    this.table = table;
    cache = new ArrayList();
    reset();
  }

  /**
   * Resets the output.
   */
  public void reset()
  {
    // Only the column position resets. Cached values stay until clearCache.
    index = 0;
  }

  /**
   * Adds the given output value to the cache.
   */
  public void addWavelength(double wl)
  {
    cache.add(new Double(wl));
  }

  /**
   * Clears the cache by decoding all stored wavelength and adding them
   * as numbers to the table model.
   */
  public void clearCache()
  {
    // The cache is sorted ascending and read from the end, so each step's values are written in
    // descending order, continuing from index.
    Collections.sort(cache);
    for (int i = cache.size() - 1; i >= 0; i--) {
      double wl = ((Double)cache.get(i)).doubleValue();
      int number = coding.decode(wl);
      table.setValueAt(""+number, 2, index++);
      table.repaint();
    }
    cache.clear();
  }
}
