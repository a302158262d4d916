package com.nd.commplatform.entry;

import java.util.ArrayList;

/**
 * One page of a paged query's items.
 */
public class NdPageList<T> extends ArrayList<T> {
}
