/*
 * Sets entries i, j of a 23 by 23 matrix for j from i to 22 - i, turns this triangle by pi/4 and
 * checks three rows of the result's 31-line text form.
 */
package gameserver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixTest {

	@Test
	public void triangleTurnedByAnEighthLiesAlongTheAxes() {
		Matrix m = new Matrix(23, 23);
		for (int i = 0; i <= 11; i++)
			for (int j = i; j <= 22 - i; j++)
				m.set(i, j, 1);
		String[] zeilen = m.getRotatedMatrix(Math.PI / 4).toString().split("\n");
		String leer = "0".repeat(15);
		assertEquals(31, zeilen.length);
		assertEquals(leer + "1" + leer, zeilen[0]);
		assertEquals("1".repeat(16) + leer, zeilen[15]);
		assertEquals("0".repeat(31), zeilen[16]);
	}
}
