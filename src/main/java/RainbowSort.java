import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sorting of integers with colors in a rainbow.
 */
public class RainbowSort
    extends JFrame
    implements ChangeListener
{
  private static final int CANVAS_WIDTH = 600;
  private static final int CANVAS_HEIGHT = 450;
  private static final double MAX_COORD_X = 1000;
  private static final double MAX_COORD_Y = 750;


  /** Number of input values. */
  private int n;
  /** Maximum value of input values. */
  private int m;
  /** An array of n integers in [0..m]. */
  private int[] inputData;
  /** The table with the input/output data and wavelengths. */
  private JTable table;
  /** The canvas for drawing the sorting rays. */
  private MyCanvas canvas;
  /** Start button. */
  private JButton startButton;
  /** New instance button. */
  private JButton newInputButton;
  /** Delay slider. */
  private JSlider sleeptimeSlider;
  /** Reflected rays (the ones that will be sorted). */
  private Rays rays;
  /** Simulator. */
  private Simulator simulator;
  /** Coding function. */
  private Coding coding;
  /** Prism and detector for sorting. */
  private Scene scene;
  /** Output value estimator. */
  private Output output;


  /**
   * Constructor.
   */
  public RainbowSort()
  {
    // The order matters. Input and coding must exist before createGUI builds the table and
    // renderer. The table must exist before createScene builds Output, and the scene before Rays
    // and addRays.
    super("Rainbow Sort");
    setInput();
    createGUI();
    createScene();
    rays = new Rays(scene);
    addRays();

    // The canvas uses the same 1000 by 750 model range as the scene coordinates, scaled to 600 by
    // 450 pixels.
    canvas = new MyCanvas(CANVAS_WIDTH, CANVAS_HEIGHT,
        MAX_COORD_X, MAX_COORD_Y, rays, scene);
    getContentPane().add(canvas, BorderLayout.SOUTH);

    pack();
    setVisible(true);
  }

  /**
   * Creates the controls and displays for the GUI.
   */
  private void createGUI()
  {
    getContentPane().setLayout(new BorderLayout());

    JPanel controlPanel = new JPanel();
    // start  button
    startButton = new JButton("Start");
    ActionListener startButtonListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {pressStartButton();}
    };
    startButton.addActionListener(startButtonListener);
    startButton.setPreferredSize(
        new Dimension(100, startButton.getPreferredSize().height));
    // new button
    newInputButton = new JButton("New Instance");
    ActionListener newButtonListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {pressNewButton();}
    };
    newInputButton.addActionListener(newButtonListener);
    // delay slider
    sleeptimeSlider = new JSlider(JSlider.HORIZONTAL, 0, 200, 40);
    sleeptimeSlider.setMajorTickSpacing(50);
    sleeptimeSlider.setMinorTickSpacing(10);
    sleeptimeSlider.setPaintTicks(true);
    sleeptimeSlider.setPaintLabels(true);
    sleeptimeSlider.addChangeListener(this);

    // make panel
    controlPanel.add(startButton);
    controlPanel.add(newInputButton);
    controlPanel.add(new JLabel("        delay"));
    controlPanel.add(sleeptimeSlider);
    getContentPane().add(controlPanel, BorderLayout.NORTH);

    // the table
    table = new JTable(createTableModel());
    // Auto resize is off, so each of the n columns keeps 35 pixels and the pane scrolls
    // horizontally.
    table.setAutoResizeMode(table.AUTO_RESIZE_OFF);
    for (int i = 0; i < n; i++) {
      table.getColumnModel().getColumn(i).setPreferredWidth(35);
	 }
    table.setDefaultRenderer(Object.class, new WavelengthTableCellRenderer(coding));
    table.setFocusable(false);

    // row headers
    String[][] rowHeaderNames = new String[3][1];
    // These names must match the model rows: 0 is input, 1 is wavelength and 2 is output.
    rowHeaderNames[0][0] = "Input";
    rowHeaderNames[1][0] = "Wavelength";
    rowHeaderNames[2][0] = "Output";
    String[] rowHeaderColName = {""};
    JTable rowHeader = new JTable(rowHeaderNames, rowHeaderColName);
    rowHeader.setAutoResizeMode(rowHeader.AUTO_RESIZE_OFF);
    rowHeader.setBackground(table.getTableHeader().getBackground());
    rowHeader.setFocusable(false);

    // add table to scroll pane
    JScrollPane scrollPane = new JScrollPane(table,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // The height is fixed and vertical scrolling is disabled, so all three rows must fit in it.
    scrollPane.setPreferredSize(new Dimension(CANVAS_WIDTH, 82));
    scrollPane.setRowHeaderView(rowHeader);
    scrollPane.getRowHeader().setPreferredSize(new Dimension(75, 82));
    getContentPane().add(scrollPane, BorderLayout.CENTER);
  }

  /**
   * Creates the table model with the given input values.
   */
  private SimpleTableModel createTableModel()
  {
    String[][] tableData = new String[3][n];
    for (int j = 0; j < n; j++)
    {
      tableData[0][j] = ""+inputData[j];
    }
    for (int i = 1; i <= 2; i++)
    {
      for (int j = 0; j < n; j++)
      {
        tableData[i][j] = "";
      }
    }
    return new SimpleTableModel(tableData);
  }


  /**
   * Overridden method with added handling for window quit button.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      // Closing the main window ends the whole program, including a running simulation.
      System.exit(0);
    }
    else super.processWindowEvent(e);
  }

  /**
   * Listener method for sleeptime slider.
   */
  public void stateChanged(ChangeEvent e)
  {
    // The slider can move before the first start or after termination, when no simulator exists.
    if (simulator != null)
    {
      simulator.setTimestepReal(sleeptimeSlider.getValue());
    }
  }


  /**
   * Action method for the start button.
   */
  public void pressStartButton()
  {
    // The button label serves as the simulation state and cycles Start, Stop, Continue, Stop, then
    // Reset. New Instance is enabled only while stopped or finished.
    if (startButton.getText().equals("Start")) {
      startButton.setText("Stop");
      newInputButton.setEnabled(false);
      startSim();
    }
    else if (startButton.getText().equals("Stop")) {
      startButton.setText("Continue");
      newInputButton.setEnabled(true);
      simulator.hold();
    }
    else if (startButton.getText().equals("Continue")) {
      startButton.setText("Stop");
      newInputButton.setEnabled(false);
      simulator.goOn();
    }
    else if (startButton.getText().equals("Reset")) {
      startButton.setText("Start");
      resetSim();
    }
  }

  /**
   * Action method for the new button.
   */
  public void pressNewButton()
  {
    // Because the dialog is modal, show blocks until the user closes it, and isOkay then reflects
    // the choice.
    InputDialog inputDialog = new InputDialog(this, n, m);
    inputDialog.show();
    if(inputDialog.isOkay()) {
      n = inputDialog.getN();
      m = inputDialog.getM();
      // New data must exist before the table model is rebuilt, and the coding must be reset before
      // resetSim re-encodes the ray.
      setRandomInput();
      table.setModel(createTableModel());
      // Replacing the model recreates the columns, so their widths must be set again.
      for (int i = 0; i < n; i++) {
        table.getColumnModel().getColumn(i).setPreferredWidth(35);
      }
      coding.reset(n, m);
      resetSim();
      startButton.setText("Start");
    }
  }


  /**
   * Initializes the sorting.
   */
  private void setInput()
  {
    n = 15;
    m = 40;
    setRandomInput();
    coding = new Coding(n, m);

  }

  /**
   * Fills the input array with new random data.
   */
  private void setRandomInput()
  {
    Random random = new Random();
    inputData = new int[n];
    for (int i = 0; i < n; i++)
    {
      // nextInt(m+1) yields values from 0 to m inclusive, and duplicates are possible.
      inputData[i] = random.nextInt(m+1);
    }
  }

  /**
   * Creates the scene.
   */
  private void createScene()
  {
    // Output writes into the table, so it can only be built after createGUI.
    output = new Output(coding, table);
    scene = new Scene(output);
    scene.addPrism(new Prism(new Vector2D(200, 450),
        new Vector2D(600, 450),
        new Vector2D(400, 150)));
    scene.addDetector(new Detector(new Vector2D(650, 75),
        new Vector2D(950, 525)));
  }

  /**
   * Creates the one white ray carrying the wavelengths that encode the
   * input data.
   */
  private void addRays()
  {
    // The ray starts at (10,500) and heads right and up on screen toward the prism.
    Ray ray = new Ray(new Vector2D(10, 500), new Vector2D(2,-1.5, true));
    for (int i = 0; i < n; i++)
    {
      // The index makes each entry's wavelength distinct even when input values repeat.
      double wl = coding.encode(inputData[i], i);
      ray.addWavelength(wl);
      // The Wavelength row shows the truncated value, while the ray keeps the full double.
      table.setValueAt(""+(int)wl, 1, i);
    }
    rays.add(ray);
  }


  /**
   * Starts the simulation.
   */
  private void startSim()
  {
    // A fresh simulator is built for each start, with step 2 and the current delay.
    simulator = new Simulator(rays, 2, sleeptimeSlider.getValue(), canvas, this);
    simulator.start();
  }

  /**
   * Terminates the simulation.
   */
  public void terminateSim()
  {
    // Clearing the simulator first keeps later slider moves from reaching a finished run.
    simulator = null;
    checkResult();
    startButton.setText("Reset");
    newInputButton.setEnabled(true);
  }

  /**
   * Resets the simulation and clears the output row of the table.
   */
  private void resetSim()
  {
    // Only the output row is cleared here, because addRays rewrites the wavelength row.
    for (int i = 0; i < n; i++) {
      table.setValueAt("", 2, i);
	 }
    output.reset();
    // All rays, including ones split off during the run, are dropped and one combined ray is
    // rebuilt.
    rays.clear();
    addRays();
    repaint();
  }

  /**
   * Checks the correctness of the output array. (A dirty hack :-)
   *
   */
  private void checkResult()
  {
    System.out.print("Check (sorted) ");
    boolean passed = true;
    for (int i = 1; i < n; i++) {
      try {
        // The output must be non-increasing. A rising pair or an empty or non-numeric cell prints
        // its index and fails.
        int x = Integer.parseInt((String)table.getValueAt(2,i-1));
        int y = Integer.parseInt((String)table.getValueAt(2,i));
        if (x < y) {
          System.out.print(""+i+" ");
          passed = false;
        }
      }
      catch (Exception e) {
        System.out.print(""+i+" ");
        passed = false;
      }
    }
    if (passed) {
      System.out.println("passed.");
    }
    else {
      System.out.println("failed !");
    }
    if (passed) {
      // This runs only if the order check passed. The output is compared with the input sorted
      // descending, stopping at the first mismatch.
      System.out.print("Check (elements) ");
      // check numbers
      passed = true;
      ArrayList inputValues = new ArrayList();
      for (int i = 0; i < n; i++) {
        inputValues.add(new Integer(inputData[i]));
      }
      Collections.sort(inputValues);
      for (int i = 0; i < n; i++) {
        if (((Integer)inputValues.get(n-1-i)).intValue()
            != Integer.parseInt((String)table.getValueAt(2,i))) {
          System.out.println(""+i+" failed !");
          passed = false;
          break;
        }
      }
      if (passed) {
        System.out.println("passed.");
      }
    }
  }



  /**
   * The main method.
   */
  public static void main(String[] args)
  {
    new RainbowSort();
  }
}
