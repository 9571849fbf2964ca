/*
 * Reply whose data is a single string, read through getdata.
 */
package com.renvelia.global.network;

public class GPSTokenRes extends BaseResBean {


	private String data;
	
	public String getdata() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	
	
}
