/*
 * Offers seven buttons that each open a non-modal help dialog, plus a decoder address and name
 * from which the function-icon editor is opened. The window keeps the icon lines in FuncIcons,
 * which starts with just the form's address text, and hands that same array to each editor it
 * opens; the edited lines come back through the public field. bFunktionsIconsIsActiv is checked
 * before opening, so no second editor starts while it is true. The help dialog fields are public
 * and are only initialised to null here.
 */
package my.PelreLia;

/**
 * MasterControl window: the update help dialogs, one open at a time each, and the function-icon
 * editor for the decoder entered here.
 */
public class MC extends javax.swing.JFrame {

    /**
     * All seven fields start as null, and nothing in this class assigns them. They are public so
     * that code outside the class can record the open help dialog of each kind.
     */
    public javax.swing.JDialog frameInstanceHelpHC = null;
    public javax.swing.JDialog frameInstanceHelpLC = null;
    public javax.swing.JDialog frameInstanceHelpMC = null;
    public javax.swing.JDialog frameInstanceHelpPC = null;
    public javax.swing.JDialog frameInstanceHelpSNC = null;
    public javax.swing.JDialog frameInstanceHelpXNC = null;
    public javax.swing.JDialog frameInstanceHelpWIW = null;
    /**
     * One line per decoder: "<address> <function>,<icon> ...". FunktionsIcons hands back the
     * edited lines.
     */
    public String[] FuncIcons;
    /**
     * Only read in this class: while it is true, the icon button does nothing.
     */
    public boolean bFunktionsIconsIsActiv = false;

    /**
     * The main window, used here to check the address field.
     */
    private final PelreLia PelreLia;

    /**
     * Creates new form MC
     */
    public MC(PelreLia parent) {
        PelreLia = parent;
        initComponents();
        // Built after initComponents because jDecAdr exists only from then on. The starting
        // content is one line holding the bundle's default address and a space, with no icons.
        FuncIcons = new String[]{jDecAdr.getText() + " "};
        setLocationRelativeTo(parent);
        // A JFrame is not modal, so setVisible returns at once and the constructor does not wait
        // for the window to close.
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jHelpHC = new javax.swing.JButton();
        jHelpLC = new javax.swing.JButton();
        jHelpMC = new javax.swing.JButton();
        jHelpPC = new javax.swing.JButton();
        jHelpSNC = new javax.swing.JButton();
        jHelpXNC = new javax.swing.JButton();
        jHelpWIW = new javax.swing.JButton();
        jLabelDecAdr = new javax.swing.JLabel();
        jDecAdr = new javax.swing.JTextField();
        jLabelDecName = new javax.swing.JLabel();
        jDecName = new javax.swing.JTextField();
        jFunktionsIcons = new javax.swing.JButton();

        // Closing disposes only this window; the main window keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("my/PelreLia/Bundle"); // NOI18N
        setTitle(bundle.getString("MC.title")); // NOI18N

        jHelpHC.setText(bundle.getString("MC.jHelpHC.text")); // NOI18N
        jHelpHC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // false opens the help dialog non-modal, so this window stays usable. MC itself is
                // passed as owner, and it is the object that holds the frameInstanceHelp fields.
                new HelpInfoHC(MC.this, false);
            }
        });

        jHelpLC.setText(bundle.getString("MC.jHelpLC.text")); // NOI18N
        jHelpLC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new HelpInfoLC(MC.this, false);
            }
        });

        jHelpMC.setText(bundle.getString("MC.jHelpMC.text")); // NOI18N
        jHelpMC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new HelpInfoMC(MC.this, false);
            }
        });

        jHelpPC.setText(bundle.getString("MC.jHelpPC.text")); // NOI18N
        jHelpPC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new HelpInfoPC(MC.this, false);
            }
        });

        jHelpSNC.setText(bundle.getString("MC.jHelpSNC.text")); // NOI18N
        jHelpSNC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new HelpInfoSNC(MC.this, false);
            }
        });

        jHelpXNC.setText(bundle.getString("MC.jHelpXNC.text")); // NOI18N
        jHelpXNC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                new HelpInfoXNC(MC.this, false);
            }
        });

        jHelpWIW.setText(bundle.getString("MC.jHelpWIW.text")); // NOI18N
        jHelpWIW.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The WIW button opens HelpInfoWasIstWas, the counterpart of the
                // frameInstanceHelpWIW field.
                new HelpInfoWasIstWas(MC.this, false);
            }
        });

        jLabelDecAdr.setText(bundle.getString("MC.jLabelDecAdr.text")); // NOI18N

        jDecAdr.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The default address comes from the bundle, and the constructor builds the first
        // FuncIcons line from it.
        jDecAdr.setText(bundle.getString("MC.jDecAdr.text")); // NOI18N

        jLabelDecName.setText(bundle.getString("MC.jLabelDecName.text")); // NOI18N

        jFunktionsIcons.setText(bundle.getString("MC.jFunktionsIcons.text")); // NOI18N
        jFunktionsIcons.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFunktionsIconsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Lays the window out in two columns side by side: the help buttons on the left, stretched
        // to one common width, and the decoder fields and icon button on the right, 18 pixels
        // away.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jHelpHC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jHelpLC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jHelpMC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jHelpPC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jHelpSNC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jHelpXNC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jHelpWIW, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabelDecAdr)
                    .addComponent(jDecAdr, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelDecName)
                    .addComponent(jDecName, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                    .addComponent(jFunktionsIcons, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically both columns start at the top and run in parallel. The icon button sits 18
        // pixels below the name field, and any extra height goes below both columns.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jHelpHC)
                        .addComponent(jHelpLC)
                        .addComponent(jHelpMC)
                        .addComponent(jHelpPC)
                        .addComponent(jHelpSNC)
                        .addComponent(jHelpXNC)
                        .addComponent(jHelpWIW))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelDecAdr)
                        .addComponent(jDecAdr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelDecName)
                        .addComponent(jDecName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jFunktionsIcons)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the editor for the decoder in the fields, unless one is open. Its fields are set
     * before its window-opened event, which reads them, is handled.
     */
    private void jFunktionsIconsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFunktionsIconsActionPerformed
        if (bFunktionsIconsIsActiv) {
            return;
        }
        // Bad input does not abort the action. For example, "abc" or 10240 shows the 1..10239
        // message, writes 3 back into the field, and the editor still opens for address 3.
        int adr = PelreLia.checkTextField(this, jDecAdr, 1, 10239, 3, true);
        FunktionsIcons fi = new FunktionsIcons(this);
        fi.DecAdress = adr;
        // The name is taken exactly as typed, with no check; an empty field gives an empty name.
        fi.DecName = jDecName.getText();
        // This passes the array itself, not a copy, so the editor and this window hold the same
        // lines until one of them replaces the array.
        fi.DecIcons = FuncIcons;
    }//GEN-LAST:event_jFunktionsIconsActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField jDecAdr;
    private javax.swing.JTextField jDecName;
    private javax.swing.JButton jFunktionsIcons;
    private javax.swing.JButton jHelpHC;
    private javax.swing.JButton jHelpLC;
    private javax.swing.JButton jHelpMC;
    private javax.swing.JButton jHelpPC;
    private javax.swing.JButton jHelpSNC;
    private javax.swing.JButton jHelpWIW;
    private javax.swing.JButton jHelpXNC;
    private javax.swing.JLabel jLabelDecAdr;
    private javax.swing.JLabel jLabelDecName;
    // End of variables declaration//GEN-END:variables
}
