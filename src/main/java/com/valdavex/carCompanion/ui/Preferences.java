/*
 * Modal options dialog where the user picks miles or kilometers as the interval method. Each
 * component is built lazily by its getter, and initialize pulls the whole tree together through
 * getPreferencesContentPane. The constructor then centers the dialog on its parent and selects the
 * radio button that matches the stored ProgramPreferences value. OK writes the selection back to
 * ProgramPreferences and disposes the dialog. Cancel and closing the window dispose it without
 * writing anything.
 */
package com.valdavex.carCompanion.ui;

import com.valdavex.carCompanion.ProgramPreferences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class Preferences extends JDialog {

  /**
   * Every component field starts null and is created on the first call to its getter; later calls
   * return the same object.
   */
  private JPanel preferencesContentPane = null;
  private JPanel panelIntervalOptions = null;
  private ButtonGroup bgIntervalOptions = null;
  private JRadioButton rbMiles = null;
  private JRadioButton rbKilometers = null;
  private JRadioButton rbMonths = null;
  private JButton btnOk = null;
  private JPanel panelButtons = null;
  private JButton btnCancel = null;

  
  private JPanel getPanelIntervalOptions() {
    if (panelIntervalOptions == null) {
      panelIntervalOptions = new JPanel();
      panelIntervalOptions.setBorder(BorderFactory.createTitledBorder(null, "Interval Options", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
      // These getter calls create the three radio buttons before getBgIntervalOptions runs,
      // because that method reads the fields directly.
      panelIntervalOptions.add(getRbMiles(), null);
      panelIntervalOptions.add(getRbKilometers(), null);
      panelIntervalOptions.add(getRbMonths(), null);
      //Groups the radio buttons created above
      getBgIntervalOptions();
    }
    return panelIntervalOptions;
  }
 
  /**
   * Must run after the three radio buttons exist. Grouping them means that selecting one deselects
   * the others.
   */
  private ButtonGroup getBgIntervalOptions() {
    if (bgIntervalOptions == null) {
            bgIntervalOptions = new ButtonGroup();
            bgIntervalOptions.add(rbMiles);
            bgIntervalOptions.add(rbKilometers);
            bgIntervalOptions.add(rbMonths);
    }
    return bgIntervalOptions;
  }

  
  private JRadioButton getRbMiles() {
    if (rbMiles == null) {
            rbMiles = new JRadioButton();
            rbMiles.setText("Miles");
            // This is only the default selection; the constructor replaces it with the stored
            // preference.
            rbMiles.setSelected(true);
    }
    return rbMiles;
  }

  private JRadioButton getRbKilometers() {
    if (rbKilometers == null) {
            rbKilometers = new JRadioButton();
            rbKilometers.setText("Kilometers");
    }
    return rbKilometers; 
  }
  
  private JRadioButton getRbMonths() {
    if (rbMonths == null) {
            rbMonths = new JRadioButton();
            rbMonths.setText("Months");
            // Months is hidden but still in the group. The OK handler treats any selection other
            // than Miles as kilometers.
            rbMonths.setVisible(false);
    }
    return rbMonths;
  } 

  private JButton getBtnOk() {
    if (btnOk == null) {
            btnOk = new JButton();
            btnOk.setHorizontalTextPosition(SwingConstants.RIGHT);
            btnOk.setText("OK");
            btnOk.addActionListener(new java.awt.event.ActionListener() { 
                    public void actionPerformed(java.awt.event.ActionEvent e) {    
                            if(rbMiles.isSelected() )
                            {
                                // Anything else, including the hidden Months button, stores
                                // kilometers.
                                ProgramPreferences.setIntervalMethod(ProgramPreferences.MILES);
                            }
                            else
                            {
                                ProgramPreferences.setIntervalMethod(ProgramPreferences.KILOMETERS);
                            }
                            // The preference is written before the dialog is released.
                            dispose();
                    }
            });
    }
    return btnOk;
  }

  private JPanel getPanelButtons() {
    if (panelButtons == null) {
            FlowLayout flowLayout1 = new FlowLayout();
            panelButtons = new JPanel();
            panelButtons.setLayout(flowLayout1);
            // The alignment is set after setLayout, but on the same FlowLayout object, so the
            // buttons still sit to the right.
            flowLayout1.setAlignment(FlowLayout.RIGHT);
            panelButtons.add(getBtnOk(), null);
            panelButtons.add(getBtnCancel(), null);
    }
    return panelButtons;
  }

  private JButton getBtnCancel() {
    if (btnCancel == null) {
            btnCancel = new JButton();
            btnCancel.setText("Cancel");
            btnCancel.addActionListener(new java.awt.event.ActionListener() { 
                    public void actionPerformed(java.awt.event.ActionEvent e) {    
                            // Closes without writing any preference, so the stored value stays
                            // unchanged.
                            dispose();
                    }
            });
    }
    return btnCancel;
  }
  
  /**
   * The dialog is always modal. The parent must not be null, because its size and location are
   * read for centering.
   */
  public Preferences(JFrame parent) {
    super(parent,true);
    initialize();  


    //This stuff takes care of centering this on the parent frame
    Dimension dialogSize = this.getSize();
    Dimension frmSize = parent.getSize();
    Point loc = parent.getLocation();

            // For example, a parent at (100, 50) sized 800x600 and the fixed 300x200 dialog give x
            // = 100 + 250 = 350 and y = 50 + 400 / 3 = 183.
            this.setLocation( loc.x + (frmSize.width - dialogSize.width) / 2,loc.y + (frmSize.height - dialogSize.height) / 3);
  
    // Any stored value other than miles shows Kilometers.
    if(ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES)
    {
      // The radio fields exist by this point because initialize built the whole component tree.
      rbMiles.setSelected(true);
    }
    else
    {
      rbKilometers.setSelected(true);
    }
  }
  
  /**
   * Sets a fixed 300x200 size instead of packing, and the constructor centers the dialog using
   * this size.
   */
  private void initialize() {
    this.setTitle("Car Companion Options");
    this.setResizable(false);
    // Closing from the window frame disposes the dialog without running the OK handler, so nothing
    // is saved.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setSize(300, 200);
    this.setContentPane(getPreferencesContentPane());
  }

  /**
   * The options panel fills the center and the button row sits along the bottom.
   */
  private JPanel getPreferencesContentPane() {
    if (preferencesContentPane == null) {
      preferencesContentPane = new JPanel();
      preferencesContentPane.setLayout(new BorderLayout());
      preferencesContentPane.add(getPanelIntervalOptions(), BorderLayout.CENTER);
      preferencesContentPane.add(getPanelButtons(), BorderLayout.SOUTH);
    }
    return preferencesContentPane;
  }

}
