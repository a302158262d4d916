/*
 * Declares no members, so its instances hold no data.
 */
package com.nd.commplatform.entry;

public class NdSysMsgInfo {
}
