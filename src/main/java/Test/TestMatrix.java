/*
 * Fills a triangle of ones into a 23 by 23 Matrix and prints it before and after a pi/4 rotation.
 */
package Test;

import gameserver.Matrix;

public class TestMatrix {

	public static void main(String[] args) {
		Matrix m1=new Matrix(23,23);
		for(int i=0;i<=11;i++){
			for(int j=i;j<=22-i;j++){
				m1.set(i,j,1);
			}
		}
		System.out.println("Ausgangsmatrix:\n"+m1);
		System.out.println("Winkel pi/4:\n"+m1.getRotatedMatrix(Math.PI/4));
	}
}
