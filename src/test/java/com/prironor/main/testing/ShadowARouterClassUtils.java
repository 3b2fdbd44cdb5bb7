/*
 * Robolectric shadow that answers ARouter's request for every class name under a package by
 * searching the JVM class path instead of dex files. It asks the test class loader for each root
 * that holds the package's directory, and gathers the names into one set. A folder root is walked
 * recursively and a jar root is scanned entry by entry. Roots of any other protocol add nothing.
 */
package com.prironor.main.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter's LogisticsCenter.init() asks ClassUtils for all classes in
 * com.alibaba.android.arouter.routes, which it normally finds by opening the APK's dex files.
 * Under Robolectric there are no dex files, so list the package from the JVM class path instead
 * (folders such as target/classes, and jars).
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        // Resource lookups use slash paths, so "a.b" becomes "a/b".
        String path = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        // The same package can sit in several roots, such as a classes folder and a jar, so every
        // root is read; the set merges them and drops names found twice.
        Enumeration<URL> roots = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                try {
                    // Going through toURI turns escaped characters such as "%20" back into a real
                    // file path.
                    collect(new File(url.toURI()), packageName, classNames);
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    // The trailing "/" keeps a sibling package whose name merely starts with the
                    // same text from matching. Deeper subpackages do match, as in the folder walk.
                    // For example "a/b/C.class" loses its 6-character ".class" suffix and becomes
                    // "a.b.C".
                    if (name.startsWith(path + "/") && name.endsWith(".class")) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    /**
     * Adds the binary name of each class file below dir, carrying the dotted package name down as
     * it recurses, so a nested class file such as "Outer$Inner.class" gives "pkg.Outer$Inner".
     * When listFiles cannot list the path it returns null, and that folder is skipped.
     */
    private static void collect(File dir, String pkg, Set<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) {
                collect(f, pkg + "." + name, out);
            } else if (name.endsWith(".class")) {
                out.add(pkg + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
