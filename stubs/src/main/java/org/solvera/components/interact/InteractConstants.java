// Stand-in for the Solvera platform library: the states of the training instances' tasks.
package org.solvera.components.interact;

public class InteractConstants {

	/** the task has ended (table it_instance_item, item_state) */
	public static final Integer INSTANCE_ITEM_STATE_END = 3;
}
