/*
 * Abstract base that pairs a Class given at construction with a use conversion that subclasses
 * implement.
 */
package gameserver;

public abstract class SensorbildModell {

	public final Class inout;

	public SensorbildModell(Class pInout) {
		inout = pInout;
	}

	/** kann in ein Sensorbild verwandelt werden */
	public abstract Object use(Object image, int sensornummer);

}
