package com.lorretix.apps.comm.paging;

import java.util.ArrayList;

/** One page (or reload) as a task hands it to its ResultCallback; code 0 is success. */
public class LoadResult {
	public int code;
	public ArrayList items;
	public int total;
	public String message;
	public String detail;
}
