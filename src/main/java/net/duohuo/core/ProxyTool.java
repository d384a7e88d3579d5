/*
 * Finds a companion class named after the target's class plus a fixed suffix, creates it with its
 * no-argument constructor, and hands it the target as an IProxy for injection or for binding and
 * unbinding events. Each call builds a new proxy. Any failure, including a missing companion
 * class, is caught and ignored, so the call then does nothing.
 */
package net.duohuo.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.view.View;

import net.duohuo.core.dataview.DataView;

public class ProxyTool {
	/**
	 * Appended to the target's full class name, so a target of class a.B is served by class
	 * a.B$$Proxy.
	 */
	public static final String SUFFIX = "$$Proxy";

	@UiThread
	public static void inject(@NonNull Object target) {
		try {
			Class<?> targetClass = target.getClass();
			Class<?> proxyClass = Class.forName(targetClass.getName() + SUFFIX);
			if (proxyClass != null) {
				IProxy proxy = (IProxy) proxyClass.newInstance();
				Context cn = null;
				// A Context target is used as the context directly, and a View, Fragment or
				// DataView supplies its own context. Any other target gets null.
				if (target instanceof Context) {
					cn = (Context) target;
				} else if (target instanceof View) {
					cn = ((View) target).getContext();
				} else if (target instanceof Fragment) {
					cn = ((Fragment) target).getContext();
				} else if (target instanceof DataView) {
					cn = ((DataView) target).getContext();
				}
				proxy.inject(cn, target);
			}
		} catch (Exception e) {

		}
	}

	@UiThread
	public static void inject(Context cn, @NonNull Object target) {
		try {
			Class<?> targetClass = target.getClass();
			Class<?> proxyClass = Class.forName(targetClass.getName() + SUFFIX);
			IProxy proxy = (IProxy) proxyClass.newInstance();
			proxy.inject(cn, target);
		} catch (Exception e) {

		}
	}

	@UiThread
	public static void injectEvent(@NonNull Object target) {
		try {
			Class<?> targetClass = target.getClass();
			Class<?> proxyClass = Class.forName(targetClass.getName() + SUFFIX);
			IProxy proxy = (IProxy) proxyClass.newInstance();
			// Binding and unbinding each use a new proxy instance, so no proxy state carries over
			// from injectEvent to unInjectEvent.
			proxy.injectEvent(target);
		} catch (Exception e) {

		}
	}

	@UiThread
	public static void unInjectEvent(@NonNull Object target) {
		try {
			Class<?> targetClass = target.getClass();
			Class<?> proxyClass = Class.forName(targetClass.getName() + SUFFIX);
			IProxy proxy = (IProxy) proxyClass.newInstance();
			proxy.unInjectEvent(target);
		} catch (Exception e) {

		}
	}
}
