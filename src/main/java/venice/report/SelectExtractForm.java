/*
 * Non-modal dialog owned by a PDFReader that collects a first and last page number to extract.
 * Opening it fills both fields with the reader's current page when the start field is empty.
 * Select parses and checks the two numbers, then passes them to the reader's extractPages and
 * hides the dialog. Close only hides it, so typed values stay for the next opening.
 */
package venice.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import venice.utils.PropNames;
import venice.view.utils.AOptionPane;

/**
 * The form where the pages to extract from the PDF shown in a PDFReader are chosen: the first
 * and the last page (counted from 1); Select hands them to the reader's extractPages.
 */
public class SelectExtractForm extends JDialog {

    /**
     * The owner window, which supplies the current page and receives the chosen range.
     */
    PDFReader reader;
    JTextField pageStart = new JTextField(5);
    JTextField pageEnd = new JTextField(5);

    public SelectExtractForm(PDFReader reader) {
        super(reader, "Extract pages", false);
        this.reader = reader;
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel("From page"));
        fields.add(pageStart);
        fields.add(new JLabel("To page"));
        fields.add(pageEnd);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.setBackground(new Color(190, 190, 190));
        JButton select = new JButton("Select");
        select.addActionListener(e -> selectPressed());
        // Uses the localized close text, or "Close" when that property is empty.
        JButton close = new JButton(PropNames.getS("bt_close").length() > 0 ? PropNames.getS("bt_close") : "Close");
        // Hides instead of disposing, so the same dialog and its field values can be shown again.
        close.addActionListener(e -> setVisible(false));
        buttons.add(select);
        buttons.add(close);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Starts with the page the reader shows. */
    public void setVisible(boolean visible) {
        // Fills the fields only while the start field is blank, so an earlier entry is kept. The
        // shown page is the reader's selected page plus 1, e.g. 2 becomes "3".
        if (visible && pageStart.getText().trim().length() == 0) {
            String page = Integer.toString(reader.getSelectedPage() + 1);
            pageStart.setText(page);
            pageEnd.setText(page);
        }
        super.setVisible(visible);
    }

    void selectPressed() {
        int start;
        int end;
        try {
            start = Integer.parseInt(pageStart.getText().trim());
            end = Integer.parseInt(pageEnd.getText().trim());
        } catch (NumberFormatException ex) {
            AOptionPane.showMessageDialog(this, "Please enter page numbers");
            return;
        }
        // Rejects a range such as 3 to 2 but accepts 4 to 4, a single page.
        if (start < 1 || end < start) {
            AOptionPane.showMessageDialog(this, "Please enter a first page of 1 or more and a last page not before it");
            return;
        }
        reader.extractPages(start, end);
        setVisible(false);
    }
}
