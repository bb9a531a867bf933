/*
 * Drives the frame through its own controls from the test thread, handing each Swing action to the
 * event thread and then polling for results. Components are found by a recursive walk of the
 * container tree. The table is the one backed by SimpleTableModel: row 0 holds the input values,
 * row 1 their wavelengths and row 2 the output. A run is started by clicking Start and counts as
 * finished only when that button reads Reset, which waitForReset polls for.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the main window as main() builds it, through its own buttons, slider and table.
 */
class RainbowSortTest
{
  private RainbowSort frame;
  private AbstractButton start, newInstance;
  private JSlider delay;
  private JTable table;

  @BeforeEach
  void open() throws Exception
  {
    // The frame is built on the event thread, and invokeAndWait returns only once it exists, so
    // the lookups below find its components.
    SwingUtilities.invokeAndWait(() -> frame = new RainbowSort());
    start = button(frame, "Start");
    newInstance = button(frame, "New Instance");
    // This is the first slider in the depth-first order that all returns.
    delay = all(frame, JSlider.class).get(0);
    // The frame may hold other tables, so only the one with a SimpleTableModel is kept; if there
    // are several, the last one found wins.
    for (JTable t : all(frame, JTable.class)) {
      if (t.getModel() instanceof SimpleTableModel) table = t;
    }
  }

  @AfterEach
  void close() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> frame.dispose());
  }

  @Test
  void startShowsInputWavelengthsEmptyOutputAndCanvas()
  {
    assertTrue(frame.isShowing());
    assertEquals(15, table.getColumnCount());
    Coding coding = new Coding(15, 40);
    int[] input = row(0);
    for (int i = 0; i < 15; i++) {
      assertTrue(input[i] >= 0 && input[i] <= 40);
      // Each wavelength cell must equal its input value encoded with its column index, truncated
      // to an int and shown as text.
      assertEquals("" + (int)coding.encode(input[i], i), table.getValueAt(1, i));
      assertEquals("", table.getValueAt(2, i));
    }
    assertTrue(all(frame, MyCanvas.class).get(0).isShowing());
  }

  @Test
  void startRunsToTheEndAndSortsDescending() throws Exception
  {
    runToEnd();
    assertSorted();
  }

  @Test
  void stopHoldsTheRunAndContinueFinishesIt() throws Exception
  {
    click(start);
    // The first click starts the run, and the second holds it, which relabels the button Continue
    // and enables New Instance again.
    click(start);
    assertEquals("Continue", start.getText());
    assertTrue(newInstance.isEnabled());
    // Held with no delay, the run would finish at once if it went on.
    SwingUtilities.invokeAndWait(() -> delay.setValue(0));
    // With no delay, a run that was still moving would reach its end within this second.
    Thread.sleep(1000);
    assertEquals("Continue", start.getText());
    assertTrue(Arrays.stream(strings(2)).allMatch(""::equals));
    click(start);
    // New Instance stays disabled while a run is going on.
    assertFalse(newInstance.isEnabled());
    waitForReset();
    assertSorted();
  }

  @Test
  void resetClearsOutputAndASecondRunSortsAgain() throws Exception
  {
    runToEnd();
    // After a finished run the button reads Reset, and clicking it returns the label to Start and
    // empties the output row.
    click(start);
    assertEquals("Start", start.getText());
    assertTrue(Arrays.stream(strings(2)).allMatch(""::equals));
    runToEnd();
    assertSorted();
  }

  @Test
  void newInstanceOkResizesTheTableAndCancelKeepsIt() throws Exception
  {
    String[] before = strings(0);
    newInstance(7, 3, "Cancel");
    // Cancel must leave the input row as it was.
    assertArrayEquals(before, strings(0));

    newInstance(7, 3, "OK");
    assertEquals(7, table.getColumnCount());
    // The first dialog slider sets the column count, and the second sets the largest input value.
    assertTrue(Arrays.stream(row(0)).allMatch(v -> v >= 0 && v <= 3));
    runToEnd();
    assertSorted();

    click(start);
    // The frame is reset first, and then an empty instance with zero columns must still run
    // through to Reset.
    newInstance(0, 3, "OK");
    assertEquals(0, table.getColumnCount());
    runToEnd();
  }

  @Test
  void delaySliderWorksWithoutARunAndSpeedsUpARun() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> delay.setValue(200));
    click(start);
    // At 200 ms a step the run would take minutes; the slider must reach the running simulator.
    SwingUtilities.invokeAndWait(() -> delay.setValue(0));
    waitForReset();
    assertSorted();
  }

  @Test
  void rendererColoursWavelengthsInRangeOnly() throws Exception
  {
    int wl = Integer.parseInt((String)table.getValueAt(1, 0));
    List<Color> backgrounds = new ArrayList<>();
    // The renderer is one component shared with the painting, so it is asked on the event thread.
    SwingUtilities.invokeAndWait(() -> {
      // prepareRenderer renders the real cell. The default renderer is then asked directly about
      // an empty string and 900, and both should fall back to the table background.
      backgrounds.add(table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getBackground());
      for (String value : new String[] {"", "900"}) {
        backgrounds.add(table.getDefaultRenderer(Object.class)
            .getTableCellRendererComponent(table, value, false, false, 1, 0).getBackground());
      }
    });
    assertEquals(new MyColor(wl).getColor(), backgrounds.get(0));
    assertEquals(table.getBackground(), backgrounds.get(1));
    assertEquals(table.getBackground(), backgrounds.get(2));
  }


  private void runToEnd() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> delay.setValue(0));
    click(start);
    waitForReset();
  }

  private void waitForReset() throws Exception
  {
    // The loop polls every 100 ms for up to 300 tries, about 30 s. The assertion after it fails
    // the test if Reset never appears.
    for (int i = 0; i < 300 && !start.getText().equals("Reset"); i++) {
      Thread.sleep(100);
    }
    assertEquals("Reset", start.getText());
    assertTrue(newInstance.isEnabled());
  }

  private void assertSorted()
  {
    int[] input = row(0);
    // Sorting the input ascending and reading it backwards gives the expected descending output,
    // so input 3,1,2 becomes 1,2,3 and then the expected output is 3,2,1.
    Arrays.sort(input);
    int[] output = row(2);
    for (int i = 0; i < input.length; i++) {
      assertEquals(input[input.length - 1 - i], output[i], "column " + i);
    }
  }

  private void newInstance(int n, int m, String answer) throws Exception
  {
    // invokeLater returns at once, so the test thread is not held up while the click opens the
    // dialog. The test thread then looks for the dialog every 50 ms, for up to 5 s.
    SwingUtilities.invokeLater(() -> newInstance.doClick());
    Window dialog = null;
    for (int i = 0; i < 100 && dialog == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows()) {
        if (w instanceof InputDialog && w.isShowing()) dialog = w;
      }
    }
    List<JSlider> sliders = all(dialog, JSlider.class);
    AbstractButton button = button(dialog, answer);
    // Both sliders and the answer are set in a single event-thread task, so the dialog sees the
    // values before it closes.
    SwingUtilities.invokeAndWait(() -> {
      sliders.get(0).setValue(n);
      sliders.get(1).setValue(m);
      button.doClick();
    });
    // The dialog's caller finishes its work in the events after the dialog closes.
    SwingUtilities.invokeAndWait(() -> {});
  }

  private static void click(AbstractButton button) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> button.doClick());
  }

  private String[] strings(int row)
  {
    String[] values = new String[table.getColumnCount()];
    for (int i = 0; i < values.length; i++) {
      values[i] = (String)table.getValueAt(row, i);
    }
    return values;
  }

  private int[] row(int row)
  {
    // Empty cells make parseInt throw, so row(2) is read only after a run has filled the output.
    return Arrays.stream(strings(row)).mapToInt(Integer::parseInt).toArray();
  }

  private static AbstractButton button(Container root, String text)
  {
    // The first button with the exact text, in search order, is returned.
    for (AbstractButton b : all(root, AbstractButton.class)) {
      if (text.equals(b.getText())) return b;
    }
    throw new AssertionError("no button " + text);
  }

  private static <T> List<T> all(Container root, Class<T> type)
  {
    List<T> found = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      // Each matching component is added before its children, and containers are searched at every
      // depth.
      if (c instanceof Container) found.addAll(all((Container)c, type));
    }
    return found;
  }
}
