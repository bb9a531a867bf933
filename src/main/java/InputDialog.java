import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * Dialog for entering the given numbers.
 */
public class InputDialog
    extends JDialog
{
  /** The slider for entering the number of items. */
  private JSlider nSlider;
  /** The slider for entering the maximum value. */
  private JSlider mSlider;
  /** Flag if okay button was pressed. */
  private boolean okay;


  /**
   * Constructor.
   */
  public InputDialog(Frame owner, int n, int m)
  {
    // The dialog is modal, so show() in the caller blocks until okay() or cancel() disposes it.
    // isOkay is read only after that.
    super(owner, "Rainbow Sort", true);

    // number of items panel
    nSlider = new JSlider(JSlider.HORIZONTAL, 0, 500, n);
    // The range is 0 to 500. An initial n outside it makes the JSlider constructor throw. n=0 is
    // allowed and gives an empty table.
    nSlider.setMajorTickSpacing(50);
    nSlider.setMinorTickSpacing(10);
    nSlider.setPaintTicks(true);
    nSlider.setPaintLabels(true);
    nSlider.setPreferredSize(new Dimension(500, 50));
    JPanel nPanel = new JPanel();
    nPanel.add(new JLabel("number of items"));
    nPanel.add(nSlider);

    // maximum value panel
    mSlider = new JSlider(JSlider.HORIZONTAL, 0, 1000, m);
    // The range is 0 to 1000 for the maximum value. With m=0 every random input is 0.
    mSlider.setMajorTickSpacing(100);
    mSlider.setMinorTickSpacing(20);
    mSlider.setPaintTicks(true);
    mSlider.setPaintLabels(true);
    mSlider.setPreferredSize(new Dimension(500, 50));
    JPanel mPanel = new JPanel();
    mPanel.add(new JLabel("maximum value"));
    mPanel.add(mSlider);

    // sliders combined into data panel
    JPanel dataPanel = new JPanel(new BorderLayout());
    dataPanel.add(nPanel, BorderLayout.NORTH);
    dataPanel.add(mPanel, BorderLayout.SOUTH);

    // ok button
    JButton okayButton = new JButton("OK");
    ActionListener okayButtonListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {okay();}
    };
    okayButton.addActionListener(okayButtonListener);

    // cancel button
    JButton cancelButton = new JButton("Cancel");
    ActionListener cancelButtonListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event) {cancel();}
    };
    cancelButton.addActionListener(cancelButtonListener);

    // button panel
    JPanel ctrlPanel = new JPanel();
    ctrlPanel.add(okayButton);
    ctrlPanel.add(cancelButton);

    // dialog window
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(dataPanel, BorderLayout.NORTH);
    getContentPane().add(ctrlPanel, BorderLayout.SOUTH);
    // pack sizes the dialog from the 500x50 preferred sizes of the sliders.
    pack();
  }

  /**
   * Overridden method with added handling for window close button.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    // Closing with the window button counts as cancel, so isOkay reports false and the default
    // close handling is skipped.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      cancel();
    }
    else super.processWindowEvent(e);
  }

  /**
   * Getter for flag if okay button was pressed.
   */
  public boolean isOkay()
  {
    // This is false until OK is pressed. It only has meaning after the modal dialog has closed.
    return okay;
  }

  /**
   * Getter.
   */
  public int getN()
  {
    // The value is read live from the slider, so it is still available after dispose.
    return nSlider.getValue();
  }

  /**
   * Getter.
   */
  public int getM()
  {
    return mSlider.getValue();
  }


  /**
   * Method that is called if cancel button was pressed.
   */
  private void cancel()
  {
    okay = false;
    dispose();
  }

  /**
   * Method that is called if okay button was pressed.
   */
  private void okay()
  {
    okay = true;
    dispose();
  }
}
