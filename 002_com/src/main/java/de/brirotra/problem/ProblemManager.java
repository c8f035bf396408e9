/*
 * Declares probe methods overloaded over every primitive type and String, each returning a String.
 */
package de.brirotra.problem;

public interface ProblemManager {

	String probeA(byte arg);

	String probeA(short arg);

	String probeA(int arg);

	String probeA(long arg);

	String probeA(float arg);

	String probeA(double arg);

	String probeA(boolean arg);

	String probeA(char arg);

	String probeA(String id);

	/**
	 * probeB has only short, long and double overloads, so a byte argument widens to short, an int
	 * or char to long, and a float to double.
	 */
	String probeB(short arg);

	String probeB(long arg);

	String probeB(double arg);

}
