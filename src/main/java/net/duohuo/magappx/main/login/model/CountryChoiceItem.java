/*
 * One country list entry: a name and its code, each with a plain getter and setter.
 */
package net.duohuo.magappx.main.login.model;

/**
 * 国家和地区的区号
 */
public class CountryChoiceItem {

	private String country;

	private String code;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
