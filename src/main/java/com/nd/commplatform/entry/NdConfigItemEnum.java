package com.nd.commplatform.entry;

/**
 * Item type of the list handed to the configuration centre; no item is named by the code.
 */
public enum NdConfigItemEnum {
}
