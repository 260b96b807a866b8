/*
 * Shows a read-only dialog with German HTML update instructions and a picture loaded from the
 * classpath, with at most one such dialog registered per MC parent. The constructor builds the
 * components, then reads the parent's frameInstanceHelpMC field. If the field is set, it raises
 * the existing dialog and disposes itself. Otherwise it registers itself, centres on the parent,
 * sets the icon, packs again and shows itself. The close button and the windowClosed event both
 * reset the field to null so that a later construction can open a new dialog.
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
 * The single-instance rule depends on the parent's frameInstanceHelpMC field, which this class
 * writes in its constructor and clears in both close handlers.
 */
public class HelpInfoMC extends JDialog {

    /**
     * Only a dialog that has registered itself gets this reference. A duplicate or a parentless
     * dialog keeps null, so closing it cannot clear the registration of the dialog that is still
     * open.
     */
    private MC myParent = null;
    private JButton helpMCclose;
    private JLabel jBild1;
    private JScrollPane jScrollPane2;
    private JTextPane jTextPane1;

    /**
     * When modal is true, setVisible at the end blocks until the dialog closes, so the constructor
     * returns only after the user has dismissed it.
     */
    public HelpInfoMC(MC parent, boolean modal) {
        super(parent, modal);
        // Builds every component up front, so even an instance that leaves early is complete and
        // jBild1 and jTextPane1 are ready for use below.
        initComponents();
        // A null parent yields a built but unregistered, unpositioned and hidden dialog with no
        // picture set.
        if (parent == null) {
            return;
        }
        // If a dialog is already registered, it is raised instead. This new instance stays
        // unregistered and invisible, and is disposed.
        if (parent.frameInstanceHelpMC != null) {
            parent.frameInstanceHelpMC.toFront();
            parent.frameInstanceHelpMC.repaint();
            dispose();
            return;
        }
        // Registering before setVisible matters because a modal setVisible returns only after the
        // dialog closes; registering afterwards would leave the field null while the dialog is
        // open.
        parent.frameInstanceHelpMC = this;
        this.setLocationRelativeTo(parent);
        this.myParent = parent;
        jTextPane1.setCaretPosition(0);             //Text ganz oben anzeigen
        // The leading slash looks up the image at the classpath root rather than relative to this
        // class's package; the resource must be there for the icon to load.
        java.net.URL imgURL = getClass().getResource("/Update_mControl_small.png");
        ImageIcon icon = new ImageIcon(imgURL);
        jBild1.setIcon(icon);
        // This second pack is needed because the one in initComponents ran before the label had an
        // icon, when its preferred size did not yet include the picture.
        pack();                         //Fenstergröße an das Bild anpassen
        this.setVisible(true);
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {
    helpMCclose = new JButton();
    jScrollPane2 = new JScrollPane();
    jTextPane1 = new JTextPane();
    jBild1 = new JLabel();
    // DISPOSE_ON_CLOSE makes the frame's close box dispose the dialog, which fires windowClosed
    // and clears the parent's registration.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("mControl");
    addWindowListener(new WindowAdapter() {

      @Override
      public void windowClosed(WindowEvent evt) {
        formWindowClosed(evt);
      }
    });

    helpMCclose.setText("Schließen");
    helpMCclose.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        helpMCcloseActionPerformed(evt);
      }
    });

    jTextPane1.setEditable(false);
    // The content type is set first so that setText parses the string as HTML instead of showing
    // the raw tags.
    jTextPane1.setContentType("text/html");
    jTextPane1.setText("<html>\n"
            + "  <body>\n"
            + "    <p style=\"margin-top: 0\">\n"
            + "      <b>mControl für Updates vorbereiten:</b><br>\n"
            + "      <br>\n"
            + "      Trennen Sie die Verbindungen zwischen mControl und Spannungsversorgung (Stecker-Netzteil).<br>\n"
            + "      Trennen Sie <b>alle</b> externen Steuergeräte vom EasyNet - einschließlich der mControl, bei der Sie ein Update ausführen wollen.<br>\n"
            + "      Schrauben Sie den Gehäusedeckel ab.<br>\n"
            + "      Überbrücken Sie die Pins der Stiftleiste (siehe Zeichnung). Verwenden Sie dazu vorzugsweise den Jumper, der im Auslieferungszustand auf einem der Pins aufgesteckt ist.<br>\n"
            + "      Stellen Sie die Verbindungen zwischen mControl und Spannungsversorgung (Stecker-Netzteil) wieder her.<br>\n"
            + "      Stellen Sie die Verbindungen zwischen EasyNet und mControl wieder her. → Die LED auf der mControl blinkt rot und zeigt damit an, dass sich das Gerät im Update-Modus befindet.<br>\n"
            + "      Wechseln Sie als nächstes an der MasterControl in den Menüpunkt \"Software-Update\" und bestätigen Sie die Auswahl mit [#] / ok.<br>\n"
            + "      Im Display der MasterControl erscheint daraufhin in der unteren Zeile \"...Download...\"<br>\n"
            + "      <br>\n"
            + "      Wählen Sie in CV-Navi die Datei zum Update der mControl. Der Dateiname beginnt mit <b>mControl</b>\n"
            + "      <br>\n"
            + "      Danach die Verbindung zur Spannungsversorgung und zum EasyNet wieder trennen, die Jumper wieder umstecken und das Gehäuse wieder aufschrauben.<br>\n"
            + "      Stellen Sie alle Verbindungen, die zum Betrieb notwendig sind, wieder her. <br>\n"
            + "    </p>\n"
            + " </body>\n"
            + "</html>\n");
    // Placing the text pane in the scroll pane lets long instructions scroll inside the area the
    // layout gives them.
    jScrollPane2.setViewportView(jTextPane1);

    // Places any label text horizontally centred relative to the icon.
    jBild1.setHorizontalTextPosition(SwingConstants.CENTER);

    GroupLayout layout = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontally, the scroll pane spans the inner width and may shrink to 0. Below it, the
    // picture label is fixed at 557 wide, the close button follows after a related gap, and a
    // trailing gap that can grow takes any extra width, so the picture and button stay
    // left-aligned.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(jBild1, GroupLayout.PREFERRED_SIZE, 557, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(helpMCclose)
                                    .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap()));

    // Vertically, the scroll pane prefers 398 and takes any extra height; after a fixed 18 gap,
    // the button and the picture label, which is fixed at 125 high, share a row with their bottoms
    // aligned.
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(helpMCclose, GroupLayout.Alignment.TRAILING)
                            .addComponent(jBild1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap()));
    // Sizes the dialog from the preferred sizes; the constructor packs again once the icon is set.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  /**
   * Resets the parent's field before dispose; the windowClosed event that dispose fires sets the
   * same null once more.
   */
  private void helpMCcloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpMCcloseActionPerformed
    if (myParent != null) myParent.frameInstanceHelpMC = null;
    dispose();
  }//GEN-LAST:event_helpMCcloseActionPerformed

  /**
   * Runs for every way the dialog closes; the null check means an unregistered instance never
   * clears the live dialog's entry.
   */
  private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
    if (myParent != null) myParent.frameInstanceHelpMC = null;
  }//GEN-LAST:event_formWindowClosed

}
