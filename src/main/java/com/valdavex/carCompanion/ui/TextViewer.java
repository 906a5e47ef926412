package com.valdavex.carCompanion.ui;

import com.valdavex.carCompanion.ProgramParameters;
import com.valdavex.carCompanion.dataManagement.Vehicle;
import com.valdavex.carCompanion.reporting.ReportGenerator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The text viewer can be used to show a sticker or a report.  After the information
 * is converted to HTML (or RTF) it is displayed in a window 
 * created by this class.  
 */
public class TextViewer extends JDialog implements Printable{
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  Vehicle stickerVehicle;
  JToolBar jToolBar1 = new JToolBar();
  JButton printButton = new JButton();


  JEditorPane sticker = new JEditorPane();
  boolean generateReport;
  JScrollPane reportScroller = new JScrollPane();

  /*
   * This constructor is used to generate a sticker or report for the vehicle
   * specified.
   */  
  public TextViewer(Frame parent, boolean modal, Vehicle v, boolean isReport) throws Exception
  {
    // This runs outside the try, so a null vehicle throws out of the constructor rather than being
    // caught below.
    super(parent, v.getVehicleName() + " Sticker", modal);

    try 
    {
      generateReport = isReport;
      jbInit();
      // Packing happens before content loads, so the size comes from the 400x200 preferred size
      // set in jbInit. Reports then override it with 600x400.
      pack();
      // This must be set before loadSticker, which reads it.
      stickerVehicle = v;
      loadSticker();
      if(generateReport)
      {
        this.setSize(600,400);
       setTitle(v.getVehicleName() + " Service Report");
     }


     //This stuff takes care of centering this dialog on its parent
     java.awt.Dimension dialogSize = this.getSize();
     java.awt.Dimension frmSize = parent.getSize();
     java.awt.Point loc = parent.getLocation();

      this.setLocation( loc.x + (frmSize.width - dialogSize.width) / 2,loc.y + (frmSize.height - dialogSize.height) / 3);


      // Moves the view back to the top after setText.
      sticker.setCaretPosition(0);
    } 
    catch(Exception ex) 
    {
      // Any failure goes to the caller, which shows it; the unfinished dialog is released.
      dispose();
      throw ex;
    }
  }

  /**
   * This constructor is used to display a made up text string supplied by some other source
   * than this class, the title also needs to be made up outside the scope of this class.
   */  
  public TextViewer(Frame parent, String text, String title) 
  {
    super(parent, title, true);

    try 
    {
      jbInit();
      pack();
      // Setting the size after pack overrides the packed size.
      this.setSize(600,400);
      this.setTitle(title);

      // The content type must be set before setText. Changing it afterwards replaces the document
      // and drops the text.
      sticker.setContentType("text/rtf");
      sticker.setText(text);
      sticker.setCaretPosition(0);


     //This stuff takes care of centering this dialog on its parent
     java.awt.Dimension dialogSize = this.getSize();
     java.awt.Dimension frmSize = parent.getSize();
     java.awt.Point loc = parent.getLocation();

      this.setLocation( loc.x + (frmSize.width - dialogSize.width) / 2,loc.y + (frmSize.height - dialogSize.height) / 3);
    } 
    catch(Exception ex) 
    {
      ex.printStackTrace();
    }
  }


  private void jbInit() throws Exception
  {

    panel1.setLayout(borderLayout1);

    //Setup the print button
    printButton.setBorder(BorderFactory.createLineBorder(Color.black));
    printButton.setDebugGraphicsOptions(0);
    printButton.setInputVerifier(null);
    printButton.setBorderPainted(true);
    printButton.setHorizontalAlignment(SwingConstants.CENTER);
    printButton.setIcon(new ImageIcon(TextViewer.class.getResource("/com/valdavex/carCompanion/resources/Print.png")));
    // The adapter forwards clicks to printButton_actionPerformed.
    printButton.addActionListener(new stickerViewer_printButton_actionAdapter(this));


    //Initialize the text viewer
    sticker.setDebugGraphicsOptions(0);
    sticker.setOpaque(true);
    sticker.setPreferredSize(new Dimension(400, 200));
    sticker.setEditable(false);

    //Add components to the window
    getContentPane().add(panel1);
    panel1.add(jToolBar1, BorderLayout.NORTH);
    panel1.add(reportScroller, BorderLayout.CENTER);

    reportScroller.getViewport().add(sticker,null);
    jToolBar1.add(printButton, null);

  }

  /*
   *
   * This routine loads a sticker or report into the text viewer window depending on the variable generateReport
   *
   */
  private void loadSticker() throws Exception
  {
    // Both branches use HTML; only the generator call differs.
    if(generateReport)
    {
      sticker.setContentType("text/html");
      sticker.setText(new ReportGenerator().getVehicleReport(stickerVehicle));
    }
    else
    {
      sticker.setContentType("text/html");
      sticker.setText(new ReportGenerator().getVehicleSticker(stickerVehicle));
    }
  }

/*
 * This routine gets called when the print button is clicked.
 */
  void printButton_actionPerformed(ActionEvent e) 
  {
    PrinterJob printerJob = PrinterJob.getPrinterJob();
    PageFormat pageFormat = printerJob.defaultPage();
    // The margin is in points: 1.5 for stickers.
    double DEFAULT_MARGIN = 1.5;

    Paper paper = pageFormat.getPaper();


    if(generateReport)
    {
      // 72 points per inch × 0.3 = 21.6 pt. On a 612x792 pt page, this leaves 568.8 x 748.8 pt.
      DEFAULT_MARGIN = 72 * 0.3;
    }

    paper.setImageableArea(DEFAULT_MARGIN,DEFAULT_MARGIN,paper.getWidth() - (2 * DEFAULT_MARGIN),paper.getHeight() - (2 * DEFAULT_MARGIN));
    // getPaper returns a copy, so the changed Paper has to be set back.
    pageFormat.setPaper(paper);

    printerJob.setPrintable(this,pageFormat);

    try
    {
      // printDialog returns false when the user cancels, and then nothing prints.
      if(printerJob.printDialog())
      {
        printerJob.print();
      }
    }
    catch(PrinterException ex)
    {
      JOptionPane.showMessageDialog(this, "Could not print due to the following error:\n" + ex.getMessage());
    }
  }

  /**
   * This routine actually gets called once the print button is clicked and the user has confirmed printing.
   */
  public int print(Graphics g, PageFormat f, int n) throws PrinterException 
  {
    // Everything is painted on page 0; any index above 0 ends the job.
    if (n > 0)
      return Printable.NO_SUCH_PAGE;
    // The page's origin is the paper's corner, so the drawing is moved inside the margins.
    ((Graphics2D) g).translate(f.getImageableX(), f.getImageableY());
    //On Mac OS an empty leading paragraph is added to the text before printing,
    //and the original text is restored afterwards.
    if(ProgramParameters.isMacOS())
    {
      // The original text is restored after painting, so the on-screen view is unchanged.
      String originalText = sticker.getText();
      if(sticker.getContentType().equalsIgnoreCase("text/html"))
      {
        sticker.setText("<p><br></p>" + sticker.getText());
      }
      else
      {
        // \par is the RTF paragraph mark, the RTF counterpart of the HTML empty paragraph.
        sticker.setText("\\par" + sticker.getText());
      }

      sticker.printAll(g);
      sticker.setText(originalText);
    }
    else
    {
      sticker.printAll(g);
    }

    return Printable.PAGE_EXISTS;
  } 
}
