// Stand-in for the Solvera platform library: one ordering of a query, a property name and ASC or DESC.
package org.solvera.core.service;

public class SortField {

	private String fieldName;

	private String sortType;

	public SortField(String fieldName, String sortType) {
		this.fieldName = fieldName;
		this.sortType = sortType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getSortType() {
		return sortType;
	}
}
