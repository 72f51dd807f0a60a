/*
 * Holds one app's package name, matched case-insensitively by getShareIM.
 */
package com.sc.emoji.messenger.dto;

public class IMData {
	public String packageName;

	public IMData(String packageName) {
		this.packageName = packageName;
	}
}
