/*
 * Supplies a fixed table of messaging app package names and a lookup that finds one entry in such
 * a table by name.
 */
package com.sc.emoji.messenger.dto;

import java.util.ArrayList;

public class IMDataWrapper {
	/**
	 * Builds a new list on each call with 19 entries in fixed order; the trailing numbers give
	 * each entry's 1-based position.
	 */
	static public ArrayList<IMData> getImList() {
		ArrayList<IMData> arrayList = new ArrayList<IMData>();

		arrayList.add(new IMData("com.whatsapp"));// 1
		arrayList.add(new IMData("com.viber.voip"));// 2
		arrayList.add(new IMData("com.tencent.mm"));// 3
		arrayList.add(new IMData("com.facebook.orca"));// 4
		arrayList.add(new IMData("com.sgiggle.production"));// 5
		arrayList.add(new IMData("com.android.mms"));// 6
		arrayList.add(new IMData("com.textra"));// 7
		arrayList.add(new IMData("com.google.android.talk"));// 8
		arrayList.add(new IMData("jp.naver.line.android"));// 9
		arrayList.add(new IMData("com.imo.android.imoim"));// 10
		arrayList.add(new IMData("com.skype.raider"));// 11

		arrayList.add(new IMData("kik.android"));// 12
		arrayList.add(new IMData("com.google.android.apps.messaging"));// 13
		arrayList.add(new IMData("com.instagram.android"));// 14
		arrayList.add(new IMData("com.yahoo.mobile.client.android.im"));// 15
		arrayList.add(new IMData("com.bsb.hike"));// 16
		arrayList.add(new IMData("com.bbm"));// 17
		arrayList.add(new IMData("com.icq.mobile.client"));// 18
		arrayList.add(new IMData("com.nimbuzz"));// 19

		

		return arrayList;

	}
	
	/**
	 * Scans in order and returns the first entry whose package name equals packageName ignoring
	 * case, or null when none matches, the list is empty or packageName is null.
	 */
	static public IMData getShareIM(ArrayList<IMData> imList,
			String packageName) {
		IMData shareIm=null;

		for (int i = 0; i < imList.size(); i++) {
			if (imList.get(i).packageName.equalsIgnoreCase(packageName)) {
				shareIm = imList.get(i);
				break;
			}
		}

		return shareIm;
	}
}
