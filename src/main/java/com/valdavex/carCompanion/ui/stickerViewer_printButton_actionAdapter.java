/*
 * Forwards each action event from the print button to printButton_actionPerformed on the
 * TextViewer given at construction.
 */
package com.valdavex.carCompanion.ui;

class stickerViewer_printButton_actionAdapter implements java.awt.event.ActionListener
{
  com.valdavex.carCompanion.ui.TextViewer adaptee;
  stickerViewer_printButton_actionAdapter(com.valdavex.carCompanion.ui.TextViewer adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) 
  {
    adaptee.printButton_actionPerformed(e);
  }
}
