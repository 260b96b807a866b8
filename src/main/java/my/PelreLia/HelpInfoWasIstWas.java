/*
 * Shows a read-only help dialog whose HTML text comes from the resource bundle, with a button to
 * close it. The owning MC keeps at most one of these open through its frameInstanceHelpWIW field.
 * The constructor either registers the new dialog there or, if one is already registered, raises
 * that one and discards itself. Both the close button and the window-closed event reset the field,
 * so the next construction opens a fresh dialog.
 */
package my.PelreLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Info über Dateinamen
 */
public class HelpInfoWasIstWas extends JDialog {
  /**
   * Set only after this dialog has registered itself. A discarded duplicate keeps null here, so
   * its close handlers cannot clear the reference to the dialog that is open.
   */
  private MC myParent = null;
  
  private JButton helpWIWclose;
  private JScrollPane jScrollPane2;
  private JTextPane jTextPane1;

  /** Creates new form HelpInfoWasIstWas */
  public HelpInfoWasIstWas(MC parent, boolean modal) {
    super(parent, modal);
    initComponents();

    // A null parent returns here, leaving the dialog built but neither registered nor shown.
    if (parent == null) return;   
    if (parent.frameInstanceHelpWIW != null) {
      parent.frameInstanceHelpWIW.toFront();      // wenn schon offen, dann nach vorne holen
      parent.frameInstanceHelpWIW.repaint();      // und neu zeichnen
      dispose();
      return;
    }
    parent.frameInstanceHelpWIW = this;
    setLocationRelativeTo(parent);  //auf Mitte des Parent bzw. des Bildschirms
    myParent = parent;
    // Moves the caret to the start so the scroll pane opens at the top of the text.
    jTextPane1.setCaretPosition(0);
    this.setResizable(true);
    pack();
    this.setVisible(true);
  }
  
  
  private void initComponents() {
    helpWIWclose = new JButton();
    jScrollPane2 = new JScrollPane();
    jTextPane1 = new JTextPane();

    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Was ist Was (Dateinamen)");
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    helpWIWclose.setText("Schließen");
    helpWIWclose.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        helpWIWcloseActionPerformed(evt);
      }
    });

    jTextPane1.setEditable(false);
    jTextPane1.setContentType("text/html");
    final ResourceBundle bundle = ResourceBundle.getBundle("my/PelreLia/Bundle");
    jTextPane1.setText(bundle.getString("HelpInfoWasIstWas.jTextPane1.text"));
    jScrollPane2.setViewportView(jTextPane1);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // The container gap of at least 548 grows with the width, pushing the button to the right
    // edge. The scroll pane spans the full width and may shrink to 0.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap(548, Short.MAX_VALUE)
            .addComponent(helpWIWclose)
            .addContainerGap())
            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
    // Only the scroll pane takes extra height, starting from 624. The button stays below it after
    // an unrelated gap.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(helpWIWclose)
            .addContainerGap()));
    pack();
  }

  private void helpWIWcloseActionPerformed(ActionEvent evt) {
    // Cleared here as well as in formWindowClosed, so the parent builds a new dialog on its next
    // request.
    if (myParent != null) myParent.frameInstanceHelpWIW = null;
    dispose();
      
  }

  /**
   * Covers closing from the title bar, which under DISPOSE_ON_CLOSE disposes the dialog without
   * going through the button.
   */
  private void formWindowClosed(WindowEvent evt) {
    if (myParent != null) myParent.frameInstanceHelpWIW = null;
  }
  
}
