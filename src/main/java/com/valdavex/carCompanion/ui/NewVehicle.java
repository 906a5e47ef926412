/*
 * Dialog that collects a vehicle name, make and model in three text fields laid out on a grid,
 * with OK and Cancel buttons below. The constructor builds and packs the components, then
 * positions the dialog over its parent. OK closes the dialog only once all three fields are
 * non-empty, and sets confirmed to true first. Cancel and the window's close box close it with
 * confirmed left false, and the public text fields keep whatever was typed.
 */
package com.valdavex.carCompanion.ui;

/**
 * This is the dialog box where the name, make and model of a new vehicle are entered.
 */
public class NewVehicle extends javax.swing.JDialog {
	//A flag to indicate whether the user clicked OK or Cancel
public boolean confirmed = false;
    /** Creates new form NewVehicle */
    public NewVehicle(java.awt.Frame parent, boolean modal) {
        // The parent must not be null, because its size and location are read below.
        super(parent, modal);
        initComponents();
        // The size is read after initComponents, whose pack call has already given the dialog its
        // preferred size.
        java.awt.Dimension dialogSize = this.getSize();

        java.awt.Dimension frameSize = parent.getSize();
        // The dialog is centered horizontally and placed a third of the leftover height down. For
        // example, a parent at (0, 0) sized 800x600 and a dialog sized 300x150 give x = 250 and y
        // = 450 / 3 = 150.
        java.awt.Point frameLocation = parent.getLocation();

		//Center the dialog on the parent frame
        this.setLocation(frameLocation.x+(frameSize.width - dialogSize.width) / 2, frameLocation.y+(frameSize.height - dialogSize.height) / 3);


       

    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
      // All components are created first and configured afterwards. The make and model fields go
      // in column 1 beside their labels, and the button panel goes in column 1 of row 3.
      setResizable(false);
      vehicleNameLabel = new javax.swing.JLabel();
      vehicleMakeLabel = new javax.swing.JLabel();
      vehicleModelLabel = new javax.swing.JLabel();
      vehicleName = new javax.swing.JTextField();
      vehicleMake = new javax.swing.JTextField();
      vehicleModel = new javax.swing.JTextField();
      buttonPanel = new javax.swing.JPanel();
      okButton = new javax.swing.JButton();
      cancelButton = new javax.swing.JButton();

      getContentPane().setLayout(new java.awt.GridBagLayout());

      setTitle("Create New Vehicle");
      // Closing from the window frame takes the same closeDialog path as the buttons and leaves
      // confirmed unchanged.
      addWindowListener(new java.awt.event.WindowAdapter()
      {
        public void windowClosing(java.awt.event.WindowEvent evt) {
          closeDialog(evt);
        }
      }
      );
      vehicleNameLabel.setText("Vehicle Name:");
      getContentPane().add(vehicleNameLabel, new java.awt.GridBagConstraints());

      vehicleMakeLabel.setText("Vehicle Make:");
      java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      getContentPane().add(vehicleMakeLabel, gridBagConstraints1);

      vehicleModelLabel.setText("Vehicle Model:");
      gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 2;
      getContentPane().add(vehicleModelLabel, gridBagConstraints1);

      gridBagConstraints1 = new java.awt.GridBagConstraints();
      // The field stretches across its cell and sits at the left edge.
      gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
      getContentPane().add(vehicleName, gridBagConstraints1);

      gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
      getContentPane().add(vehicleMake, gridBagConstraints1);

      gridBagConstraints1 = new java.awt.GridBagConstraints();
      gridBagConstraints1.gridx = 1;
      gridBagConstraints1.gridy = 2;
      gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
      getContentPane().add(vehicleModel, gridBagConstraints1);

      okButton.setText("OK");
      okButton.setToolTipText("Save and Exit");
      okButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          okButtonActionPerformed(evt);
        }
      }
      );
      buttonPanel.add(okButton);

      cancelButton.setText("Cancel");
      cancelButton.setToolTipText("Exit without saving");
      cancelButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          cancelButtonActionPerformed(evt);
        }
      }
      );
      buttonPanel.add(cancelButton);

      java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
      gridBagConstraints2.gridx = 1;
      gridBagConstraints2.gridy = 3;
      getContentPane().add(buttonPanel, gridBagConstraints2);

      // The constructor's centering depends on the size that pack sets here.
      pack();
    }
    
  /**
   * Leaves confirmed false, so a cancellation looks the same as closing the window.
   */
  private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    exitDialog(); 
  }
  
  /**
   * Checks name, make and model in that order and stops at the first empty field, showing a
   * message and focusing that field while the dialog stays open. For example, name "Van" with
   * empty make and model shows only the make message. Text made only of spaces has a length above
   * zero and passes.
   */
  private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    if(vehicleName.getText().length() <=0 )
    {
      javax.swing.JOptionPane.showMessageDialog(this, "You must enter a vehicle name.");
      vehicleName.requestFocus();
    } 
      else if(vehicleMake.getText().length() <=0 )
      {
         javax.swing.JOptionPane.showMessageDialog(this, "You must enter a make for the new vehicle." );
        vehicleMake.requestFocus();
      } else if(vehicleModel.getText().length() <=0 )
      {
        javax.swing.JOptionPane.showMessageDialog(this, "You must enter the model of the vehicle.");
        vehicleModel.requestFocus();
      }
      else
      {
        // Set before closing, so the value is already in place when a modal show returns to its
        // caller.
        confirmed = true;
        exitDialog();
      }
  }
  
  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt) {
    // Hides and then releases the dialog; the event argument is never read.
    setVisible(false);
    dispose();
  }
  
  private void exitDialog()
  {
    // The closing event exists only to fill closeDialog's parameter.
    closeDialog(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
  }
    
      private javax.swing.JLabel vehicleNameLabel;
      private javax.swing.JLabel vehicleMakeLabel;
      private javax.swing.JLabel vehicleModelLabel;
      private javax.swing.JPanel buttonPanel;
      private javax.swing.JButton okButton;
      private javax.swing.JButton cancelButton;
  /**
   * These three fields are public, so the entered text can be read from outside the class.
   */
  public javax.swing.JTextField vehicleName;
  public javax.swing.JTextField vehicleMake;
  public javax.swing.JTextField vehicleModel;  
    
}
