/*
 * Stand-in for the MSeries pull-down calendar settings, which no registry serves. It only holds the
 * values that NewService sets.
 */
package mseries.Calendar;

public class MDefaultPullDownConstraints {
	public int changerStyle;

	public int firstDay;
}
