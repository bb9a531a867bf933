import javax.swing.table.AbstractTableModel;

/**
 * A table model over a fixed array of strings, given as [row][column].
 */
public class SimpleTableModel
    extends AbstractTableModel
{
  private String[][] data;


  /**
   * Constructor.
   */
  public SimpleTableModel(String[][] data)
  {
    this.data = data;
  }


  public int getRowCount()
  {
    return data.length;
  }

  public int getColumnCount()
  {
    return data[0].length;
  }

  public Object getValueAt(int row, int column)
  {
    return data[row][column];
  }

  /**
   * Stores the value and tells the table to show it.
   */
  public void setValueAt(Object value, int row, int column)
  {
    data[row][column] = (String)value;
    fireTableCellUpdated(row, column);
  }
}
