// Stand-in for the Solvera platform library: constants of the classification trees.
package org.solvera.components.gtclassify;

public class ClassifyContants {

	/** the hot flag's value: a classification shown on the home page */
	public static final Integer SHOW_CHILD = 1;
}
