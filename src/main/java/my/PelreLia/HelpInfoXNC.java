/*
 * Shows a dialog with fixed German HTML instructions for preparing the XNControl for a software
 * update, a picture below them and a close button. The owning MC tracks a single open instance in
 * frameInstanceHelpXNC. The constructor either registers itself there or brings the existing
 * dialog forward and disposes itself, and the close button and window-closed handler both reset
 * that field. Only the registered instance loads the picture, after initComponents has built the
 * layout.
 */
package my.PelreLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Hilfe-Info über Update des XNC
 */
public class HelpInfoXNC extends JDialog {
  
  private JButton helpXNCclose;
  private JLabel jBild1;
  private JScrollPane jScrollPane2;
  private JTextPane jTextPane1;
  /**
   * Assigned only after registration, so a discarded duplicate's close handlers leave the open
   * dialog's reference in the parent untouched.
   */
  private MC myParent = null;
  
  /**
   *
   * Creates new form HelpInfoXNC
   */
  public HelpInfoXNC(MC parent, boolean modal) {
    super(parent, modal);
    initComponents();

    // A null parent returns here, so the dialog is neither registered, given its picture, nor
    // shown.
    if (parent == null) return;   
    if (parent.frameInstanceHelpXNC != null) {
      parent.frameInstanceHelpXNC.toFront();      // wenn schon offen, dann nach vorne holen
      parent.frameInstanceHelpXNC.repaint();      // und neu zeichnen
      dispose();
      return;
    }
    parent.frameInstanceHelpXNC = this;
    setLocationRelativeTo(parent);  //auf Mitte des Parent bzw. des Bildschirms
    myParent = parent;
    jTextPane1.setCaretPosition(0);
    // The leading slash makes getResource look for the image at the root of the classpath rather
    // than in this class's package.
    final ImageIcon bild1 = new javax.swing.ImageIcon(getClass().getResource("/Update_XNControl_small.png"));
    jBild1.setIcon(bild1);
    // Packs again because the icon was set after the pack in initComponents, so the preferred size
    // now includes the image.
    pack();
    this.setVisible(true);
  }

  
  @SuppressWarnings("unchecked")
  private void initComponents() {
    helpXNCclose = new JButton();
    jScrollPane2 = new JScrollPane();
    jTextPane1 = new JTextPane();
    jBild1 = new JLabel();

    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("XNControl");
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    helpXNCclose.setText("Schließen");
    helpXNCclose.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        helpXNCcloseActionPerformed(evt);
      }
    });

    jTextPane1.setEditable(false);
    jTextPane1.setContentType("text/html");
    // The text is fixed in code rather than read from a resource bundle, so changing the
    // instructions means editing this string. The pane's HTML content type renders the p, b and br
    // markup.
    jTextPane1.setText("<html>\n  <body>\n    <p style=\"margin-top: 0\">\n      <b>XNControl für Updates vorbereiten:</b><br>\n      <br>\n      Trennen Sie <b>alle</b> externen Steuergeräte vom EasyNet - einschließlich des XNControl, bei dem Sie ein Update ausführen wollen.<br>\n      Schrauben Sie den Deckel des Gehäuses ab.<br>\n      <br>\n      Überbrücken Sie dann die beiden Pins der Stiftleiste JP1 des XNControl (z.B. mit dem beiliegenden Jumper) und stellen Sie die Verbindung des XNControl zum EasyNet wieder her.<br>\n      <br>\n      Wechseln Sie als nächstes an der MasterControl in den Menüpunkt \"Software-Update\" und bestätigen Sie die Auswahl mit [#] / ok.<br>\n      Im Display der MasterControl erscheint daraufhin in der unteren Zeile \"...Download...\"<br>\n      <br>\n      Wählen Sie in CV-Navi die Datei zum Update des XNControl. Der Dateiname beginnt mit <b>xpressnet110</b><br>\n      <br>\n      Führen Sie das Update durch<br>\n      <br>\n      Danach die Verbindung zum EasyNet wieder trennen, den Jumper wieder entfernen und das Gehäuse wieder schließen.<br>\n    </p>\n  </body>\n</html>\n");
    jScrollPane2.setViewportView(jTextPane1);

    // Affects only text placement relative to the icon. The label gets no text, only the icon set
    // in the constructor.
    jBild1.setHorizontalTextPosition(SwingConstants.CENTER);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // The scroll pane spans the full width. Beneath it the picture label is fixed at 510 wide, and
    // a gap of at least 68 absorbs extra width so the button sits at the right edge.
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jBild1, GroupLayout.PREFERRED_SIZE, 510, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 68, Short.MAX_VALUE)
            .addComponent(helpXNCclose)
            .addContainerGap()));
    // The scroll pane is fixed at 359 tall and the gap below it takes any extra height. Enlarging
    // the window therefore moves the picture (fixed at 371 tall) and the button down, with both
    // aligned to the bottom of their row.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 359, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jBild1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
                .addComponent(helpXNCclose, GroupLayout.Alignment.TRAILING))
            .addContainerGap()));
    pack();
  }

  private void helpXNCcloseActionPerformed(ActionEvent evt) {
    // Cleared before disposing so the parent builds a new dialog on its next request.
    // formWindowClosed clears it too.
    if (myParent != null) myParent.frameInstanceHelpXNC = null;
    dispose();
  }

  /**
   * Handles closing from the title bar, which disposes the dialog under DISPOSE_ON_CLOSE without
   * passing through the button handler.
   */
  private void formWindowClosed(WindowEvent evt) {
    if (myParent != null) myParent.frameInstanceHelpXNC = null;
  }

}
