/*
 * Holds one puzzle as fixed data: the answer, how many cells each of the three answer rows uses,
 * and the picture's drawable id.
 */
package pl.welmevik.rebusy;

import android.content.Context;

/**
 * Jeden rebus: odpowiedź, długości jej rzędów i obrazek
 */
public class Rebus {

	/**
	 * The answer with its spaces; loadPuzzle walks it cell by cell.
	 */
	final String odpowiedz;
	/**
	 * Cells of rows 1-3, each counting the spaces inside its row; 0 for an unused row.
	 */
	final int[] rowLengths;
	/**
	 * Drawable id of the picture.
	 */
	final int obrazek;

	Rebus(Context context, String odpowiedz, int row1, int row2, int row3,
			int obrazek) {
		this.odpowiedz = odpowiedz;
		this.rowLengths = new int[] { row1, row2, row3 };
		this.obrazek = obrazek;
	}
}
