/*
 * Stand-in for the MSeries date entry field, which no registry serves. A plain text field that shows
 * the date in the given format and reads back what the user typed; it has no pull-down calendar.
 */
package mseries.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

import mseries.Calendar.MDefaultPullDownConstraints;

public class MDateEntryField extends JTextField {
	private final SimpleDateFormat format;

	public MDateEntryField(SimpleDateFormat format) {
		super(10);
		this.format = format;
	}

	public void setValue(Date date) {
		setText(format.format(date));
	}

	/**
	 * The typed text parsed with the field's format; text that does not parse throws.
	 */
	public Date getValue() throws ParseException {
		return format.parse(getText());
	}

	/**
	 * The constraints only shape the pull-down calendar, which this stand-in does not have.
	 */
	public void setConstraints(MDefaultPullDownConstraints constraints) {
	}
}
