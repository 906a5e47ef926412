/*
 * A dialog for adding a maintenance item: the user picks or types a name and enters an interval.
 * The combo box is filled from built-in "name|interval" defaults. The three-argument constructor
 * leaves out defaults whose names already appear in the given list, ignoring case. Choosing a name
 * fills the interval field, converted to kilometers when the preference isn't miles. After the
 * dialog closes, the caller checks confirmed and then reads the public combo and text field;
 * Cancel or closing the window leaves confirmed false.
 */
package com.valdavex.carCompanion.ui;

import com.valdavex.carCompanion.ProgramPreferences;
import com.valdavex.carCompanion.dataManagement.MaintenanceItem;
import com.valdavex.carCompanion.dataManagement.MaintenanceItems;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The form for new maintenance items
 */
public class NewMaintenanceItem extends JDialog 
{
	/**
	 * Set only by OK, and only after both fields pass validation.
	 */
	public boolean confirmed = false;
	
	/**
	 * Each entry is "name|interval", with the interval in miles; populateInterval converts it when
	 * kilometers are preferred.
	 */
	private String[] itemList = new String[] {"Air Filter|20000", "Coolant|35000", "Front Brakes|25000", "Fuel Filter|20000", "Oil|3000", "Plugs/Points|35000", "Rear Brakes|50000", "Tires|45000"};

	/** Creates new form NewMaintenanceItem 
	 * @param parent The parent form
	 * @param modal Is this form modal?
	 * @param items The list of existing maintenance item types*/
	public NewMaintenanceItem(java.awt.Frame parent, boolean modal, MaintenanceItems items) 
	{
		super(parent, modal);
		// Must run first, because it creates the combo box and text field that the code below
		// fills, and its pack() gives the size used for positioning.
		initComponents();
		
		//Populate our combo box with the default maintenance item types not already in use
		try
		{
			// If anything here throws, including a null items list, the exception is swallowed and
			// the combo box keeps only the names added so far.
			for(int mi = 0; mi < itemList.length; mi++)
			{
				StringTokenizer token = new StringTokenizer(itemList[mi]);
				// Passing "|" switches the delimiter before the token is read, so names with
				// spaces such as "Air Filter" stay whole.
				String addItem = token.nextToken("|");
				boolean proceed = true;
				
				for(int i = 0; i < items.size(); i++)
				{
					MaintenanceItem mitem = items.item(i);
					
					// The comparison ignores case, so an existing "oil" also hides the "Oil"
					// default.
					if(mitem.getItemName().equalsIgnoreCase(addItem))
						proceed = false;
				}
				
				if(proceed)
					maintenanceItems.addItem(addItem);
			}
		}
		catch(Exception e)
		{
		}
		
		// When every default is already in use the combo box is empty and has no selected item;
		// populateInterval would call toString() on null, so it is skipped.
		if(maintenanceItems.getItemCount() > 0)
			populateInterval();
		
		//Determine the new location of the window
		Dimension dlgSize = this.getSize();
		Dimension frmSize = parent.getSize();
		Point loc = parent.getLocation();
		// Centers the dialog horizontally and places it a third of the way down the free vertical
		// space. For example, an 800x600 frame at (100,50) with a 300x150 dialog gives x = 250 +
		// 100 = 350 and y = 150 + 50 = 200.
		int nx = (frmSize.width - dlgSize.width) / 2 + loc.x;
		int ny = ((frmSize.height - dlgSize.height) / 3) + loc.y;
		
		//Set the new location of our window so it's slightly over the top! Weee!
		this.setLocation(nx, ny);
	}
	
	/** Creates new form NewMaintenanceItem
	 * @param parent The parent form
	 * @param modal Is this form modal?*/
	public NewMaintenanceItem(java.awt.Frame parent, boolean modal) 
	{
		super(parent, modal);
		initComponents();
		
		//Populate our combo box with the default maintenance item types
		for(int mi = 0; mi < itemList.length; mi++)
		{
			StringTokenizer token = new StringTokenizer(itemList[mi]);
			// This constructor doesn't filter, so every default is added and the combo box is
			// never empty before populateInterval runs.
			maintenanceItems.addItem(token.nextToken("|"));
		}
		
		populateInterval();
		
		//Determine the new location of the window
		Dimension dlgSize = this.getSize();
		Dimension frmSize = parent.getSize();
		Point loc = parent.getLocation();
		int nx = (frmSize.width - dlgSize.width) / 2 + loc.x;
		int ny = ((frmSize.height - dlgSize.height) / 3) + loc.y;
		
		//Set the new location of our window so it's slightly over the top! Weee!
		this.setLocation(nx, ny);
	}

	/**
	 * Creates the components and lays them out on a two-column grid: the item row, the interval
	 * row, then the buttons at the lower right. It wires the listeners and then packs, which the
	 * constructors need before they read getSize().
	 */
	private void initComponents()
	{//GEN-BEGIN:initComponents
		maintenanceItemsLabel = new JLabel();
		maintenanceItems = new JComboBox();
		maintenanceIntervalLabel = new JLabel();
		maintenanceInterval = new JTextField();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		setResizable(false);
		getContentPane().setLayout(new GridBagLayout());
		setTitle("Add Maintenance Item");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		
		maintenanceItemsLabel.setText("Maintenance Item:");
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;

		getContentPane().add(maintenanceItemsLabel, gridBagConstraints1);
		
		
		// Editable so that a custom name can be typed. A typed name that matches no default leaves
		// the interval text unchanged.
		maintenanceItems.setEditable(true);
		maintenanceItems.addActionListener(new ActionListener() { 
			public void actionPerformed(ActionEvent evt) {
				maintenanceItemsActionPerformed(evt);
			}
		});
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;

		getContentPane().add(maintenanceItems, gridBagConstraints1);
		
		
		maintenanceIntervalLabel.setText("Maintenance Interval:");
		// The tooltips reflect the unit preference at construction time only.
		if(ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES)
			maintenanceIntervalLabel.setToolTipText("The interval of maintenance, in miles.");
		else
			maintenanceIntervalLabel.setToolTipText("The interval of maintenance, in kilometers.");
		
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.insets = new Insets(4, 0, 4, 0);

		getContentPane().add(maintenanceIntervalLabel, gridBagConstraints1);
		
		if(ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES)
			maintenanceInterval.setToolTipText("The interval of maintenance, in miles.");
		else
			maintenanceInterval.setToolTipText("The interval of maintenance, in kilometers.");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;

		getContentPane().add(maintenanceInterval, gridBagConstraints1);
		
		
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
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;

		getContentPane().add(buttonPanel, gridBagConstraints1);
		
		
		pack();
	}//GEN-END:initComponents

	private void maintenanceItemsActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_maintenanceItemsActionPerformed
		populateInterval();
	}//GEN-LAST:event_maintenanceItemsActionPerformed
	
	/**
	 * Scans the defaults for a case-insensitive match with the current selection and, if one is
	 * found, writes its interval. In kilometers mode the miles value is multiplied by
	 * KILOMETERS_PER_MILE and formatted with "#" to a whole number. The selection must not be
	 * null.
	 */
	private void populateInterval()
	{
		for(int mi = 0; mi < itemList.length; mi++)
		{
			String itemName = null;
			String itemInterval = null;
			StringTokenizer token = new StringTokenizer(itemList[mi]);
			itemName = token.nextToken("|");
			itemInterval = token.nextToken("|");
			if(itemName.equalsIgnoreCase(maintenanceItems.getSelectedItem().toString()))
			{
				if(ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES)
					maintenanceInterval.setText(itemInterval);
				else
				{
					DecimalFormat formatter = new DecimalFormat("#");
					maintenanceInterval.setText(formatter.format(new Double(itemInterval).doubleValue() * ProgramPreferences.KILOMETERS_PER_MILE));  
				}
			}
		}
	}
	
	private void cancelButtonActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_cancelButtonActionPerformed
		exitDialog();
	}//GEN-LAST:event_cancelButtonActionPerformed

	private void okButtonActionPerformed(ActionEvent evt)
	{//GEN-FIRST:event_okButtonActionPerformed
		// A missing or empty name keeps the dialog open and returns focus to the combo box.
		if(maintenanceItems.getSelectedItem() == null || maintenanceItems.getSelectedItem().toString().length() <= 0)
		{
			JOptionPane.showMessageDialog(this, "You must enter a name for the new item.");
			maintenanceItems.requestFocus();
			return;
		}
		
		// Only emptiness is checked; the text isn't parsed here.
		if(maintenanceInterval.getText().length() <= 0)
		{
			JOptionPane.showMessageDialog(this, "You must enter a service interval for the new item.");
			maintenanceInterval.requestFocus();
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
		// Both the window-close path and the buttons end here, which hides the dialog and releases
		// it.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog
	
	private void exitDialog()
	{
		// Routes through closeDialog with a built event so that all exits share one path;
		// closeDialog doesn't read the event.
		closeDialog(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	
	private JPanel buttonPanel;
	/**
	 * Public so the caller can read the entered values once confirmed is true.
	 */
	public JTextField maintenanceInterval;
	private JLabel maintenanceIntervalLabel;
	public JComboBox maintenanceItems;
	private JLabel maintenanceItemsLabel;
	private JButton okButton;
	private JButton cancelButton;
}
