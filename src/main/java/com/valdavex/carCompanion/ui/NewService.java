/*
 * A dialog for recording a service: the user picks one of the existing maintenance items, a date
 * that defaults to today, and a reading in miles or kilometers. The constructor builds the
 * components, stores the item list, positions the dialog over its parent, and then fills the combo
 * box with the list's names. A caller may preselect an item after construction. OK requires at
 * least one item and a non-empty reading, then sets confirmed. Cancel or closing the window leaves
 * confirmed false, and the caller reads the public date picker, combo box and reading field
 * afterwards.
 */
package com.valdavex.carCompanion.ui;

import com.valdavex.carCompanion.ProgramPreferences;
import com.valdavex.carCompanion.dataManagement.MaintenanceItems;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mseries.Calendar.MDefaultPullDownConstraints;
import mseries.ui.MDateEntryField;

/**
 * A form for new items for services
 *
 */
public class NewService extends JDialog
{
	/** The list of maintenance items */
	public MaintenanceItems mItems;
	/**
	 * Dates are entered and shown as year-month-day, with month and day written without leading
	 * zeros.
	 */
	public MDateEntryField datePicker = new MDateEntryField(new SimpleDateFormat("yyyy-M-d"));
	
	public boolean confirmed = false;
	
	/** Creates new form NewService 
	@param parent The parent form
	@param modal Is this form modal?*/
	public NewService(java.awt.Frame parent, boolean modal, MaintenanceItems mi) 
	{
		super(parent, modal);
		initComponents();
		// Must be assigned before addMaintenanceItems runs at the end of the constructor, because
		// that method reads this list.
		mItems = mi;
		
		//Determine the new location of the window
		Dimension dlgSize = this.getSize();
		Dimension frmSize = parent.getSize();
		Point loc = parent.getLocation();
		int nx = (frmSize.width - dlgSize.width) / 2 + loc.x;
		// Centers horizontally and places the dialog a third of the way down the parent's free
		// vertical space, as in the other form dialogs.
		int ny = ((frmSize.height - dlgSize.height) / 3) + loc.y;
		
		//Set the new location of our window so it's slightly over the top! Weee!
		this.setLocation(nx, ny);
		
		//Populate our combos
		addMaintenanceItems();
	}

	/**
	 * Grid layout: row 0 holds a description label spanning both columns, which gets no text here.
	 * Rows 1 to 3 hold the item, date and reading, and row 4 holds the buttons.
	 */
	private void initComponents()
	{//GEN-BEGIN:initComponents
		serviceDescription = new JLabel();
		serviceDateLabel = new JLabel();
		serviceMileageLabel = new JLabel();
		serviceMileage = new JTextField();
		
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		maintenanceItemLabel = new JLabel();
		maintenanceItems = new JComboBox();
		setResizable(false);
		getContentPane().setLayout(new GridBagLayout());
		setTitle("Add Vehicle Service");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;

		getContentPane().add(serviceDescription, gridBagConstraints1);
		
		
		serviceDateLabel.setText("Date of Service:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;

		getContentPane().add(serviceDateLabel, gridBagConstraints1);
		
		
		// The reading label follows the unit preference at construction time.
		if(ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES)
			serviceMileageLabel.setText("Mileage of Service:");
		else
			serviceMileageLabel.setText("Kilometer of Service:");
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;

		getContentPane().add(serviceMileageLabel, gridBagConstraints1);
		
		// Starts the picker on the current date, then applies the pull-down settings to the
		// picker.
		datePicker.setValue(new Date());
		MDefaultPullDownConstraints c = new MDefaultPullDownConstraints();
		c.changerStyle = 3;
		c.firstDay = 1;
		datePicker.setConstraints(c);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;

		getContentPane().add(datePicker, gridBagConstraints1);
		
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;

		getContentPane().add(serviceMileage, gridBagConstraints1);
		
		
		okButton.setText("OK");
		okButton.setToolTipText("Save and Exit");
		okButton.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		
		buttonPanel.add(okButton);
		
		
		cancelButton.setText("Cancel");
		cancelButton.setToolTipText("Exit without saving");
		cancelButton.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});
		
		buttonPanel.add(cancelButton);
		
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 4;

		getContentPane().add(buttonPanel, gridBagConstraints1);
		
		
		maintenanceItemLabel.setText("Maintenance Item");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;

		getContentPane().add(maintenanceItemLabel, gridBagConstraints1);
		
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;

		getContentPane().add(maintenanceItems, gridBagConstraints1);
		
		
		pack();
	}//GEN-END:initComponents
	
	//Add the maintenance items to the combo box
	private void addMaintenanceItems()
	{
		try
		{
			// Cleared first so that calling this again doesn't duplicate names.
			maintenanceItems.removeAllItems();
			
			// Adds names in list order as new String copies. If an exception occurs, the loop
			// stops with the names added so far and the message is shown to the user.
			for(int i = 0; i < mItems.size(); i++)
				maintenanceItems.addItem(new String(mItems.item(i).getItemName()));
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(this, "The following error ocurred:\n" + e.getMessage());
		}
	}

	private void cancelButtonActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_cancelButtonActionPerformed
		exitDialog();
	}//GEN-LAST:event_cancelButtonActionPerformed

	private void okButtonActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_okButtonActionPerformed
		// The combo box isn't editable, so an empty one means the supplied list had no items; the
		// user has to cancel and add one first.
		if(maintenanceItems.getItemCount() <= 0)
		{
			JOptionPane.showMessageDialog(this, "An item must exist in order to add a service item.\nPlease cancel and add a new maintenance item.");
			return;
		}
		
		// Only emptiness is checked; the reading isn't parsed as a number here.
		if(serviceMileage.getText().length() <= 0)
		{
			JOptionPane.showMessageDialog(this, "Please enter the mileage of the service.");
			serviceMileage.requestFocus();
			return;
		}
		
		confirmed = true;
		
		exitDialog();
	}//GEN-LAST:event_okButtonActionPerformed

	/**
	 * Closes the dialog
	 */
	final void closeDialog(WindowEvent evt)
	{//GEN-FIRST:event_closeDialog
		// Every exit path ends here: the dialog is hidden and then disposed.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
	private void exitDialog()
	{
		closeDialog(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	public void setSelectedMaintenanceItem(String item)
	{
		// Because the combo box isn't editable, a name that isn't in the list leaves the current
		// selection unchanged.
		maintenanceItems.setSelectedItem(item);
	}
	
	private JPanel buttonPanel;
	private JButton okButton;
	private JButton cancelButton;
	public JComboBox maintenanceItems;
	private JLabel maintenanceItemLabel;
	private JLabel serviceDescription;
	private JLabel serviceDateLabel;
	private JLabel serviceMileageLabel;
	/**
	 * Public so the caller can read the entered reading once confirmed is true.
	 */
	public JTextField serviceMileage;
}
