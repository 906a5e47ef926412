package com.valdavex.carCompanion.ui;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.valdavex.carCompanion.ProgramParameters;
import com.valdavex.carCompanion.ProgramPreferences;
import com.valdavex.carCompanion.dataManagement.DataManager;
import com.valdavex.carCompanion.dataManagement.MaintenanceItem;
import com.valdavex.carCompanion.dataManagement.Service;
import com.valdavex.carCompanion.dataManagement.Vehicle;
import com.valdavex.carCompanion.dataManagement.Vehicles;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ServiceManager extends JFrame {

	private JPanel jContentPane = null;

	private JMenuBar jJMenuBar = null;

	private JMenu jFile = null;

	private JMenu jView = null;

	private JMenu jHelp = null;

	private JMenuItem jFileExportVehicleData = null;

	private JMenuItem jViewServiceReport = null;

	private JMenuItem jFileExit = null;

	private JMenuItem jViewVehicleSticker = null;

	private JMenuItem jHelpAbout = null;

	private JMenuItem jHelpChangeLog = null;

	private JPanel vehiclesPanel = null;

	private JPanel vehicleServicePanel = null;

	private JComboBox cmbVehicles = null;

	private JButton btnAddVehicle = null;

	private JButton btnDeleteVehicle = null;

	private JLabel lblVehicleInformation = null;

	private JButton btnAddMaintenanceItem = null;

	private JButton btnAddServiceItem = null;

	private JButton btnDeleteLastService = null;

	private JTable servicesTable = null;

	private JTableHeader header = null;

	private JScrollPane jScrollPane = null;

	private DataManager dataManager;

	JFrame frame;

	private JPanel serviceButtonsPanel = null;

	private JMenuItem jFileImportVehicleData = null;

	private JMenu jEdit = null;

	private JMenuItem jEditAddVehicle = null;

	private JMenuItem jEditDeleteVehicle = null;

	private JMenuItem jEditAddMaintenanceItem = null;

	private JMenuItem jEditAddService = null;

	private JMenuItem jEditDeleteLastService = null;

	private JMenuItem jHelpEula = null;

	int totalMileage = 0;

	private JMenuItem jEditPreferences = null;

	private JMenuItem jEditEditVehicle = null;

	private JMenuItem jEditEditMaintenanceItem = null;

	private JMenuItem jEditDeleteMaintenanceItem = null;

	private int sortColumn = 0;

	private boolean sortAscending = true;

	private JMenuItem jHelpContents = null;

	private HelpSet helpSet;

	private HelpBroker broker;

	private JMenuItem jHelpWebSite = null;

	private JMenuItem jHelpDonate = null;

	/**
	 * Create the menu for the program
	 * 
	 * @return
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJFile());
			jJMenuBar.add(this.getJEdit());
			jJMenuBar.add(this.getJView());
			jJMenuBar.add(this.getJHelp());
		}
		return jJMenuBar;
	}

	/**
	 * Create the File menu for the program
	 * 
	 * @return
	 */
	private JMenu getJFile() {
		if (jFile == null) {
			jFile = new JMenu();
			jFile.setText("File");

			jFile.add(getJFileExportVehicleData());
			jFile.add(getJFileImportVehicleData());
			
			// Check to see if they're using MacOS and don't add the Exit item
			if(!ProgramParameters.isMacOS()) {
				jFile.add(new JSeparator());
				jFile.add(getJFileExit());}
		}
		return jFile;
	}

	/**
	 * Build the View menu for the program
	 * 
	 * @return
	 */
	private JMenu getJView() {
		if (jView == null) {
			jView = new JMenu();
			jView.setText("View");
			jView.add(getJViewServiceReport());
			jView.add(this.getJViewVehicleSticker());
		}

		return jView;
	}

	/**
	 * Build the Help Menu
	 * 
	 * @return
	 */
	private JMenu getJHelp() {
		if (jHelp == null) {
			jHelp = new JMenu();
			jHelp.setText("Help");
			jHelp.add(this.getJHelpContents());
			jHelp.add(new JSeparator());
			jHelp.add(getJHelpWebSite());
			jHelp.add(getJHelpDonate());
			jHelp.add(new JSeparator());
			jHelp.add(getJHelpChangeLog());
			jHelp.add(this.getJHelpEula());
			
			// Check if they're on a mac and don't add the About item
			if(!ProgramParameters.isMacOS()){
				jHelp.add(new JSeparator());
				jHelp.add(getJHelpAbout());
			}
		}
		return jHelp;
	}

	/**
	 * This method initializes jFileExportVehicleData
	 * 
	 * @return
	 */
	private JMenuItem getJFileExportVehicleData() {
		if (jFileExportVehicleData == null) {
			jFileExportVehicleData = new JMenuItem();
			jFileExportVehicleData.setText("Export Vehicle Data");
			jFileExportVehicleData.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Show the file chooser to get the location to save to
						JFileChooser fc = new JFileChooser();
						fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
						fc.setApproveButtonText("OK");
						fc.setCurrentDirectory(new File(System.getProperty("user.home")));
						fc.setDialogTitle("Select the directory to export to");

						int result = fc.showOpenDialog(frame);
						if (result == JFileChooser.APPROVE_OPTION) {
							// The export always uses this fixed file name inside the chosen
							// directory.
							File f = new File(fc.getSelectedFile() + File.separator + "CarCompanion_Data.xml");
							dataManager.exportData(f);
							JOptionPane.showMessageDialog(frame, "Successfully exported data!", "Data Export",
									JOptionPane.INFORMATION_MESSAGE);
						} // End if approved
					} catch (Exception e1) {
						showErrorMessage(e1.getMessage());
					}
				}
			});
		}
		return jFileExportVehicleData;
	}

	/**
	 * This method initializes jViewServiceReport
	 * 
	 * @return
	 */
	private JMenuItem getJViewServiceReport() {
		if (jViewServiceReport == null) {
			jViewServiceReport = new JMenuItem();
			jViewServiceReport.setText("Vehicle Report");
			jViewServiceReport.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					displayReport();
				}
			});
		}
		return jViewServiceReport;
	}

	private void populateServicesTable() throws Exception {

		// With no vehicles the table is left untouched. deleteVehicle clears the rows itself for
		// that case.
		if (cmbVehicles.getItemCount() > 0) {
			// totalMileage is the highest last-service mileage over all items of the selected
			// vehicle, and the renderer compares against it. It must be reset before the loop, or
			// a previous vehicle's value would carry over.
			totalMileage = 0;
			servicesTable.removeAll();
			DefaultTableModel m = (DefaultTableModel) servicesTable.getModel();

			// Clear out the existing rows
			while (m.getRowCount() > 0) {
				m.removeRow(m.getRowCount() - 1);
			}

			// Build a report for that vehicle
			Vehicle sv = dataManager.vehicleCollection.item(cmbVehicles.getSelectedItem().toString());
			lblVehicleInformation.setText(sv.getVehicleMake() + " " + sv.getVehicleModel());
			for (int i = 0; i < sv.maintenanceList.size(); i++) {
				String[] newRow = new String[5];
				newRow[0] = sv.maintenanceList.item(i).getItemName();

				newRow[1] = String.valueOf(sv.maintenanceList.item(i).getmaintenanceInterval());
				if (sv.maintenanceList.item(i).serviceList.size() > 0) {
					// The last entry in serviceList is taken as the most recent service. The table
					// therefore depends on services being kept in that order.
					Service s = sv.maintenanceList.item(i).serviceList.item(sv.maintenanceList.item(i).serviceList
							.size() - 1);
					newRow[2] = String.valueOf(s.getServiceDate());
					newRow[3] = String.valueOf(s.getServiceMileage());
					// Next service due is last mileage plus interval, e.g. 30000 + 5000 = 35000.
					// Items without any service leave columns 2 to 4 null.
					newRow[4] = String.valueOf(s.getServiceMileage()
							+ sv.maintenanceList.item(i).getmaintenanceInterval());
					if (s.getServiceMileage() > totalMileage)
						totalMileage = s.getServiceMileage();
				} // End if we have a service
				m.addRow(newRow);
			} // End for each maintenance item

			// Sort our table
			sortAllRowsBy(m, sortColumn, sortAscending);

		} // End if there is at least one vehicle in the database
	}

	/**
	 * This method initializes jFileExit
	 * 
	 * @return
	 */
	private JMenuItem getJFileExit() {
		if (jFileExit == null) {
			jFileExit = new JMenuItem();
			jFileExit.setText("Exit");
			jFileExit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					frame.dispose();
					System.exit(0);
				}
			});
		}
		return jFileExit;
	}

	/**
	 * This method initializes jViewVehicleSticker
	 * 
	 * @return
	 */
	private JMenuItem getJViewVehicleSticker() {
		if (jViewVehicleSticker == null) {
			jViewVehicleSticker = new JMenuItem();
			jViewVehicleSticker.setText("Vehicle Sticker");
			jViewVehicleSticker.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					displaySticker();
				} 
			}); 
		} 
		return jViewVehicleSticker;

	} 

	/**
	 * This method initializes jHelpAbout
	 * 
	 * @return
	 */
	private JMenuItem getJHelpAbout() {
		if (jHelpAbout == null) {
			jHelpAbout = new JMenuItem();
			jHelpAbout.setText("About");
			jHelpAbout.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						JOptionPane.showMessageDialog(frame, ProgramParameters.getAboutProgram(),
								"About the Car Companion", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(frame
										.getIconImage()));
					} catch (Exception ex) {
						showErrorMessage(ex.getMessage());
					} // End Catch
				}
			});
		}
		return jHelpAbout;
	}

	/**
	 * This method initializes jHelpChangeLog
	 * 
	 * @return
	 */
	private JMenuItem getJHelpChangeLog() {
		if (jHelpChangeLog == null) {
			jHelpChangeLog = new JMenuItem();
			jHelpChangeLog.setText("Change Log");
			jHelpChangeLog.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String log = "";
					try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResource(
								"/com/valdavex/carCompanion/resources/ChangeLog.rtf").openStream()))) {

						String s;
						while ((s = in.readLine()) != null) {
							// readLine strips line breaks, so each line gets its break back. If
							// the resource cannot be read, the viewer opens with whatever was
							// read so far.
							log += s + "\n";
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					TextViewer sv = new TextViewer(frame, log, "Change Log");
					sv.show();
				}
			});
		}
		return jHelpChangeLog;
	}

	/**
	 * This method initializes vehiclesPanel
	 * 
	 * @return
	 */
	private JPanel getVehiclesPanel() {
		if (vehiclesPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			lblVehicleInformation = new JLabel();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			vehiclesPanel = new JPanel();
			vehiclesPanel.setLayout(new GridBagLayout());
			vehiclesPanel.setBorder(BorderFactory.createTitledBorder(null, "Vehicle Information",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.gridwidth = 3;
			lblVehicleInformation.setText("");
			lblVehicleInformation.setFont(new Font("Dialog", Font.BOLD, 18));
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.insets = new Insets(0, 5, 0, 5);
			vehiclesPanel.add(getCmbVehicles(), gridBagConstraints1);

			vehiclesPanel.add(lblVehicleInformation, gridBagConstraints4);

			vehiclesPanel.add(getBtnAddVehicle(), gridBagConstraints11);

			vehiclesPanel.add(getBtnDeleteVehicle(), gridBagConstraints21);
		}
		return vehiclesPanel;
	}

	/**
	 * This method initializes vehicleServicePanel
	 * 
	 * @return
	 */
	private JPanel getVehicleServicePanel() {
		if (vehicleServicePanel == null) {
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			vehicleServicePanel = new JPanel();
			vehicleServicePanel.setLayout(new GridBagLayout());
			vehicleServicePanel.setBorder(BorderFactory.createTitledBorder(null, "Service Record",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.weighty = 1.0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridwidth = 1;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 0;
			vehicleServicePanel.add(getJScrollPane(), gridBagConstraints8);
			vehicleServicePanel.add(getServiceButtonsPanel(), gridBagConstraints2);
		}
		return vehicleServicePanel;
	}

	/**
	 * This method initializes cmbVehicles
	 * 
	 * @return
	 */
	private JComboBox getCmbVehicles() {
		if (cmbVehicles == null) {
			cmbVehicles = new JComboBox<Object>();
			cmbVehicles.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						populateServicesTable();
					} catch (Exception ex) {
						showErrorMessage(ex.getMessage());
					}

				}
			});
		}
		return cmbVehicles;
	}

	/**
	 * This method initializes btnAddVehicle
	 * 
	 * @return
	 */
	private JButton getBtnAddVehicle() {
		if (btnAddVehicle == null) {
			btnAddVehicle = new JButton();
			btnAddVehicle.setText("Add Vehicle");
			btnAddVehicle.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newVehicle();
				}
			});
		}
		return btnAddVehicle;
	}

	/**
	 * This method initializes btnDeleteVehicle
	 * 
	 * @return
	 */
	private JButton getBtnDeleteVehicle() {
		if (btnDeleteVehicle == null) {
			btnDeleteVehicle = new JButton();
			btnDeleteVehicle.setText("Delete Vehicle");
			btnDeleteVehicle.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteVehicle();
				}
			});
		}
		return btnDeleteVehicle;
	}

	/**
	 * This method initializes btnAddMaintenanceItem
	 * 
	 * @return
	 */
	private JButton getBtnAddMaintenanceItem() {
		if (btnAddMaintenanceItem == null) {
			btnAddMaintenanceItem = new JButton();
			btnAddMaintenanceItem.setText("Add Maintenance item");
			btnAddMaintenanceItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newMaintenanceItem();
				}
			});
		}
		return btnAddMaintenanceItem;
	}

	/**
	 * This method initializes btnAddServiceItem
	 * 
	 * @return
	 */
	private JButton getBtnAddServiceItem() {
		if (btnAddServiceItem == null) {
			btnAddServiceItem = new JButton();
			btnAddServiceItem.setText("Add Service Item");

			btnAddServiceItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newService();
				}
			});
		}
		return btnAddServiceItem;
	}

	/**
	 * This method initializes btnDeleteLastService
	 * 
	 * @return
	 */
	private JButton getBtnDeleteLastService() {
		if (btnDeleteLastService == null) {
			btnDeleteLastService = new JButton();
			btnDeleteLastService.setText("Delete Last Service");
			btnDeleteLastService.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteService();
				}

			});
		}
		return btnDeleteLastService;
	}

	/**
	 * This method initializes servicesTable
	 * 
	 * @return
	 */
	private JTable getServicesTable() {
		if (servicesTable == null) {
			servicesTable = new JTable();
			// The ten empty rows only fill the table until populateServicesTable clears it on the
			// first vehicle load.
			servicesTable.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null, null },
					{ null, null, null, null, null }, { null, null, null, null, null }, { null, null, null, null, null },
					{ null, null, null, null, null }, { null, null, null, null, null }, { null, null, null, null, null },
					{ null, null, null, null, null }, { null, null, null, null, null },
					{ null, null, null, null, null }, }, new String[] { "Item", "Service Interval", "Service Date",
					"Last Service", "Next Service Due" }) {
				Class[] types = new Class[] { java.lang.String.class, java.lang.Integer.class, java.lang.Object.class,
						java.lang.Integer.class, java.lang.Integer.class, };

				// Every cell is read-only. Changes go through the dialogs and are then saved.
				boolean[] canEdit = new boolean[] { false, false, false, false, false };

				public Class getColumnClass(int columnIndex) {
					return types[columnIndex];
				}

				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return canEdit[columnIndex];
				}
			});
			servicesTable.setRowSelectionAllowed(true);
		}
		return servicesTable;
	}

	private JTableHeader getHeader() {
		if (header == null) {
			header = servicesTable.getTableHeader();
			header.addMouseListener(new ColumnHeaderListener(this));
			// With reordering off, view and model column indices stay equal, which the header
			// listener and ColumnSorter rely on.
			header.setReorderingAllowed(false);
		}
		return header;
	}

	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getServicesTable());
			getHeader();
		}
		return jScrollPane;
	}

	/**
	 * Creates the application frame for the Car Companion
	 * 
	 */
	public ServiceManager() {
		// Build out component pieces for this program
		try {
			// Initialize all of our gui components
			initialize();

			// frame is read only inside listeners and dispose, which run after construction.
			// Assigning it after initialize is therefore enough.
			this.frame = this;

			// Load the vehicle data
			this.dataManager = new DataManager();

			// Load MacOS Option Menus
			if(ProgramParameters.isMacOS()) {
				this.loadMacSettings();
				// Start our application event management
			}

			// Populate our vehicle combo box with the default vehicle file
			this.addVehicles();

		} catch (Exception e) {
			// Show the error message with explanation
			this.showErrorMessage(e.getMessage());
		} // End try/catch
	}

	/**
	 * Starts the Car Companion: the frame comes back at the size, place and maximized state that
	 * dispose saved in the preferences.
	 */
	public static void main(String[] args) {
		ServiceManager manager = new ServiceManager();

		// A width of 0 means no size was ever saved, so the default size stays
		if (ProgramPreferences.getWidth() > 0) {
			manager.setSize(ProgramPreferences.getWidth(), ProgramPreferences.getHeight());
			manager.setLocation(ProgramPreferences.getXLocation(), ProgramPreferences.getYLocation());
		}
		if (ProgramPreferences.isMaximizedState())
			manager.setExtendedState(JFrame.MAXIMIZED_BOTH);

		manager.setVisible(true);
	}

	/**
	 * Initialize the options for the frame
	 */
	private void initialize() {
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				getClass().getResource("/com/valdavex/carCompanion/resources/AppLogo.png")));
		this.setTitle("Car Companion");
		this.setJMenuBar(getJJMenuBar());
		this.setSize(500, 400);

		this.setContentPane(getJContentPane());
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				// This dispose runs before the frame's EXIT_ON_CLOSE handling ends the program, so
				// the geometry is saved.
				Frame frame = (Frame) evt.getSource();

				frame.dispose();

			} // End method to close the program
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setPreferredSize(new java.awt.Dimension(500, 400));
			jContentPane.add(getVehiclesPanel(), java.awt.BorderLayout.NORTH);
			jContentPane.add(getVehicleServicePanel(), java.awt.BorderLayout.CENTER);
		}

		return jContentPane;
	}

	/**
	 * This method initializes serviceButtonsPanel
	 * 
	 * @return
	 */
	private JPanel getServiceButtonsPanel() {
		if (serviceButtonsPanel == null) {
			serviceButtonsPanel = new JPanel();
			serviceButtonsPanel.add(getBtnAddMaintenanceItem(), null);
			serviceButtonsPanel.add(getBtnAddServiceItem(), null);
			serviceButtonsPanel.add(getBtnDeleteLastService(), null);
		}
		return serviceButtonsPanel;
	}

	private void addVehicles() throws Exception {
		// Add the vehicles available for this user
		cmbVehicles.removeAllItems();
		for (int v = 0; v < dataManager.vehicleCollection.size(); v++) {
			// The combo holds vehicle names, and every later lookup goes through
			// vehicleCollection.item(name). Two vehicles with the same name cannot both be
			// selected.
			this.cmbVehicles.addItem(new String(dataManager.vehicleCollection.item(v).getVehicleName()));
		} // End for each vehicle
	}

	private void showErrorMessage(String msg) {
		JOptionPane.showMessageDialog(this, msg, "Car Companion Error", JOptionPane.ERROR_MESSAGE);
	} // End showErrorMessage

	private void displayReport() {
		// Show the report for the selected vehicle
		try {
			TextViewer sv = new TextViewer(this, true, dataManager.vehicleCollection.item(cmbVehicles
					.getSelectedItem().toString()), true);
			sv.show();
		} catch (Exception e) {
			this.showErrorMessage(e.getMessage());
		} // End Try/Catch

	} // End displayReport

	private void displaySticker() {
		// Show the sticker for the selected vehicle
		try {
			TextViewer sv = new TextViewer(this, true, dataManager.vehicleCollection.item(cmbVehicles
					.getSelectedItem().toString()), false);
			sv.show();
		} catch (Exception e) {
			this.showErrorMessage(e.getMessage());
		} // End Try/Catch

	} // End displaySticker

	private void deleteService() {
		// Delete a row from the service table
		int selectedIndex = servicesTable.getSelectedRow();
		// An item with no service leaves its date cell null, and then there is nothing to delete.
		if (selectedIndex >= 0 && servicesTable.getModel().getValueAt(selectedIndex, 2) != null) {
			String vehicleName = cmbVehicles.getSelectedItem().toString();

			// The selected view row is used directly as a model row. This holds because sorting
			// reorders the model itself rather than the view.
			String mi = servicesTable.getModel().getValueAt(selectedIndex, 0).toString();
			// The service to remove is identified by its date. java.sql.Date.valueOf accepts only
			// the yyyy-[m]m-[d]d form.
			Date serviceDate = java.sql.Date.valueOf(servicesTable.getModel().getValueAt(selectedIndex, 2)
					.toString());

			// Confirm this delete
			int delete = JOptionPane.NO_OPTION;
			delete = JOptionPane.showConfirmDialog(this, "Are you sure that you want to remove the last "
					+ mi + " service?\n" + "This operation cannot be undone.");
			if (delete == JOptionPane.YES_OPTION) {
				try {
					// do the delete
					dataManager.vehicleCollection.item(vehicleName).maintenanceList.item(mi).serviceList
							.remove(serviceDate);
					dataManager.save();
					// Refresh our list
					populateServicesTable();
					// Notify user of success
					JOptionPane.showMessageDialog(this, "The last" + mi + " service was succesfully deleted.",
							"Successful Delete", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e) {
					this.showErrorMessage("Could not delte the service:  " + e.getMessage());
				} // End Try/Catch
			} // End if they confirmed this is ok
		} // End if we have a selected index

	} // End deleteService

	private void newService() {
		// Add a new service to the selected vehicle
		try {
			Vehicle sv = dataManager.vehicleCollection.item(cmbVehicles.getSelectedItem().toString());
			NewService ns = new NewService(this, true, sv.maintenanceList);

			// Pre select an item if they have one selected
			int selectedIndex = servicesTable.getSelectedRow();
			if (selectedIndex >= 0) {
				String mi = servicesTable.getModel().getValueAt(selectedIndex, 0).toString();
				ns.setSelectedMaintenanceItem(mi);
			} // End if they have a selected index

			// Show the Dialog to get user response
			ns.show();

			// See if they clicked ok
			if (ns.confirmed) {
				Service vs = new Service();
				// Formatting through "yyyy-M-d" and parsing again drops the time of day, so the
				// stored date is midnight of the chosen day. deleteService later matches services
				// by this value.
				java.text.Format formatter = new java.text.SimpleDateFormat("yyyy-M-d");
				vs.setServiceDate(java.sql.Date.valueOf(formatter.format(ns.datePicker.getValue())));
				// Blank or non-numeric mileage throws NumberFormatException. The catch below
				// reports it, and nothing is added.
				vs.setServiceMileage(Integer.parseInt(ns.serviceMileage.getText()));

				// Add this service
				dataManager.vehicleCollection.item(sv.getVehicleName()).maintenanceList.item(
						ns.maintenanceItems.getSelectedItem().toString()).serviceList.add(vs);

				// Save the new service and refresh our table
				dataManager.save();
				populateServicesTable();
			} // End if they hit ok

		} catch (Exception e) {
			this.showErrorMessage("Could not add the service due to the following error:\n" + e.getMessage());
		} // End Try/Catch
	}

	private void newMaintenanceItem() {
		// Add a new maintenance item to the selected vehicle
		try {
			Vehicle sv = dataManager.vehicleCollection.item(cmbVehicles.getSelectedItem().toString());
			NewMaintenanceItem mi = new NewMaintenanceItem(this, true, sv.maintenanceList);

			mi.show();

			// See if they clicked ok
			if (mi.confirmed) {
				MaintenanceItem nmi = new MaintenanceItem();
				nmi.setItemName(mi.maintenanceItems.getSelectedItem().toString());
				nmi.setmaintenanceInterval(Integer.parseInt(mi.maintenanceInterval.getText()));

				// Add this item
				dataManager.vehicleCollection.item(sv.getVehicleName()).maintenanceList.add(nmi);

				// Save the new item
				dataManager.save();

				// Refresh our table
				populateServicesTable();
			} // End if they hit ok

		} catch (Exception e) {
			this.showErrorMessage("Could not add the service due to the following error:\n" + e.getMessage());
		} // End Try/Catch
	}

	private void newVehicle() {
		NewVehicle av = new NewVehicle(this, true);

		av.show();

		// See if they clicked ok
		if (av.confirmed) {
			Vehicle v = new Vehicle();
			v.setVehicleMake(av.vehicleMake.getText());
			v.setVehicleModel(av.vehicleModel.getText());
			v.setVehicleName(av.vehicleName.getText());
			dataManager.vehicleCollection.add(v);

			// Save our data
			try {
				dataManager.save();

				// Add our vehicles
				addVehicles();
				// Select our new vehicle
				cmbVehicles.setSelectedIndex(cmbVehicles.getItemCount() - 1);
			} catch (Exception e) {
				this.showErrorMessage(e.getMessage());
			} // End Try/Catch
		} // End if they hit ok

	}

	private void deleteVehicle() {
		// Delete the selected vehicle from the program

		// Confirm the delete first
		int delete = JOptionPane.NO_OPTION;
		delete = JOptionPane.showConfirmDialog(this,
				"Are you sure that you want to delete the selected vehicle?\n"
						+ "This operation cannot be undone.");
		if (delete == JOptionPane.YES_OPTION && cmbVehicles.getSelectedItem() != null) {
			dataManager.vehicleCollection.remove(cmbVehicles.getSelectedItem().toString());

			// Save the data and remove the vehicle
			try {
				dataManager.save();

				// Clear our information
				DefaultTableModel m = (DefaultTableModel) servicesTable.getModel();

				// Clear out the existing rows
				while (m.getRowCount() > 0) {
					m.removeRow(m.getRowCount() - 1);
				} // end while
				addVehicles();

				// Show that the delete was successful
				JOptionPane.showMessageDialog(this, "The vehicle was successfully deleted.", "Successful Delete",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception e) {
				this.showErrorMessage(e.getMessage());
			} // End Try/Catch
		}

	} // End deleteVehicle

	/**
	 * Filter to direct importing of xml data
	 * 
	 * 
	 */
	static class XMLFilter extends FileFilter {

		XMLFilter(ServiceManager manager) {
			this.serviceManager = manager;
		}

		final ServiceManager serviceManager;

		public boolean accept(File file) {
			String filename = file.getName();
			// Directories must be accepted as well, or the chooser could not be used to browse to
			// the file. The extension match is case-sensitive.
			if (filename.endsWith(".xml"))
				return true;
			if (file.isDirectory())
				return true;
			return false;
		}

		public String getDescription() {
			return "*.xml";
		} // End getDescription
	} // End XML Filter

	/**
	 * This method initializes jFileImportVehicleData
	 * 
	 * @return
	 */
	private JMenuItem getJFileImportVehicleData() {
		if (jFileImportVehicleData == null) {
			jFileImportVehicleData = new JMenuItem();
			jFileImportVehicleData.setText("Import Vehicle Data");
			jFileImportVehicleData.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Let user select data to import
					try {
						// Show the file chooser to get the file to import
						JFileChooser fc = new JFileChooser();
						fc.setApproveButtonText("OK");
						fc.setCurrentDirectory(new File(System.getProperty("user.home")));
						fc.setFileFilter(new XMLFilter(ServiceManager.this));
						fc.setDialogTitle("Select the Car Companion Data to import");
						int result = fc.showOpenDialog(frame);

						if (result == JFileChooser.APPROVE_OPTION) {
							File f = fc.getSelectedFile();

							// Warn user that they might not want to do this
							int proceed = JOptionPane.NO_OPTION;
							proceed = JOptionPane.showConfirmDialog(frame,
									"Are you sure that you want to overide your existing vehicle data?\n"
											+ "This operation cannot be undone.");

							// If they are ok with losing data
							if (proceed == JOptionPane.YES_OPTION) {
								dataManager.importData(f);

								// Refresh our data manager since we imported a
								// new xml file
								dataManager = new DataManager();
								addVehicles();
								JOptionPane.showMessageDialog(frame, "Successfully imported data!", "Data Import",
										JOptionPane.INFORMATION_MESSAGE);
							} // End if they want to continue
						} // End if selected xml file
					} catch (Exception e1) {
						showErrorMessage(e1.getMessage());
					} // End try/catch
				} // End actionPerformed for import data
			});
		}
		return jFileImportVehicleData;
	}

	/**
	 * This method initializes jEdit
	 * 
	 * @return
	 */
	private JMenu getJEdit() {
		if (jEdit == null) {
			jEdit = new JMenu();
			jEdit.setText("Edit");
			jEdit.add(getJEditAddVehicle());
			jEdit.add(this.getJEditEditVehicle());
			jEdit.add(getJEditDeleteVehicle());
			jEdit.add(new JSeparator());
			jEdit.add(getJEditAddMaintenanceItem());
			jEdit.add(this.getJEditEditMaintenanceItem());
			jEdit.add(this.getJEditDeleteMaintenanceItem());
			jEdit.add(new JSeparator());
			jEdit.add(getJEditAddService());
			jEdit.add(getJEditDeleteLastService());

			// Check if they're on a macos platform and don't add preferences since they're on the
			// application menu.
			if (!ProgramParameters.isMacOS()) {
				jEdit.add(new JSeparator());
				jEdit.add(this.getJEditPreferences());
			} // End if not Mac OS Check
		} // End if edit is null

		return jEdit;

	} // End getJEdit method

	/**
	 * This method initializes jEditAddVehicle
	 * 
	 * @return
	 */
	private JMenuItem getJEditAddVehicle() {
		if (jEditAddVehicle == null) {
			jEditAddVehicle = new JMenuItem();
			jEditAddVehicle.setText("Add Vehicle");
			jEditAddVehicle.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newVehicle();
				}
			});
		}
		return jEditAddVehicle;
	}

	/**
	 * This method initializes jEditDeleteVehicle
	 * 
	 * @return
	 */
	private JMenuItem getJEditDeleteVehicle() {
		if (jEditDeleteVehicle == null) {
			jEditDeleteVehicle = new JMenuItem();
			jEditDeleteVehicle.setText("Delete Vehicle");
			jEditDeleteVehicle.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteVehicle();
				}
			});
		}
		return jEditDeleteVehicle;
	}

	/**
	 * This method initializes jEditAddMaintenanceItem
	 * 
	 * @return
	 */
	private JMenuItem getJEditAddMaintenanceItem() {
		if (jEditAddMaintenanceItem == null) {
			jEditAddMaintenanceItem = new JMenuItem();
			jEditAddMaintenanceItem.setText("Add Maintenance Item");
			jEditAddMaintenanceItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newMaintenanceItem();
				}
			});
		}
		return jEditAddMaintenanceItem;
	}

	/**
	 * This method initializes jEditAddService
	 * 
	 * @return
	 */
	private JMenuItem getJEditAddService() {
		if (jEditAddService == null) {
			jEditAddService = new JMenuItem();
			jEditAddService.setText("Add Service");
			jEditAddService.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newService();
				}
			});
		}
		return jEditAddService;
	}

	/**
	 * This method initializes jEditDeleteLastService
	 * 
	 * @return
	 */
	private JMenuItem getJEditDeleteLastService() {
		if (jEditDeleteLastService == null) {
			jEditDeleteLastService = new JMenuItem();
			jEditDeleteLastService.setText("Delete Last Service");
			jEditDeleteLastService.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteService();
				}
			});
		}
		return jEditDeleteLastService;
	}

	/**
	 * This method initializes jHelpEula
	 * 
	 * @return
	 */
	private JMenuItem getJHelpEula() {
		if (jHelpEula == null) {
			jHelpEula = new JMenuItem();
			jHelpEula.setText("EULA");
			jHelpEula.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String eula = "";
					try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResource(
								"/com/valdavex/carCompanion/resources/Gpl_eula.rtf").openStream()))) {

						String s;
						while ((s = in.readLine()) != null) {
							// As with the change log, each line gets its break back, and a read
							// failure still opens the viewer.
							eula += s + "\n";
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					TextViewer sv = new TextViewer(frame, eula, "End User License Agreement");
					sv.show();

				}
			});
		}
		return jHelpEula;
	}

	static class CellRenderer extends DefaultTableCellRenderer {

		public CellRenderer(ServiceManager manager) {
			this.serviceManager = manager;
			specRow = -1;
			specCol = -1;
		}

		final ServiceManager serviceManager;

		int specRow;

		int specCol;

		public Component getTableCellRendererComponent(JTable table, // JTable
				Object value, // Value to assign to the cell at
				// [row, column]
				boolean isSelected, // true if cell is selected
				boolean hasFocus, // true if cell is focused
				int row, // row of the cell to render
				int col) // column of the cell to render
		{
			Color color = Color.black;
			if (col == 4) {
				try {
					// A next-due mileage at or below the highest last-service mileage of the
					// selected vehicle is shown in red. Example: oil last done at 30000 with a
					// 5000 interval is due at 35000. If another item was serviced at 36000, the
					// oil row is red. Empty or non-numeric cells throw here and keep the default
					// color.
					if (Integer.valueOf(value.toString()) <= serviceManager.totalMileage)
						color = Color.red;
					else if (isSelected)
						color = Color.white;
				} catch (Exception e) {
				}
			} else {
				if (isSelected)
					color = Color.white;
			}
			if (isSelected) {
				setBackground(Color.DARK_GRAY);
			} else {
				setBackground(Color.white);
			}
			setForeground(color);
			// Cells are filled from String arrays in populateServicesTable, so the cast holds for
			// every filled cell and gives null for an empty one.
			setText((String) value);

			return this;
		} // End getTableCellRendererComponent

		public void setSpecialSelection(int row, int col) {
			specRow = row;
			specCol = col;

		} // End setSpecialSelection

	} // End CellRenderer

	/**
	 * This method initializes jEditPreferences
	 * 
	 * @return
	 */
	private JMenuItem getJEditPreferences() {
		if (jEditPreferences == null) {
			jEditPreferences = new JMenuItem();
			jEditPreferences.setText("Preferences...");
			jEditPreferences.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					displayPreferences();
				}
			});
		}
		return jEditPreferences;
	}

	final void displayPreferences() {
		int curMethod = ProgramPreferences.getIntervalMethod();

		Preferences prefs = new Preferences(this);
		prefs.show();

		// Save our new preferences
		try {
			ProgramPreferences.save();
			// See if the preferences changed Miles to KM or Km to Miles
			// if so then change our existing data to match
			if (ProgramPreferences.getIntervalMethod() != curMethod) {
				// Change our totals to the correct method
				Vehicles vehicles = dataManager.vehicleCollection;
				for (int v = 0; v < vehicles.size(); v++) {
					Vehicle vehicle = vehicles.item(v);

					for (int m = 0; m < vehicle.maintenanceList.size(); m++) {
						MaintenanceItem item = vehicle.maintenanceList.item(m);
						// The pattern "#" rounds to a whole number with half-even rounding, e.g.
						// 5000 / 1.609344 = 3106.86 becomes 3107, and 3000 * 1.609344 = 4828.03
						// becomes 4828.
						DecimalFormat formatter = new DecimalFormat("#");

						// Per the comments below, MILES means the data is now in miles, so
						// values are divided by KILOMETERS_PER_MILE. Any other value multiplies.
						if (ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES) {
							// Change the interval over from KM to Miles
							double newInterval = item.getmaintenanceInterval()
									/ ProgramPreferences.KILOMETERS_PER_MILE;
							int setValue = Integer.valueOf(formatter.format(newInterval));
							item.setmaintenanceInterval(setValue);

						} // End if now using miles
						else {
							// Change the interval over from Miles to KM
							double newInterval = item.getmaintenanceInterval()
									* ProgramPreferences.KILOMETERS_PER_MILE;
							int setValue = Integer.valueOf(formatter.format(newInterval));
							item.setmaintenanceInterval(setValue);
						} // End if now using KM

						// Service mileages are converted with the same factor as the interval, so
						// next-due values stay consistent in the new unit.
						for (int s = 0; s < item.serviceList.size(); s++) {
							Service service = item.serviceList.item(s);

							if (ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES) {
								double newService = service.getServiceMileage()
										/ ProgramPreferences.KILOMETERS_PER_MILE;
								int setValue = Integer.valueOf(formatter.format(newService));
								service.setServiceMileage(setValue);

							} // end if now using miles
							else {
								double newService = service.getServiceMileage()
										* ProgramPreferences.KILOMETERS_PER_MILE;
								int setValue = Integer.valueOf(formatter.format(newService));
								service.setServiceMileage(setValue);
							} // End if now using KM
						} // End for each service
					} // End for each maintenance item
				} // End for each vehicle

				// Alright lets save our manager and repopulate our services
				// table
				dataManager.save();
				populateServicesTable();

			} // end if the interval method changed

		} catch (Exception e) {
			showErrorMessage(e.getMessage());
		} // End Try/Catch

	} // End display preferences

	/**
	 * This method initializes jEditEditVehicle
	 * 
	 * @return
	 */
	private JMenuItem getJEditEditVehicle() {
		if (jEditEditVehicle == null) {
			jEditEditVehicle = new JMenuItem();
			jEditEditVehicle.setText("Edit Vehicle");
			jEditEditVehicle.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					editVehicle();
				}
			});
		}
		return jEditEditVehicle;
	}

	/**
	 * This method initializes jEditEditMaintenanceItem
	 * 
	 * @return
	 */
	private JMenuItem getJEditEditMaintenanceItem() {
		if (jEditEditMaintenanceItem == null) {
			jEditEditMaintenanceItem = new JMenuItem();
			jEditEditMaintenanceItem.setText("Edit Maintenance Item");
			jEditEditMaintenanceItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					editMaintenanceItem();
				}
			});
		}
		return jEditEditMaintenanceItem;
	}

	/**
	 * This method initializes jEditDeleteMaintenanceItem
	 * 
	 * @return
	 */
	private JMenuItem getJEditDeleteMaintenanceItem() {
		if (jEditDeleteMaintenanceItem == null) {
			jEditDeleteMaintenanceItem = new JMenuItem();
			jEditDeleteMaintenanceItem.setText("Delete Maintenance Item");
			jEditDeleteMaintenanceItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					deleteMaintenanceItem();
				}
			});
		}
		return jEditDeleteMaintenanceItem;
	}

	public class ColumnSorter implements Comparator {
		int colIndex;

		boolean ascending;

		ColumnSorter(int colIndex, boolean ascending) {
			this.colIndex = colIndex;
			this.ascending = ascending;

		}

		public int compare(Object a, Object b) {
			Vector v1 = (Vector) a;
			Vector v2 = (Vector) b;
			Object o1 = v1.get(colIndex);
			Object o2 = v2.get(colIndex);

			// Treat empty strings like nulls
			if (o1 instanceof String && ((String) o1).length() == 0) {
				o1 = null;
			}
			if (o2 instanceof String && ((String) o2).length() == 0) {
				o2 = null;
			}

			// Sort nulls so they appear last, regardless
			// of sort order
			if (o1 == null && o2 == null) {
				return 0;
			} else if (o1 == null) {
				return 1;
			} else if (o2 == null) {
				return -1;
			} else if (o1 instanceof Comparable) {
				// Some casting is needed in order to figure out our numbers
				try {
					// Numbers are zero-padded to six digits so that the text comparison below
					// matches numeric order, e.g. 9500 becomes "009500" and 12000 becomes
					// "012000". Values that do not parse, such as service dates, throw here and
					// are compared as they are. Both values are reformatted only when both parse,
					// so a number is never compared against the padded form of the other.
					double d1 = new Double(String.valueOf(o1));
					double d2 = new Double(String.valueOf(o2));

					DecimalFormat formatter = new DecimalFormat("000000");
					o1 = formatter.format(d1);
					o2 = formatter.format(d2);
				} catch (Exception e) {
				}// Ignore we are sorting as a normal comparable

				if (ascending) {
					return ((Comparable) o1).compareTo(o2);
				} else {
					return ((Comparable) o2).compareTo(o1);
				}
			} else {
				if (ascending) {
					return o1.toString().compareTo(o2.toString());
				} else {
					return o2.toString().compareTo(o1.toString());
				}
			}
		}
	}

	public void sortAllRowsBy(DefaultTableModel model, int colIndex, boolean ascending) {
		Vector data = model.getDataVector();
		// This sorts the model's own row vector in place. Any model row index read later, such as
		// a selected row, already refers to the sorted order.
		Collections.sort(data, new ColumnSorter(colIndex, ascending));
		// A structure change makes the table rebuild its columns from the model, which drops any
		// renderer set on the old columns. The renderers are therefore installed again after every
		// sort, not once at startup.
		model.fireTableStructureChanged();

		// Now set each column so we change the color
		TableColumnModel columnModel = servicesTable.getColumnModel();
		for (int j = 0; j < columnModel.getColumnCount(); j++) {
			TableColumn col = columnModel.getColumn(j);
			col.setCellRenderer(new CellRenderer(this));
		} // End for each column

	}

	private void deleteMaintenanceItem() {
		try {
			// Get the maintenance item for this selection
			int selectedIndex = servicesTable.getSelectedRow();
			if (selectedIndex >= 0) {
				String mi = servicesTable.getModel().getValueAt(selectedIndex, 0).toString();

				// Get our vehicle
				Vehicle vehicle = dataManager.vehicleCollection.item(cmbVehicles.getSelectedItem().toString());
				MaintenanceItem mItem = vehicle.maintenanceList.item(mi);

				// ok, lets delete this item from the list
				int delete = JOptionPane.NO_OPTION;
				// The count shown is the number of services that are removed together with the
				// item.
				delete = JOptionPane.showConfirmDialog(this, "Are you sure that you want to delete the selected item, "
						+ mi + ", and all " + mItem.serviceList.size() + " services?\n"
						+ "This operation cannot be undone.");
				if (delete == JOptionPane.YES_OPTION) {
					// Alright delete this item and save our changes
					dataManager.vehicleCollection.item(vehicle.getVehicleName()).maintenanceList.remove(mi);

					dataManager.save();

					// Refresh our table
					populateServicesTable();

					// Notify them we deleted this
					JOptionPane.showMessageDialog(this, mi + " and all of it's services have been deleted.",
							"Successful Delete", JOptionPane.INFORMATION_MESSAGE);

				} // End if they deleted the item
			} // Make sure we have a selected service item
		} catch (Exception e) {
			this.showErrorMessage(e.getMessage());
		}
	} // end deleteMaintenanceItem

	private void editMaintenanceItem() {
		try {
			// Get the maintenance item for this selection
			int selectedIndex = servicesTable.getSelectedRow();
			if (selectedIndex >= 0) {
				String itemName = servicesTable.getModel().getValueAt(selectedIndex, 0).toString();

				// Get our vehicle
				Vehicle vehicle = dataManager.vehicleCollection.item(cmbVehicles.getSelectedItem().toString());
				MaintenanceItem mItem = vehicle.maintenanceList.item(itemName);

				// Reuse the new item dialog, pre-populated with the current
				// values
				NewMaintenanceItem mi = new NewMaintenanceItem(this, true);
				mi.setTitle("Edit " + itemName);
				mi.maintenanceItems.setSelectedItem(itemName);
				mi.maintenanceInterval.setText(String.valueOf(mItem.getmaintenanceInterval()));

				// Disable the list of maintenance items since they can't change
				// them
				mi.maintenanceItems.setEnabled(false);
				mi.show();

				// See if they clicked ok
				if (mi.confirmed) {

					mItem.setItemName(mi.maintenanceItems.getSelectedItem().toString());
					mItem.setmaintenanceInterval(Integer.parseInt(mi.maintenanceInterval.getText()));

					// Save our changes
					dataManager.save();

					// Refresh our table
					populateServicesTable();

				} // End if they hit ok

			} // End if we have an index selected

		} catch (Exception e) {
			this.showErrorMessage("Could not add the service due to the following error:\n" + e.getMessage());
		} // End Try/Catch

	} // End editMaintenanceItem

	private void editVehicle() {

		try {
			// Gather our current vehicle and it's values
			Vehicle vehicle = dataManager.vehicleCollection.item(cmbVehicles.getSelectedItem().toString());

			// Reuse the new vehicle dialog, pre-populated with the current
			// values
			NewVehicle editVehicle = new NewVehicle(this, true);
			editVehicle.setTitle("Edit " + vehicle.getVehicleName());

			// Load in our existing vehicle properties
			editVehicle.vehicleMake.setText(vehicle.getVehicleMake());
			editVehicle.vehicleModel.setText(vehicle.getVehicleModel());
			editVehicle.vehicleName.setText(vehicle.getVehicleName());

			// Show the dialog
			editVehicle.show();

			// See if they clicked ok
			if (editVehicle.confirmed) {

				// Set our vehicle properties
				vehicle.setVehicleMake(editVehicle.vehicleMake.getText());
				vehicle.setVehicleModel(editVehicle.vehicleModel.getText());
				vehicle.setVehicleName(editVehicle.vehicleName.getText());

				// Save our changes
				dataManager.save();

				// Refresh our drop down list
				int index = cmbVehicles.getSelectedIndex();
				addVehicles();
				cmbVehicles.setSelectedIndex(index);

			} // End if they hit ok

		} catch (Exception e) {
			this.showErrorMessage("Could not add the service due to the following error:\n" + e.getMessage());
		} // End Try/Catch

	} // End editVehicle

	private void loadMacSettings() {
		// Grab our application to modify and reset major values
		Application fApplication = Application.getApplication();
		fApplication.setEnabledPreferencesMenu(true);

		// Change our about items
		System.setProperty("com.apple.mrj.application.apple.menu.about.name", ProgramParameters.getProgramName());
		fApplication.addApplicationListener(new ApplicationAdapter() {

			public void handlePreferences(ApplicationEvent e) {
				displayPreferences();
			}

			// Goes through dispose, so the window geometry is saved before exiting, just like the
			// Exit item.
			public void handleQuit(ApplicationEvent e) {
				// Close out of this app
				frame.dispose();
				System.exit(0);
			} // End handleQuit

		}); // End adding application listener
	} // End loadMacSettings

	public void preferences(ApplicationEvent e) {
		displayPreferences();

	}

	public static class ColumnHeaderListener extends MouseAdapter {
		final ServiceManager serviceManager;

		public ColumnHeaderListener(ServiceManager manager) {
			serviceManager = manager;
		}

		public void mouseClicked(MouseEvent evt) {
			JTable table = ((JTableHeader) evt.getSource()).getTable();
			TableColumnModel colModel = table.getColumnModel();

			// The index of the column whose header was clicked
			int vColIndex = colModel.getColumnIndexAtX(evt.getX());
			int mColIndex = table.convertColumnIndexToModel(vColIndex);

			// Return if not clicked on any column header
			if (vColIndex == -1) {
				return;
			}

			// Determine if mouse was clicked between column heads
			Rectangle headerRect = table.getTableHeader().getHeaderRect(vColIndex);
			if (vColIndex == 0) {
				// A click within 3 pixels of a header edge is treated as a click on the column
				// border, so a resize drag does not also sort. The first column is trimmed only on
				// its right side because it has no left neighbor.
				headerRect.width -= 3; // Hard-coded constant
			} else {
				headerRect.grow(-3, 0); // Hard-coded constant
			}
			if (!headerRect.contains(evt.getX(), evt.getY())) {
				// Mouse was clicked between column heads
				// vColIndex is the column head closest to the click

				// vLeftColIndex is the column head to the left of the click
				int vLeftColIndex = vColIndex;
				if (evt.getX() < headerRect.x) {
					vLeftColIndex--;
				}
			} else {
				// Clicking the current sort column flips the direction; clicking a different
				// column always starts ascending.
				if (vColIndex == serviceManager.sortColumn) {
					if (serviceManager.sortAscending)
						serviceManager.sortAscending = false;
					else
						serviceManager.sortAscending = true;
				} // End if clicking the current sort column again
				else
					serviceManager.sortAscending = true;
				// The view index is stored as the sort column. This matches the model index only
				// because getHeader disables column reordering.
				serviceManager.sortColumn = vColIndex;

				// Only sort for the columns needed
				serviceManager.sortAllRowsBy((DefaultTableModel) table.getModel(), vColIndex, serviceManager.sortAscending);

			} // End check to behave when they clicked in between the column
		}
	}

	/**
	 * This method initializes jHelpContents
	 * 
	 * @return
	 */
	private JMenuItem getJHelpContents() {
		if (jHelpContents == null) {
			jHelpContents = new JMenuItem();
			jHelpContents.setText("Car Companion Help");
			jHelpContents.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// The help set and broker are built once and reused on later calls. The
						// .hs file is resolved relative to the working directory.
						if (broker == null) {
							File helpHS = new File("help" + File.separator + "CarCompanionHelp.hs");
							URL hsURL = helpHS.toURL();
							helpSet = new HelpSet(null, hsURL);
							helpSet.setTitle("Car Companion Help");

							broker = helpSet.createHelpBroker();

							// Set the size for our broker
							Dimension helpFrameSize = new Dimension(700, 500);
							broker.setSize(helpFrameSize);
						} // End if broker is uninitialized

						// Figure out what coordinates to place the help screen
						// so it's centered
						// around the car companion frame
						int thisWidth = frame.getWidth();
						// Centers the 700 pixel wide help window on the main frame, e.g. a 500
						// wide frame gives dif = -100, placing help 100 pixels left of the frame.
						int dif = (thisWidth - 700) / 2;
						int x = frame.getX() + dif; // Get our x coordinate +
						// amount to get us to the
						// middle
						int y = frame.getY()
								+ 27;
						Point p = new Point(x, y);
						broker.setLocation(p);

						// Now finally display it
						ActionEvent cshAction = new ActionEvent(new JLabel(), ActionEvent.ACTION_FIRST, null);
						new CSH.DisplayHelpFromSource(broker).actionPerformed(cshAction);

					} catch (Exception ex) {
						showErrorMessage(ex.getMessage());
					} // End Try catch
				} // End actionPerformed
			}); // End jHelpContents addActionListener
		}
		return jHelpContents;
	} // End jHelpContents

	/**
	 * This method initializes jHelpWebSite
	 * 
	 * @return
	 */
	private JMenuItem getJHelpWebSite() {
		if (jHelpWebSite == null) {
			jHelpWebSite = new JMenuItem();
			jHelpWebSite.setText("Visit Web Site");
			jHelpWebSite.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						BrowserLauncher.openURL("http://www.vendor.example/carCompanion");
					} catch (IOException ex) {
						showErrorMessage(ex.getMessage());
					}
				}
			});
		}
		return jHelpWebSite;
	}

	/**
	 * This method initializes jHelpDonate
	 * 
	 * @return
	 */
	private JMenuItem getJHelpDonate() {
		if (jHelpDonate == null) {
			jHelpDonate = new JMenuItem();
			jHelpDonate.setText("Donate");
			jHelpDonate.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						BrowserLauncher.openURL("http://www.vendor.example/carCompanion/donate.htm");
					} catch (IOException ex) {
						showErrorMessage(ex.getMessage());
					}

				}
			});
		}
		return jHelpDonate;
	}

	/**
	 * Check for the current frame size and save its properties to the user's
	 * properties file
	 */
	public void dispose() {
		int state = frame.getExtendedState();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// The window counts as maximized only if its state says so and it also fills the screen
		// width. In that case the stored size and position are kept, so the last normal bounds
		// survive.
		boolean maximized = (state == JFrame.MAXIMIZED_BOTH && frame.getWidth() == screenSize.width);

		if (maximized) {
			ProgramPreferences.setMaximizedState(true);
		} // End if max'd
		else {
			ProgramPreferences.setHeight(frame.getHeight());
			ProgramPreferences.setWidth(frame.getWidth());
			ProgramPreferences.setXLocation(frame.getLocation().x);
			ProgramPreferences.setYLocation(frame.getLocation().y);
			ProgramPreferences.setMaximizedState(false);
		} // end if not maximized
		try {
			ProgramPreferences.save();
		} catch (Exception e) {
			// Write out an error message if we can't store our preferences
			System.out.println(e.getMessage());
		}

	} // Save frame state
}
