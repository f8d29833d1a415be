// Stand-in for the Solvera platform library: constants of users' suggestions.
package org.solvera.components.suggestion.entity;

public class SuggestionEntity {

	/** a suggestion not yet looked at by the back office */
	public static final Integer AUDIT_SATE_NOAUDIT = 0;
}
