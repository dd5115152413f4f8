/*
 * Pairs one page of items with the server's total page count, as built by HttpUtil.getTodos.
 */
package com.dk.mp.core.entity;

import java.util.List;

public class PageMsg<T> {
	private List<T> list;
	private long totalPages;

	public PageMsg(List<T> list, long totalPages) {
		this.list = list;
		this.totalPages = totalPages;
	}

	public List<T> getList() {
		return list;
	}

	public long getTotalPages() {
		return totalPages;
	}
}
