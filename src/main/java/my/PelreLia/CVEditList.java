/*
 * Shows the CVs of a two-row table in a three-column Swing table and writes every cell edit
 * straight back into the arrays the caller passed in. The constructor first gathers the indexes
 * whose CV number in CV[0] is above zero into pos, so table row r always shows index pos[r]. The
 * table model then reads and writes CV[1] for the value, and CV_To_Edit, keyed by CV number minus
 * one, for the send flag. With print true, a print job is queued on the event thread before the
 * dialog is shown, so it runs once the dialog is on screen.
 */
package my.PelreLia;

import java.awt.print.PrinterException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Table of the CV list: CV number, value and whether the next list write sends it. Edits go
 * straight into CV[1] and CV_To_Edit. With print true the list is printed as well.
 */
public class CVEditList extends javax.swing.JDialog {

    private final PelreLia PelreLia;
    private final int[][] CV;
    private final byte[] CV_To_Edit;
    /**
     * Position in CV of each table row.
     */
    private final int[] pos;

    /**
     * Creates new form CVEditList
     */
    public CVEditList(java.awt.Dialog parent, boolean modal, PelreLia nPelreLia, int[][] cv, byte[] cvToEdit, boolean print) {
        super(parent, modal);
        PelreLia = nPelreLia;
        CV = cv;
        CV_To_Edit = cvToEdit;
        // Compacts the used indexes. With CV[0] = {0, 1, 2, 0, 5}, used fills with 1, 2, 4, n ends
        // at 3 and pos becomes {1, 2, 4}, so row 2 shows CV 5. Entries whose CV number is zero,
        // such as index 0 of the main window's table, never become rows.
        int[] used = new int[CV[0].length];
        int n = 0;
        for (int i = 0; i < CV[0].length; i++) {
            if (CV[0][i] > 0) {
                used[n++] = i;
            }
        }
        // pos has to be set before initComponents, because the model installed there reads
        // pos.length for its row count.
        pos = java.util.Arrays.copyOf(used, n);
        initComponents();
        setLocationRelativeTo(parent);
        if (print) {
            // The print is queued rather than called here. For a modal dialog, setVisible below
            // blocks until the dialog closes, but queued events still run meanwhile, so the table
            // prints while it is shown.
            java.awt.EventQueue.invokeLater(new Runnable() {
                public void run() {
                    try {
                        jCVTable.print();
                    } catch (PrinterException ex) {
                        // A failed print is only logged; the dialog stays open for editing.
                        Logger.getLogger(CVEditList.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
        }
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jCVTable = new javax.swing.JTable();
        jClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Kept final because the anonymous model below keeps using it for column titles after
        // initComponents returns.
        final ResourceBundle bundle = ResourceBundle.getBundle("my/PelreLia/Bundle"); // NOI18N
        setTitle(bundle.getString("CVEditList.title")); // NOI18N

        jCVTable.setModel(new javax.swing.table.AbstractTableModel() {
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.Integer.class, java.lang.Boolean.class
            };

            public int getRowCount() {
                return pos.length;
            }

            public int getColumnCount() {
                return 3;
            }

            public String getColumnName(int column) {
                // Column 0 reads the key CVEditList.jCVTable.columnModel.title0, and so on up to
                // title2.
                return bundle.getString("CVEditList.jCVTable.columnModel.title" + column);
            }

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // The CV number in column 0 is fixed; the value and the send flag can be edited.
                return columnIndex > 0;
            }

            public Object getValueAt(int rowIndex, int columnIndex) {
                int i = pos[rowIndex];
                switch (columnIndex) {
                    case 0:
                        return CV[0][i];
                    case 1:
                        return CV[1][i];
                    default:
                        // Only a stored 1 shows as ticked. CV number 1 uses CV_To_Edit[0]; because
                        // pos holds only CV numbers above zero, the index never drops below 0.
                        return CV_To_Edit[CV[0][i] - 1] == 1;
                }
            }

            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                int i = pos[rowIndex];
                if (columnIndex == 1) {
                    // A value outside 0..255, for example 300, leaves CV[1][i] as it was. The
                    // false tells the message that no default was written.
                    if (PelreLia.checkNumRange((Integer) value, 0, 255)) {
                        CV[1][i] = (Integer) value;
                    } else {
                        PelreLia.mbValueNaN(CVEditList.this, 0, 255, false);
                    }
                } else {
                    // Reached for column 2 only, since column 0 is not editable. The tick is
                    // stored as byte 1 or 0.
                    CV_To_Edit[CV[0][i] - 1] = (byte) (((Boolean) value) ? 1 : 0);
                }
            }
        });
        jScrollPane1.setViewportView(jCVTable);

        jClose.setText(bundle.getString("CVEditList.jClose.text")); // NOI18N
        jClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                    .addComponent(jClose))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jClose)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCloseActionPerformed
        // Edits are already in the caller's arrays by now, so closing needs no further step.
        dispose();
    }//GEN-LAST:event_jCloseActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jClose;
    private javax.swing.JTable jCVTable;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
