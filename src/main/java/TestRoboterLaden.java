/*
 * Loads the robot type named R2D2 and prints its string form.
 */
import editor.RoboterTyp;

public class TestRoboterLaden {
	
	public static void main(String[] args) {
		RoboterTyp Roboter1=RoboterTyp.loadRoboterTyp("R2D2");
		System.out.println(Roboter1);

	}
}
