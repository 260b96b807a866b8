/*
 * Shows a read-only dialog with German HTML update instructions and one picture loaded from the
 * classpath, with at most one dialog registered per MC parent. The constructor builds the
 * components, then looks at the parent's frameInstanceHelpSNC field. If the field is already set,
 * it raises that dialog and disposes this one. Otherwise it registers itself, centres on the
 * parent, sets the icon, packs again and shows itself. The close button and the windowClosed event
 * both set the field back to null, so the next construction opens a new dialog.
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
 * The one-dialog rule depends on the parent's frameInstanceHelpSNC field, which this class sets on
 * construction and clears when the dialog closes.
 */
public class HelpInfoSNC extends JDialog {

  /**
   * Assigned only to the registered instance. A rejected duplicate or a parentless dialog keeps
   * null, so its close handlers do not clear the open dialog's registration.
   */
  private MC myParent = null;
  private JButton helpSNCclose;
  private JLabel jBild1;
  private JScrollPane jScrollPane2;
  private JTextPane jTextPane1;

  /**
   * If modal is true, setVisible at the end blocks until the dialog is closed, so the constructor
   * returns only after the user dismisses it.
   */
  public HelpInfoSNC(MC parent, boolean modal) {
    super(parent, modal);
    // Components come first, so every path through the constructor leaves a complete dialog and
    // the fields used below are non-null.
    initComponents();
    // With no parent, the dialog is built but not registered, positioned, given its picture or
    // shown.
    if (parent == null) return;
    // If a dialog is already registered, it is raised instead. This new instance stays
    // unregistered and invisible, and is disposed.
    if (parent.frameInstanceHelpSNC != null) {
      parent.frameInstanceHelpSNC.toFront();
      parent.frameInstanceHelpSNC.repaint();
      dispose();
      return;
    }
    // The dialog must register before setVisible: a modal setVisible returns only on close, and
    // registering afterwards would leave the field null while the dialog is on screen.
    parent.frameInstanceHelpSNC = this;
    this.setLocationRelativeTo(parent);
    this.myParent = parent;
    jTextPane1.setCaretPosition(0);             //Text ganz oben anzeigen
    // The leading slash resolves the image from the classpath root, not from this class's package;
    // the resource must be present there.
    java.net.URL imgURL = getClass().getResource("/Update_SniffControl_small.png");
    ImageIcon icon = new ImageIcon(imgURL);
    jBild1.setIcon(icon);
    // This second pack is needed because initComponents packed while the label was still empty, so
    // its preferred size ignored the picture.
    pack();                         //Fenstergröße an das Bild anpassen
    this.setVisible(true);
  }

  //<editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {
    helpSNCclose = new JButton();
    jScrollPane2 = new JScrollPane();
    jTextPane1 = new JTextPane();
    jBild1 = new JLabel();
    // DISPOSE_ON_CLOSE turns the frame's close box into a dispose, which fires windowClosed and
    // clears the parent's registration.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("SniffControl");
    addWindowListener(new WindowAdapter() {

      @Override
      public void windowClosed(WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    helpSNCclose.setText("Schließen");
    helpSNCclose.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        helpSNCcloseActionPerformed(evt);
      }
    });

    jTextPane1.setEditable(false);
    // The content type is set before setText so the string is rendered as HTML instead of plain
    // text with visible tags.
    jTextPane1.setContentType("text/html");
    jTextPane1.setText("<html>\n"
            + "  <body>\n"
            + "    <p style=\"margin-top: 0\">\n"
            + "      <b>SniffControl für Updates vorbereiten:</b><br>\n"
            + "      <br>\n"
            + "      Trennen Sie <b>alle</b> externen Steuergeräte vom EasyNet - einschließlich des SniffControl, bei dem Sie ein Update ausführen wollen.<br>\n"
            + "      Schrauben Sie den Deckel des Gehäuses ab.<br>\n"
            + "      <br>\n"
            + "      Überbrücken Sie dann entsprechend der Zeichnung die Pins der Stiftleisten an der SniffControl (z.B. mit den beiliegenden Jumpern) und stellen Sie die Verbindung der SniffControl zum EasyNet wieder her.<br>\n"
            + "      <br>\n"
            + "      Wechseln Sie als nächstes an der MasterControl in den Menüpunkt \"Software-Update\" und bestätigen Sie die Auswahl mit [#] / ok.<br>\n"
            + "      Im Display der MasterControl erscheint daraufhin in der unteren Zeile \"...Download...\"<br>\n"
            + "      <br>\n"
            + "      Wählen Sie in CV-Navi die Datei zum Update des SniffControl. Der Dateiname beginnt mit <b>Control13-1</b><br>\n"
            + "      <br>\n"
            + "      Führen Sie das Update durch<br>\n"
            + "      <br>\n"
            + "      Danach die Verbindung zum EasyNet wieder trennen, die Jumper wieder entfernen und das Gehäuse wieder schließen.<br>\n"
            + "    </p>\n"
            + "  </body>\n"
            + "</html>\n");
    // The scroll pane lets the instructions scroll when they exceed the height the layout gives
    // them.
    jScrollPane2.setViewportView(jTextPane1);

    jBild1.setHorizontalTextPosition(SwingConstants.CENTER);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, the picture label prefers 560 and takes any extra width, and the close button
    // follows after an unrelated gap at the right edge. The scroll pane spans the full width and
    // may shrink to 0.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jBild1, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(helpSNCclose)
                    .addContainerGap())
            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
    // Vertically, the scroll pane prefers 347 and can grow. Below it, a trailing-aligned group
    // places the button 66 down and the picture after a related gap, so the bottoms of the button
    // and the picture line up.
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(66, 66, 66)
                                    .addComponent(helpSNCclose))
                            .addGroup(layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jBild1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addContainerGap()));
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Resets the parent's field and disposes; the windowClosed event fired by dispose writes the
   * same null again.
   */
  private void helpSNCcloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpSNCcloseActionPerformed
    if (myParent != null) myParent.frameInstanceHelpSNC = null;
    dispose();
  }//GEN-LAST:event_helpSNCcloseActionPerformed

  /**
   * Handles every close path, including the frame's close box; the null check stops an
   * unregistered instance from clearing the live dialog's registration.
   */
  private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
    if (myParent != null) myParent.frameInstanceHelpSNC = null;
  }//GEN-LAST:event_formWindowClosed

}
