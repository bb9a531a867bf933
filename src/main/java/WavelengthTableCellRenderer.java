/*
 * Colours table cells by light wavelength: row 1 shows a wavelength directly, and other rows show
 * a value turned into one through coding.encode. Text is white on dark colours and black
 * otherwise. Cells that are not integers, and row-1 values outside MyColor's range, get null
 * colours.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class WavelengthTableCellRenderer extends DefaultTableCellRenderer {

	private Coding coding;
	
	public WavelengthTableCellRenderer(Coding coding) {
		this.coding = coding;
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setEnabled(table == null || table.isEnabled());
		
		try {
			if (row == 1) {
				int wl = Integer.parseInt(value.toString());
				if (wl>=MyColor.minWavelength() && wl<=MyColor.maxWavelength()) {
					MyColor color = new MyColor(wl); 
					setBackground(color.getColor());
					if (color.isDark()) {
						setForeground(Color.WHITE);
					} else {
						setForeground(Color.BLACK);
					}
				} else {
					setBackground(null);
					setForeground(null);
				}
			} else {
				int x = Integer.parseInt(value.toString());
				MyColor color = new MyColor((int)coding.encode(x,0)); 
				setBackground(color.getColor());
				if (color.isDark()) {
					setForeground(Color.WHITE);
				} else {
					setForeground(Color.BLACK);
				}
			}
		} catch (NumberFormatException e) {
			setBackground(null);
			setForeground(null);
		}

		// This runs last so the superclass uses the colours chosen above for unselected cells,
		// with null falling back to the table's own colours.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return this;
	}

}
