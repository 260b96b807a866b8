/*
 * A dialog with three centred text lines and an OK button that disposes it. Construction builds
 * the components with a space in each label; the caller then sets the texts. The overridden
 * setVisible packs and re-centres the window over owner just before showing it, so the window fits
 * whatever text was set.
 */
package my.PelreLia;

/**
 * A message of up to three lines with an OK button. The caller fills jLabel1..jLabel3, places and
 * shows it; it takes the size of the texts when shown.
 */
public class MsgBox extends javax.swing.JDialog {

    /**
     * The component the box is centred on; it can differ from the Frame passed in as dialog
     * parent.
     */
    private final java.awt.Component owner;

    /**
     * Creates new form MsgBox
     */
    public MsgBox(java.awt.Frame parent, boolean modal, java.awt.Component owner) {
        super(parent, modal);
        this.owner = owner;
        initComponents();
        // Centres once at construction; setVisible centres again after the texts have changed the
        // size.
        setLocationRelativeTo(owner);
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            // pack has to come before centring, because centring uses the new size. Hiding skips
            // both steps.
            pack();
            setLocationRelativeTo(owner);
        }
        // For a modal box, this call blocks until OK or the close box disposes it.
        super.setVisible(b);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jOK = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Font style 1 is bold, so the first line is a 14 pt heading and the others are plain 12
        // pt.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // A space rather than empty text keeps each unused line at one line of height after pack.
        jLabel1.setText(" ");

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText(" ");

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText(" ");

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("my/PelreLia/Bundle"); // NOI18N
        jOK.setText(bundle.getString("MsgBox.jOK.text")); // NOI18N
        jOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOKActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The labels stretch to the widest of them, so centred text stays centred, while the
        // button keeps its own width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jOK))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addGap(18, 18, 18)
                .addComponent(jOK)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jOKActionPerformed
        dispose();
    }//GEN-LAST:event_jOKActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JLabel jLabel1;
    public javax.swing.JLabel jLabel2;
    public javax.swing.JLabel jLabel3;
    private javax.swing.JButton jOK;
    // End of variables declaration//GEN-END:variables
}
