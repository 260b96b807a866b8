/*
 * Shows a read-only dialog with German HTML instructions for preparing a device for a software
 * update, and allows only one such dialog per MC parent at a time. The constructor first builds
 * the components through initComponents, then checks the parent's frameInstanceHelpLC field. If
 * that field is set, the existing dialog is raised and this one is disposed. Otherwise this dialog
 * stores itself there, centres on the parent and shows itself. The close button and the
 * window-closed event both set the field back to null, so the next construction opens a fresh
 * dialog.
 */
package my.PelreLia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * The class keeps no static state; the one-dialog rule rests on the parent's frameInstanceHelpLC
 * field, which the constructor sets and the close handlers clear.
 */
public class HelpInfoLC extends JDialog {

  /**
   * Assigned only to the instance that registers itself with the parent. It stays null for a
   * rejected duplicate and for a dialog built without a parent, so their close handlers leave the
   * parent's field alone.
   */
  private MC myParent = null;
  private JButton helpLCclose;
  private JScrollPane jScrollPane2;
  private JTextPane jTextPane1;

  /**
   * With modal true, the final setVisible blocks until the dialog is closed, so the constructor
   * only returns after the user dismisses it; with false it returns at once.
   */
  public HelpInfoLC(MC parent, boolean modal) {
    super(parent, modal);
    // Components are built before any early return, so every instance is fully constructed and
    // jTextPane1 exists for the caret call below.
    initComponents();
    // Without a parent the dialog is built but is neither registered, centred nor shown.
    if (parent == null) return;
    // If a dialog is already registered, it is raised instead. This new instance stays
    // unregistered and invisible, and is disposed.
    if (parent.frameInstanceHelpLC != null) {
      parent.frameInstanceHelpLC.toFront();
      parent.frameInstanceHelpLC.repaint();
      dispose();
      return;
    }
    // Registration must come before setVisible: for a modal dialog setVisible does not return
    // until the dialog closes, so registering afterwards would leave the field null the whole time
    // the dialog is open.
    parent.frameInstanceHelpLC = this;
    this.setLocationRelativeTo(parent);
    this.myParent = parent;
    jTextPane1.setCaretPosition(0);             //Text ganz oben anzeigen
    this.setVisible(true);
  }

  //<editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {
    helpLCclose = new JButton();
    jScrollPane2 = new JScrollPane();
    jTextPane1 = new JTextPane();
    // Closing through the window frame disposes the dialog, which fires windowClosed and so clears
    // the registration just as the button does.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("LokControl");
    addWindowListener(new WindowAdapter() {

      @Override
      public void windowClosed(WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    helpLCclose.setText("Schließen");
    helpLCclose.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        helpLCcloseActionPerformed(evt);
      }
    });

    jTextPane1.setEditable(false);
    // The content type is set before setText so the string is parsed and rendered as HTML rather
    // than shown with its tags as plain text.
    jTextPane1.setContentType("text/html");
    jTextPane1.setText("<html>\n"
            + "  <body>\n"
            + "    <p style=\"margin-top: 0\">\n"
            + "      <b>LokControl für Updates vorbereiten:</b><br>\n"
            + "      <br>\n"
            + "      Trennen Sie <b>alle</b> externen Steuergeräte vom EasyNet - einschließlich der LokControl, bei der Sie ein Update ausführen wollen.<br>\n"
            + "      Drücken Sie dann gleichzeitig die Tasten [stop] und [go] an der LokControl und stellen Sie die Verbindung der LokControl zum EasyNet wieder her, während Sie die beiden Tasten gedrückt halten.<br>\n"
            + "      Im Display der LokControl erscheint die Meldung \"Boot Loader\", die Versionsnummer des Boot Loaders (= Update-Programm) sowie die Versionsnummer der Hardware, z.B. \"HW = 13\".<br>\n"
            + "      <br>\n"
            + "      Wechseln Sie als nächstes an der MasterControl in den Menüpunkt \"Software-Update\" und bestätigen Sie die Auswahl mit [#] / ok.<br>\n"
            + "      Im Display der MasterControl erscheint daraufhin in der unteren Zeile \"...Download...\"<br>\n"
            + "      <br>\n"
            + "      Wählen Sie in CV-Navi die Datei zum Update der LokControl. Der Dateiname beginnt mit <b>Control13-1</b> (Ausnahme -> \"Was ist Was ?\")\n"
            + "    </p>\n"
            + "  </body>\n"
            + "</html>\n");
    // The text pane sits inside the scroll pane so the text can scroll when the dialog is smaller
    // than its content.
    jScrollPane2.setViewportView(jTextPane1);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, a leading gap that prefers 548 and can grow without limit pushes the close
    // button to the right edge, while the scroll pane spans the full width and may shrink to 0.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap(548, Short.MAX_VALUE)
                    .addComponent(helpLCclose)
                    .addContainerGap())
            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE));
    // Vertically, the scroll pane prefers 346 and takes up any extra height; the button sits below
    // it after a related-component gap.
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(helpLCclose)
                    .addContainerGap()));
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Clears the parent's registration before disposing; dispose then fires windowClosed, whose
   * handler writes the same null again.
   */
  private void helpLCcloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpLCcloseActionPerformed
    if (myParent != null) myParent.frameInstanceHelpLC = null;
    dispose();
  }//GEN-LAST:event_helpLCcloseActionPerformed

  /**
   * Covers the frame's close box under DISPOSE_ON_CLOSE as well as the button path; the null check
   * keeps an unregistered instance from clearing another dialog's registration.
   */
  private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
    if (myParent != null) myParent.frameInstanceHelpLC = null;
  }//GEN-LAST:event_formWindowClosed

}
