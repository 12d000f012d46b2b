/*
 * Stores objects in Vectors nested three deep, indexed x, then y, then z; incXdim appends one
 * x-plane of ySize rows, each holding zSize defaultObj entries.
 */
import java.util.Vector;

/**
 * Klasse für dynamische dreidimensionale Vektoren.
 *
 */

public class Dyn_3d_Vector {
	
	private Vector x_dim = new Vector();
	
	private Object defaultObj = null;
	
	int xSize;
	int ySize;
	int zSize;
	
	public void add(int x, int y, int z, Object o) 
					throws ArrayIndexOutOfBoundsException{
		Vector temp_y = (Vector) this.x_dim.get(x);
		Vector temp_z = (Vector) temp_y.get(y);
		// set replaces an existing slot, so every index must already be in range, else
		// ArrayIndexOutOfBoundsException is thrown.
		temp_z.set(z,o);
	}

	public Object get(int x, int y, int z, Object o){
		Vector temp_y = (Vector) this.x_dim.get(x);
		Vector temp_z = (Vector) temp_y.get(y);
		return temp_z.get(z);
	}

	public void incXdim(){
		Vector z_vector = new Vector();
		for(int i = 0; i < this.zSize; i++){
			z_vector.add(this.defaultObj);
		}
		Vector y_vector = new Vector();
		for(int i = 0; i < this.ySize; i++){
			// Cloning gives each row its own Vector, so a write to one row leaves the others
			// unchanged.
			y_vector.add(z_vector.clone());
		}
		this.x_dim.add(y_vector);
	}

	public void incYdim(){
		
	}

}
