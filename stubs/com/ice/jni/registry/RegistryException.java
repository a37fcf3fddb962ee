// Stand-in for RegistryException of the com.ice.jni.registry Windows-registry library (a native
// library that no Maven registry serves): a registry key or value could not be read or written.
package com.ice.jni.registry;

public class RegistryException extends Exception {

	public RegistryException(String message) {
		super(message);
	}

	public RegistryException(String message, Throwable cause) {
		super(message, cause);
	}
}
