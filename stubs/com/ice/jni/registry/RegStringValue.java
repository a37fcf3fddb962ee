// Stand-in for RegStringValue of the com.ice.jni.registry Windows-registry library (a native
// library that no Maven registry serves): a named string value, written with RegistryKey.setValue.
package com.ice.jni.registry;

public class RegStringValue {

	private final RegistryKey key;
	private final String name;
	private String data = "";

	public RegStringValue(RegistryKey key, String name) {
		this.key = key;
		this.name = name;
	}

	public RegistryKey getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data == null ? "" : data;
	}
}
