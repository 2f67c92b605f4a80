/*
 * Collects a reset point through a modal Swing dialog holding a date spinner and a combo of every
 * TimeItem value. OK builds a ResetPoint from the spinner and the combo, disposes the dialog and
 * then passes the point to onOk; the Cancel button and the window's close box both end in
 * onCancel. Since the dialog is modal, showing it blocks the caller until one of those happens.
 */
package velox.api.layer1.utils.data;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.gui.utils.GuiUtils;
import velox.gui.utils.localization.LocalizedBundle;
import velox.gui.utils.localization.LocalizedBundleImplLeve1Api;

/**
 * Modal dialog asking for a reset point's start time and repeat interval.
 */
@Layer1ApiPublic
public class ResetPointAddDialog extends JDialog {

    @Layer1ApiPublic
    public interface ResetPointAddDialogCallbacks {
        void onOk(ResetPoint resetPoint);

        /**
         * Called on Cancel and when the dialog is closed.
         */
        void onCancel();
    }

    /**
     * @param currentTimeNanos start time shown at first, in nanoseconds since the epoch
     */
    public ResetPointAddDialog(ResetPointAddDialogCallbacks callbacks, long currentTimeNanos) {
        LocalizedBundle localizedBundle = LocalizedBundleImplLeve1Api.getInstance();
        setTitle(localizedBundle.getString("ResetPointAddDialog.Title"));
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Dividing nanoseconds by 1,000,000 gives milliseconds, e.g. 5,000,000,000 ns becomes
        // 5,000 ms; the two nulls leave the date unbounded.
        JSpinner spinnerStartTime = new JSpinner(new SpinnerDateModel(
                new Date(currentTimeNanos / TimeUnit.MILLISECONDS.toNanos(1)), null, null, Calendar.MINUTE));
        spinnerStartTime.setEditor(new JSpinner.DateEditor(spinnerStartTime, "yyyy-MM-dd HH:mm:ss"));
        // The combo shows each TimeItem through its toString, the translated name.
        JComboBox<TimeItem> comboRepeat = new JComboBox<>(TimeItem.values());
        JButton btnOk = new JButton(localizedBundle.getString("ResetPointAddDialog.JButton.Ok"));
        JButton btnCancel = new JButton(localizedBundle.getString("ResetPointAddDialog.JButton.Cancel"));

        btnOk.addActionListener(e -> {
            ResetPoint resetPoint = new ResetPoint();
            // Date.getTime gives milliseconds, the unit ResetPoint stores, not the nanoseconds
            // passed in.
            resetPoint.setStartTime(((Date) spinnerStartTime.getValue()).getTime());
            resetPoint.setTimeItem((TimeItem) comboRepeat.getSelectedItem());
            // Disposing first means the dialog is already closed when onOk runs.
            dispose();
            callbacks.onOk(resetPoint);
        });
        btnCancel.addActionListener(e -> {
            dispose();
            callbacks.onCancel();
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Runs only for the close box, not after dispose(); DISPOSE_ON_CLOSE then closes
                // the window itself.
                callbacks.onCancel();
            }
        });

        JPanel panel = new JPanel(new GridBagLayout());
        panel.add(new JLabel(localizedBundle.getString("ResetPointAddDialog.JLabel.StartTime")), GuiUtils.getCommonGbc(0, 0, 1));
        panel.add(spinnerStartTime, GuiUtils.getCommonGbc(1, 0, 1));
        panel.add(new JLabel(localizedBundle.getString("ResetPointAddDialog.JLabel.Repeat")), GuiUtils.getCommonGbc(0, 1, 1));
        panel.add(comboRepeat, GuiUtils.getCommonGbc(1, 1, 1));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnOk);
        buttons.add(btnCancel);
        panel.add(buttons, GuiUtils.getCommonGbc(0, 2, 2));
        setContentPane(panel);
        // Pressing Enter in the dialog acts as OK.
        getRootPane().setDefaultButton(btnOk);
        pack();
        // A null component centers the dialog on the screen.
        setLocationRelativeTo(null);
    }
}
