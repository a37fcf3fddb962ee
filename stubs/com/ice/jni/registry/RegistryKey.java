// Stand-in for RegistryKey of the com.ice.jni.registry Windows-registry library (a native library
// that no Maven registry serves): one key of the registry, kept in the properties file that
// Registry reads and writes. Key names are paths separated by backslashes.
package com.ice.jni.registry;

import java.util.Properties;

public class RegistryKey {

	private final String fullName;

	RegistryKey(String fullName) {
		this.fullName = fullName;
	}

	public String getFullName() {
		return fullName;
	}

	private String childName(String subKey) {
		return fullName + "\\" + subKey;
	}

	/** Opens an existing subkey ("A" or "A\\B"); null when there is no such key. */
	public RegistryKey openSubKey(String subKey) throws RegistryException {
		String name = childName(subKey);
		Properties p = Registry.load();
		return p.containsKey(Registry.KEY_PREFIX + name) ? new RegistryKey(name) : null;
	}

	/** Opens an existing subkey. The access mask of the Windows call has no meaning for a
	 *  file kept by the user, so every key opens for reading and writing. */
	public RegistryKey openSubKey(String subKey, int access) throws RegistryException {
		return openSubKey(subKey);
	}

	/** Opens the subkey, creating it (and any missing key on its path) with the given class name
	 *  when it does not exist yet. */
	public RegistryKey createSubKey(String subKey, String className) throws RegistryException {
		Properties p = Registry.load();
		String name = fullName;
		boolean changed = false;
		for (String part : subKey.split("\\\\")) {
			if (part.isEmpty()) continue;
			name = name + "\\" + part;
			if (!p.containsKey(Registry.KEY_PREFIX + name)) {
				p.setProperty(Registry.KEY_PREFIX + name, className);
				changed = true;
			}
		}
		if (changed) Registry.store(p);
		return new RegistryKey(name);
	}

	/** Writes the value under this key; it replaces a value of the same name. */
	public void setValue(RegStringValue value) throws RegistryException {
		Properties p = Registry.load();
		if (!p.containsKey(Registry.KEY_PREFIX + fullName)) {
			throw new RegistryException("no such key: " + fullName);
		}
		p.setProperty(Registry.VALUE_PREFIX + fullName + "\\" + value.getName(), value.getData());
		Registry.store(p);
	}

	/** The string value of that name under this key. */
	public String getStringValue(String valueName) throws RegistryException {
		String v = Registry.load().getProperty(Registry.VALUE_PREFIX + fullName + "\\" + valueName);
		if (v == null) {
			throw new RegistryException("no value " + valueName + " under " + fullName);
		}
		return v;
	}
}
