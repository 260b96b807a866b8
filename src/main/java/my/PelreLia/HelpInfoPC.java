/*
 * Shows a read-only dialog with German HTML update instructions above two side-by-side pictures
 * loaded from the classpath, keeping one registered dialog per MC parent. The constructor builds
 * all components, then checks the parent's frameInstanceHelpPC field. If the field is set, it
 * brings the existing dialog to the front and disposes this one. Otherwise it registers itself,
 * centres on the parent, loads both icons, packs again and becomes visible. Either close path sets
 * the field back to null, so the next construction opens a new dialog.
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
 * The field frameInstanceHelpPC on the parent is the single point that enforces one dialog at a
 * time; this class sets it in the constructor and clears it on close.
 */
public class HelpInfoPC extends JDialog {

  /**
   * Set only after this instance has registered itself. Duplicates and parentless dialogs keep
   * null, so their close handlers cannot clear the live dialog's registration.
   */
  private MC myParent = null;
  private JButton helpPCclose;
  private JLabel jBild1;
  private JLabel jBild2;
  private JScrollPane jScrollPane2;
  private JTextPane jTextPane1;

  /**
   * With modal true, the closing setVisible call does not return until the dialog is closed, so
   * the constructor blocks for as long as the dialog is open.
   */
  public HelpInfoPC(MC parent, boolean modal) {
    super(parent, modal);
    // All components are created before the parent checks, so an instance that returns early is
    // still complete.
    initComponents();
    // Without a parent, the dialog is built but never registered, positioned, given pictures or
    // shown.
    if (parent == null) return;
    // If a dialog is already registered, it is raised instead. This new instance stays
    // unregistered and invisible, and is disposed.
    if (parent.frameInstanceHelpPC != null) {
      parent.frameInstanceHelpPC.toFront();
      parent.frameInstanceHelpPC.repaint();
      dispose();
      return;
    }
    // The dialog registers before setVisible, because a modal setVisible returns only when the
    // dialog closes and the field must already point here while it is open.
    parent.frameInstanceHelpPC = this;
    this.setLocationRelativeTo(parent);
    this.myParent = parent;
    jTextPane1.setCaretPosition(0);             //Text ganz oben anzeigen
    // Both lookups start with a slash, so they resolve from the classpath root; each image must
    // exist there for its icon to load.
    java.net.URL imgURL = getClass().getResource("/Update_PhoneControl_small.jpg");
    ImageIcon icon = new ImageIcon(imgURL);
    // The URL variable is reused for the second image; the first icon was already created from the
    // earlier value.
    imgURL = getClass().getResource("/Update_PhoneControl_foto_small.jpg");
    ImageIcon icon1 = new ImageIcon(imgURL);
    jBild1.setIcon(icon);
    jBild2.setIcon(icon1);
    // The pack in initComponents ran while both labels were still empty, so only this call can
    // size the window to include both pictures.
    pack();                         //Fenstergröße an die Bilder anpassen
    this.setVisible(true);
  }

  //<editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {
    helpPCclose = new JButton();
    jScrollPane2 = new JScrollPane();
    jTextPane1 = new JTextPane();
    jBild1 = new JLabel();
    jBild2 = new JLabel();
    // With DISPOSE_ON_CLOSE, the frame's close box disposes the dialog and fires windowClosed,
    // which clears the parent's registration.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("PhoneControl");
    addWindowListener(new WindowAdapter() {

      @Override
      public void windowClosed(WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    helpPCclose.setText("Schließen");
    helpPCclose.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        helpPCcloseActionPerformed(evt);
      }
    });

    jTextPane1.setEditable(false);
    // The content type must be set before setText; otherwise the string is treated as plain text
    // and the tags are shown literally.
    jTextPane1.setContentType("text/html");
    jTextPane1.setText("<html>\n"
            + "  <body>\n"
            + "    <p style=\"margin-top: 0\">\n"
            + "      <b>PhoneControl für Updates vorbereiten:</b><br>\n"
            + "      <br>\n"
            + "      Trennen Sie <b>alle</b> externen Steuergeräte vom EasyNet - einschließlich des PhoneControl, bei der Sie ein Update ausführen wollen.<br>\n"
            + "      Schrauben Sie den Deckel des Gehäuses ab.<br>\n"
            + "      <br>\n"
            + "      Überbrücken Sie dann entsprechend dem Foto die Pins der Stiftleisten JP2 an der PhoneControl mit den beiden bei JP3 geliehenen Jumpern und stellen Sie die Verbindung des PhoneControl zum EasyNet wieder her.<br>\n"
            + "      <br>\n"
            + "      Wechseln Sie als nächstes an der MasterControl in den Menüpunkt \"Software-Update\" und bestätigen Sie die Auswahl mit [#] / ok.<br>\n"
            + "      Im Display der MasterControl erscheint daraufhin in der unteren Zeile \"...Download...\"<br>\n"
            + "      <br>\n"
            + "      Wählen Sie in CV-Navi die Datei zum Update des PhoneControl. Der Dateiname beginnt mit <b>Control13-1</b><br>\n"
            + "      <br>\n"
            + "      Führen Sie das Update durch<br>\n"
            + "      <br>\n"
            + "      Danach die Verbindung zum EasyNet wieder trennen, die Jumper wieder umstecken und das Gehäuse wieder schließen.<br>\n"
            + "    </p>\n"
            + "  </body>\n"
            + "</html>\n");
    // The scroll pane lets the instructions scroll when they are taller than the 347 the vertical
    // layout gives them.
    jScrollPane2.setViewportView(jTextPane1);

    // Both labels centre any label text horizontally relative to their icons.
    jBild1.setHorizontalTextPosition(SwingConstants.CENTER);

    jBild2.setHorizontalTextPosition(SwingConstants.CENTER);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, the two picture labels each prefer 268 and can grow, so they share any extra
    // width. They are separated by a fixed 18 gap, and a fixed 24 gap comes before the close
    // button at the right. The scroll pane spans the full width and may shrink to 0.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jBild1, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
        .addGap(18, 18, 18)
        .addComponent(jBild2, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
        .addGap(24, 24, 24)
        .addComponent(helpPCclose)
        .addContainerGap())
      .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
    );

    // Vertically, the scroll pane is fixed at 347. Below it, a trailing-aligned group holds the
    // button, offset 66 down, and the two pictures after a related gap. The pictures grow with the
    // height, so the bottom of the button lines up with the bottom of the pictures.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 347, GroupLayout.PREFERRED_SIZE)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addGroup(layout.createSequentialGroup()
            .addGap(66, 66, 66)
            .addComponent(helpPCclose))
          .addGroup(layout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jBild1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(jBild2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        .addContainerGap())
    );
    // Sizes the dialog before any icons are set; the constructor packs again after loading them.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Clears the parent's field before dispose; the windowClosed event that dispose fires then sets
   * the same null again.
   */
  private void helpPCcloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpPCcloseActionPerformed
    if (myParent != null) myParent.frameInstanceHelpPC = null;
    dispose();
  }//GEN-LAST:event_helpPCcloseActionPerformed

  /**
   * Runs on every close, including the frame's close box; the null check keeps an unregistered
   * instance from clearing the live dialog's entry.
   */
  private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
    if (myParent != null) myParent.frameInstanceHelpPC = null;
  }//GEN-LAST:event_formWindowClosed

}
