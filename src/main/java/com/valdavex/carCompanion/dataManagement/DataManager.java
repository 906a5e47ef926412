/*
 * Loads the vehicle data from the XML file ".ccd" in the user's home directory into a tree of
 * Vehicles, MaintenanceItems and Services, and writes that tree back. The constructor parses the
 * file through loadDocument and copies each vehicle, maintenance item and service into
 * vehicleCollection, which callers then edit directly. save() rebuilds the XML from the collection
 * and overwrites the file; exportData and importData copy the file's raw bytes to or from another
 * location without touching the collection.
 */
package com.valdavex.carCompanion.dataManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataManager {
	/**
	 * Public so callers can add, change or remove vehicles; nothing reaches disk until save() is
	 * called.
	 */
	public Vehicles vehicleCollection								= new Vehicles();
	private Document vehicleDocument 								= null;
	private static final String fileLocation						= System.getProperty("user.home") + File.separator + ".ccd";
	
	public DataManager() {
		vehicleCollection = new Vehicles();
		
		// If the file is missing or cannot be parsed, loadDocument returns false and the
		// collection stays empty.
		if (loadDocument()) {
		
			// Finds vehicle elements at any depth, in document order, which becomes the order in
			// the collection.
			NodeList docVehicles = vehicleDocument.getElementsByTagName("vehicle");
			for (int i = 0; i < docVehicles.getLength(); i++) {
				Node vehicleNode = docVehicles.item(i);
				Vehicle addVehicle = new Vehicle();
				
				// getNamedItem returns null for an absent attribute, so a vehicle lacking name,
				// make or model makes the constructor throw a NullPointerException.
				addVehicle.setVehicleName(vehicleNode.getAttributes().getNamedItem("name").getNodeValue());
				addVehicle.setVehicleMake(vehicleNode.getAttributes().getNamedItem("make").getNodeValue());
				addVehicle.setVehicleModel(vehicleNode.getAttributes().getNamedItem("model").getNodeValue());
				
				// Every element child of a vehicle is read as a maintenance item, whatever its tag
				// name.
				for (int mi = 0; mi < vehicleNode.getChildNodes().getLength(); mi++) {
					Node miNode = vehicleNode.getChildNodes().item(mi);
	
					// If it is an element, not a Text item between elements
					if (miNode.getNodeType() == Node.ELEMENT_NODE) {
						MaintenanceItem addItem = new MaintenanceItem();
					
						addItem.setItemName(miNode.getAttributes().getNamedItem("name").getNodeValue());
						// A non-numeric interval makes Integer.parseInt throw, and the exception
						// leaves the constructor.
						addItem.setmaintenanceInterval(Integer.parseInt(miNode.getAttributes().getNamedItem("interval").getNodeValue()));
						
						for (int si = 0; si < miNode.getChildNodes().getLength(); si++) {
							Node serviceNode = miNode.getChildNodes().item(si);
							
							if (serviceNode.getNodeType() == Node.ELEMENT_NODE) {
								Service addService = new Service();
								
								// Date.valueOf needs the form yyyy-[m]m-[d]d and yields a
								// java.sql.Date, which Service stores as a java.util.Date.
								addService.setServiceDate(Date.valueOf(serviceNode.getAttributes().getNamedItem("date").getNodeValue()));
								addService.setServiceMileage(Integer.parseInt(serviceNode.getAttributes().getNamedItem("mileage").getNodeValue()));
								
								addItem.serviceList.add(addService);
							}
							
						}
						addVehicle.maintenanceList.add(addItem);
					}
				}
				vehicleCollection.add(addVehicle);
			}
		}
	}
	
	/**
	 * 
	 * Save the data model to file
	 * 
	 * Write out the XML definition to file for future recall.
	 * 
	 * @throws Exception Error information will be set in the Exception reason.
	 */
	public final void save() throws Exception {
		// Builds a fresh document from the collection on each call rather than editing
		// vehicleDocument, so the file ends up matching the in-memory data exactly.
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.newDocument();
			// The layout is vehicles > vehicle(name, make, model) > maintenance(name, interval) >
			// service(date, mileage), the same one the constructor reads.
			Element root = doc.createElement("vehicles");
			doc.appendChild(root);
			
			for(int v = 0; v < vehicleCollection.size(); v++) {
				Vehicle saveVehicle = vehicleCollection.item(v);
				Element xVehicle = doc.createElement("vehicle");
				xVehicle.setAttribute("name", saveVehicle.getVehicleName());
				xVehicle.setAttribute("make", saveVehicle.getVehicleMake());
				xVehicle.setAttribute("model", saveVehicle.getVehicleModel());
				
				for(int i = 0; i < saveVehicle.maintenanceList.size(); i++) {
					MaintenanceItem saveItem = saveVehicle.maintenanceList.item(i);
					Element xItem = doc.createElement("maintenance");
					xItem.setAttribute("name", saveItem.getItemName());
					xItem.setAttribute("interval", String.valueOf(saveItem.getmaintenanceInterval()));
					
					for(int s = 0; s < saveItem.serviceList.size(); s++) {
						Service saveService = saveItem.serviceList.item(s);
						Element xService = doc.createElement("service");
						// For a java.sql.Date, toString writes yyyy-mm-dd, the form Date.valueOf
						// reads back when loading.
						xService.setAttribute("date", String.valueOf(saveService.getServiceDate()));
						xService.setAttribute("mileage", String.valueOf(saveService.getServiceMileage()));
						
						xItem.appendChild(xService);
					}
					xVehicle.appendChild(xItem);
				}
				root.appendChild(xVehicle);
			}
			
			Source source = new DOMSource(doc);
			File file = new File(fileLocation);
			Result result = new StreamResult(file);
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			// Indenting adds whitespace text nodes, which the constructor's element-type checks
			// skip.
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.transform(source, result);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 
	 * Export to user defined location
	 * 
	 * @param newLocation	Where the export is to save the xml document.
	 * 
	 * @throws Exception	Contains an error message.
	 */
	public void exportData(File newLocation) throws Exception {
		// Copies the file as last saved, so changes made since the last save() are not exported;
		// if no data file exists yet, opening it throws.
		try (InputStream in = new FileInputStream(fileLocation);
				OutputStream out = new FileOutputStream(newLocation)) {
	
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream; a 2500-byte file is copied as 1024, 1024
			// and 452 bytes.
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
		}
	}
	
	/**
	 * 
	 * Import from a user defined location
	 * 
	 * @param newLocation	The file location we are going to import from.
	 */
	public void importData(File newLocation) throws Exception {
		// Replaces the data file, but vehicleCollection keeps the old data until a new DataManager
		// reads the file, and a save() from this instance would overwrite the imported data.
		try (InputStream in = new FileInputStream(newLocation);
				OutputStream out = new FileOutputStream(fileLocation)) {
		
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
		}
	}
	
	/**
	 * 
	 * Load our XML definition
	 * 
	 * @return		true if the vehicle definition was loaded from XML.
	 */
	private boolean loadDocument() {
		// Any failure, including a missing file, yields false and leaves vehicleDocument null.
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// The data file never uses a DOCTYPE; refuse one so no external entities are resolved
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			builderFactory.setXIncludeAware(false);
			builderFactory.setExpandEntityReferences(false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			vehicleDocument = builder.parse(new File(fileLocation));
			// Merges adjacent text nodes so the tree has one text node where the parser may have
			// produced several.
			vehicleDocument.getDocumentElement().normalize();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
