package com.nd.commplatform.entry;

/**
 * Which page of a paged query to fetch.
 */
public class NdPagination {
	private int pageIndex;
	private int pageSize;

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}
}
