// Stand-in for Registry of the com.ice.jni.registry Windows-registry library (a native library
// that no Maven registry serves). Instead of the Windows registry, keys and values are kept in a
// properties file in the user's home, ~/.venice-registry.properties, so that they survive a
// restart on any system.
package com.ice.jni.registry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Registry {

	/** The current user's root key; its "Software" subkey always exists, as on Windows. */
	public static final RegistryKey HKEY_CURRENT_USER = new RegistryKey("HKEY_CURRENT_USER");

	static final String KEY_PREFIX = "key:";
	static final String VALUE_PREFIX = "value:";

	static File storeFile() {
		return new File(System.getProperty("user.home"), ".venice-registry.properties");
	}

	/** Reads the whole store; an absent file is an empty registry (plus the predefined keys). */
	static synchronized Properties load() throws RegistryException {
		Properties p = new Properties();
		File f = storeFile();
		if (f.exists()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException ex) {
				throw new RegistryException("cannot read " + f, ex);
			}
		}
		p.putIfAbsent(KEY_PREFIX + HKEY_CURRENT_USER.getFullName(), "");
		p.putIfAbsent(KEY_PREFIX + HKEY_CURRENT_USER.getFullName() + "\\Software", "");
		return p;
	}

	static synchronized void store(Properties p) throws RegistryException {
		File f = storeFile();
		try (OutputStream out = new FileOutputStream(f)) {
			p.store(out, "registry keys and values");
		} catch (IOException ex) {
			throw new RegistryException("cannot write " + f, ex);
		}
	}
}
