/*
 * An int grid indexed data[x][y] whose sides are forced odd, so the cell at width / 2, height / 2
 * is an exact centre. NULLWERT marks empty cells. getRotatedMatrix rotates the grid by an angle in
 * radians into a larger square. It samples the source through fetchValue by bilinear weighting and
 * then calls trim to cut equal empty margins from opposite sides.
 */
package gameserver;

public class Matrix {

	private int[][] data;
	
	private int width;
	private int height;
	
	private static final int NULLWERT = 0;
	
	public Matrix (int width, int height) {
		// Even sizes grow by one, so a request for 4 by 6 gives a 5 by 7 grid whose centre is (2,
		// 3).
		if (width % 2 == 0) width++;
		if (height % 2 == 0) height++;
		data = new int[width][height];		
		this.width = width;
		this.height = height;
		for (int i = 0; i < width; i ++) {
			for (int j = 0; j < height; j++) {
				data[i][j] = NULLWERT;
			}
		}
	}
	
	public void set (int x, int y, int value) {
		data[x][y] = value;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}

	public Matrix getRotatedMatrix (double angle) { 
		
		// The diagonal plus a margin of 10 fits any rotation; for 5 by 7 it is ceil(sqrt(74)) + 10
		// = 19, which is already odd.
		int size = (int)Math.ceil(Math.sqrt(width * width + height * height)) + 10;
		if (size % 2 == 0) { 
			size++;
		}
		
		// Integer division happens before the float conversion, so 5 / 2 gives the centre index 2.
		float middleX = width / 2;
		float middleY = height / 2;

		float newMiddle = size / 2;
		
		angle = - angle; // Weil wir im Referenzsystem rotieren!
	
		Matrix rotatedMatrix = new Matrix(size, size);
	
		for (int rawX = 0; rawX < size; rawX ++) {
			for (int rawY = 0; rawY < size; rawY++) {
				// Ursprung der neuen Matrix schieben
				double x = rawX - newMiddle;
				double y = rawY - newMiddle;
				
				// Maps backwards: each target cell's offset from the new centre is rotated into
				// source coordinates. Every target cell therefore gets exactly one sample and no
				// holes appear.
				double sourceX = x * Math.cos(angle) - y * Math.sin(angle) + middleX;
				double sourceY = y * Math.cos(angle) + x * Math.sin(angle) + middleY;
						
				// The bounds are inclusive of width - 1 and height - 1, so the ceiling indices in
				// fetchValue stay inside the array.
				if (sourceX >= 0 && sourceX <= width - 1 && sourceY >= 0 && sourceY <= height - 1) {
					rotatedMatrix.set(rawX, rawY, fetchValue(sourceX, sourceY));
				} else {
					rotatedMatrix.set(rawX, rawY, NULLWERT);
				}
			}
		}	
	
		rotatedMatrix = rotatedMatrix.trim();
		
		return rotatedMatrix;
	}
	
	public int fetchValue(double x, double y) {
		 
		int[] pointsX = new int[2];
		double[]	weightsX = new double[2];
		int[] pointsY = new int[2];
		double[]	weightsY = new double[2];
		
		// For x = 2.25 the neighbours are 2 and 3 with weights 0.75 and 0.25. For a whole x = 3.0,
		// floor and ceil are both 3 and the weights are 0 and 1, so that single cell gives the
		// full value.
		pointsX[0] = (int)Math.floor(x);
		pointsX[1] = (int)Math.ceil(x);
		weightsX[0] = pointsX[1] - x;
		weightsX[1] = 1 - weightsX[0];
		
		pointsY[0] = (int)Math.floor(y);
		pointsY[1] = (int)Math.ceil(y);
		weightsY[0] = pointsY[1] - y;
		weightsY[1] = 1 - weightsY[0];
		
		double ret = 0;
		
		for (int i = 0; i < 2; i++) {
			for (int j =0; j < 2; j++) {
			
			    // An index outside the grid prints the positions and adds nothing to the sum.
			    try {
    				ret += data[pointsX[i]][pointsY[j]] * weightsX[i] * weightsY[j];
	    		} catch (Exception e) {
	    			  System.out.println(pointsX[0] + ", " + pointsX[1] + ", " + pointsY[0] + ", " + pointsY[1]);
	    			  System.out.println(x + ", " + y);
	    		}
		    }
		}
		
		// Blends codes numerically, so halfway between 0 and 4 the result is 2.
		return (int)Math.round(ret);
		
	}
	
	public String toString() {
		String returnString = "";
		
		// Prints one line per y with the digits of each x joined without separators.
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) { 
				returnString += "" + data[j][i];

			}
			returnString += "\n";
		}
		
		return returnString;
	}
	
	private Matrix trim() {
		boolean finished = false;
		int xCut = 0;
		int yCut = 0;
		
		Matrix trimmedMatrix;
		
		// Finds the first column from either edge that holds a non-zero cell. With width 19 and
		// the first hit at column 5 or 13, xCut is 5. An all-zero grid leaves the cut at 0.
		for ( int x = 0; x <= width / 2 && !finished; x++) {
			for (int y = 0; y < height && !finished; y++) {
				if (data[x][y] != NULLWERT) finished = true;
				if (data[width - x - 1][y] != NULLWERT) finished = true;
			}
			if (finished) xCut = x;
		}
	
		finished = false;
		
		for ( int y = 0; y <= height / 2 && !finished; y++) {
			for (int x = 0; x < width && !finished; x++) {
				if (data[x][y] != NULLWERT) finished = true;
				if (data[x][height - y - 1] != NULLWERT) finished = true;
			}
			if (finished) yCut = y;
		}
	
		
		// Cutting the same amount from both sides keeps the centre cell centred, and odd minus
		// even stays odd.
		trimmedMatrix = new Matrix(width - 2*xCut, height - 2*yCut);
	
		for (int x = 0; x < trimmedMatrix.getWidth(); x++) {
			for (int y = 0; y < trimmedMatrix.getHeight(); y++) {
				trimmedMatrix.set(x, y, data[x + xCut][y + yCut]);
			}
		}
		return trimmedMatrix;
		
	}
	
}
