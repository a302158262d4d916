/*
 * Three login states: as a guest, with an account, or not logged in.
 */
package com.nd.commplatform.entry;

public enum NdLoginStatus {
	GuestLogin, AccountLogin, NotLogin
}
